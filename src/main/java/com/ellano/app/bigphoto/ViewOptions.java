package com.ellano.app.bigphoto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片配置参数: the tapped thumbnail's URL, its place and size on screen, and the screen state
 * when it was tapped. Travels to BigPhotoActivity under the "view_option" extra.
 */
public class ViewOptions implements Parcelable {
    public String url;
    public boolean fullScreen;
    public boolean orientationKnown;
    public boolean largelyVisible;
    public int left;
    public int top;
    public int width;
    public int height;

    public ViewOptions() {
    }

    protected ViewOptions(Parcel in) {
        url = in.readString();
        fullScreen = in.readByte() != 0;
        orientationKnown = in.readByte() != 0;
        largelyVisible = in.readByte() != 0;
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (fullScreen ? 1 : 0));
        dest.writeByte((byte) (orientationKnown ? 1 : 0));
        dest.writeByte((byte) (largelyVisible ? 1 : 0));
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViewOptions> CREATOR = new Creator<ViewOptions>() {
        @Override
        public ViewOptions createFromParcel(Parcel in) {
            return new ViewOptions(in);
        }

        @Override
        public ViewOptions[] newArray(int size) {
            return new ViewOptions[size];
        }
    };

    @Override
    public String toString() {
        return "ViewOptions{url='" + url + "', fullScreen=" + fullScreen + ", orientationKnown=" + orientationKnown
                + ", largelyVisible=" + largelyVisible + ", left=" + left + ", top=" + top
                + ", width=" + width + ", height=" + height + "}";
    }
}
