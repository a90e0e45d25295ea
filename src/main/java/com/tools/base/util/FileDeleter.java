/*
 * Deletes one file, returning false for null or when deletion fails.
 */
package com.tools.base.util;

import java.io.File;

public final class FileDeleter {
    private FileDeleter() {
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }
}
