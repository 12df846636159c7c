/*
 * Hands picking to the system's image picker and crops without showing a crop screen, so the user
 * cannot adjust the crop as in the media picker library; the answer holds a single item.
 */
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

/**
 * Stand-in for the media picker's screen: it lets the user pick an image with the system's image
 * picker, crops it when the options say so (to the centre square when the aspect ratio is fixed)
 * into a JPEG file in the cache folder, and answers with the picked item.
 */
public class MediaPickerActivity extends Activity {

    private static final String EXTRA_OPTIONS = "mediaOptions";
    private static final String EXTRA_ITEMS = "mediaItems";
    private static final int REQUEST_PICK = 1;

    public static void open(Fragment fragment, int requestCode, MediaOptions options) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MediaPickerActivity.class)
                .putExtra(EXTRA_OPTIONS, options), requestCode);
    }

    /**
     * Gives null when the answer holds no items.
     */
    @SuppressWarnings("unchecked")
    public static List<MediaItem> getMediaItemSelected(Intent data) {
        return data == null ? null : (ArrayList<MediaItem>) data.getSerializableExtra(EXTRA_ITEMS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            MediaOptions options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
            try {
                Uri cropped = options.isCropped() ? crop(data.getData(), options.isFixAspectRatio()) : null;
                ArrayList<MediaItem> items = new ArrayList<>();
                items.add(new MediaItem(cropped));
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_ITEMS, items));
            } catch (IOException e) {
                Log.e("MEDIA_PICKER", "Cannot read the picked image", e);
            }
        }
        finish();
    }

    private Uri crop(Uri image, boolean square) throws IOException {
        Bitmap picked;
        try (InputStream in = getContentResolver().openInputStream(image)) {
            picked = BitmapFactory.decodeStream(in);
        }
        if (picked == null) {
            throw new IOException("Not an image: " + image);
        }
        int width = picked.getWidth();
        int height = picked.getHeight();
        int side = Math.min(width, height);
        // When the aspect ratio is not fixed, nothing is cut away: the whole picked image is only
        // re-encoded as a JPEG.
        Bitmap cropped = square
                ? Bitmap.createBitmap(picked, (width - side) / 2, (height - side) / 2, side, side)
                : picked;
        File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
