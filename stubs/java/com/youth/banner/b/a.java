/*
 * Stand-in for Banner (com.youth.banner): "a" is the short name callers use for the banner's
 * image loader: b(Context) makes the view of one page (by default the ImageView of a(Context)),
 * and a(Context, Object, ImageView) shows one of the banner's images in it.
 */
package com.youth.banner.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class a {
    /** Makes the ImageView a page shows its image in. */
    public ImageView a(Context context) {
        return new ImageView(context);
    }

    /** Shows the image (an element of the list given to Banner.a(List)) in the view. */
    public abstract void a(Context context, Object path, ImageView imageView);

    /** Makes the view of one page. */
    public View b(Context context) {
        return a(context);
    }
}
