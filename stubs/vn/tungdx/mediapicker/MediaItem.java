package vn.tungdx.mediapicker;

import android.net.Uri;

import java.io.Serializable;

/**
 * Stand-in for the media picker's picked item: the picked image and, when the options asked for a
 * crop, the cropped copy.
 */
public class MediaItem implements Serializable {

    private final String uriOrigin;
    private final String uriCropped;

    public MediaItem(Uri uriOrigin, Uri uriCropped) {
        this.uriOrigin = uriOrigin.toString();
        this.uriCropped = uriCropped == null ? null : uriCropped.toString();
    }

    public Uri getUriCropped() {
        return uriCropped == null ? null : Uri.parse(uriCropped);
    }
}
