/*
 * Compresses a bitmap into a file, truncating any file already there.
 */
package com.tools.base.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaver {
    private BitmapSaver() {
    }

    /** Returns false when the file could not be written. */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the best lossy setting; lossless formats such as PNG ignore it.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
