/*
 * Stand-in for Banner (com.youth.banner): the banner's image loader: createImageView(Context)
 * makes the ImageView of one page, and displayImage(Context, Object, ImageView) shows one of the
 * banner's images in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Makes the ImageView a page shows its image in. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /** Shows the image (an element of the list given to Banner.setImages) in the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
