/*
 * Inserts a MediaStore image row, writes the bitmap into it as JPEG, and deletes the row again if
 * writing fails, so a failure leaves no empty entry in the album.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Puts a bitmap into the system album through MediaStore.
 */
public class ImageSaver {
    /**
     * Returns the new image's uri, or null when it could not be written.
     */
    public static Uri saveBitmap(Bitmap bitmap, Context context, String name, String description, int quality) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert gives null when the resolver refuses the row, and nothing has been created then.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // quality goes straight to compress, on its 0 to 100 scale.
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return uri;
            }
        } catch (Exception ignored) {
        }
        // Reached on a null stream, a false compress or any exception while writing.
        context.getContentResolver().delete(uri, null, null);
        return null;
    }
}
