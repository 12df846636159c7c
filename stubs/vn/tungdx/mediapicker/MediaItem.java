package vn.tungdx.mediapicker;

import android.net.Uri;

import java.io.Serializable;

/**
 * Stand-in for the media picker's picked item: the cropped copy of the picked image, or null when
 * the options asked for no crop.
 */
public class MediaItem implements Serializable {

    private final String uriCropped;

    public MediaItem(Uri uriCropped) {
        this.uriCropped = uriCropped == null ? null : uriCropped.toString();
    }

    public Uri getUriCropped() {
        return uriCropped == null ? null : Uri.parse(uriCropped);
    }
}
