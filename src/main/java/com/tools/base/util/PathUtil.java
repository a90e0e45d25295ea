package com.tools.base.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.core.ModuleLauncher;

/**
 * The app's folders; each is created when asked for.
 */
public final class PathUtil {
    private PathUtil() {
    }

    private static String dir(File file) {
        file.mkdirs();
        return file.getAbsolutePath();
    }

    private static Context context() {
        return ModuleLauncher.getContext();
    }

    /** The app's own folder of pictures in shared storage, where the album finds them. */
    public static String getPath() {
        return dir(new File(getPicturesPath(), context().getPackageName()));
    }

    public static String getCachePath() {
        return dir(context().getCacheDir());
    }

    public static String getLogPath() {
        return dir(new File(context().getExternalFilesDir(null), "logs"));
    }

    /** The shared pictures folder, where the album finds images. */
    public static String getPicturesPath() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }
}
