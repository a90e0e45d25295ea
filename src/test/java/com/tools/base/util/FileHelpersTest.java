/*
 * Checks the file helpers. BitmapSaver writes a PNG that BitmapFactory reads back with the same
 * width and colour. FileDeleter removes the file, and a save under a path that cannot exist
 * returns false. FileReadUtil reads JSON text, and GsonUtil.copy makes a copy that shares no inner
 * lists with the original.
 */
package com.tools.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;

import app.core.ModuleLauncher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileHelpersTest {
    @Test
    public void bitmapIsSavedReadAndDeleted() throws Exception {
        // ModuleLauncher is initialised with the application before PathUtil is asked for the
        // cache path.
        ModuleLauncher.init(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(PathUtil.getCachePath(), "face.png");
        assertTrue(BitmapSaver.save(bitmap, file, Bitmap.CompressFormat.PNG));
        Bitmap back = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(4, back.getWidth());
        assertEquals(Color.RED, back.getPixel(1, 1));
        assertTrue(FileDeleter.delete(file));
        assertFalse(file.exists());
        // The parent of this path is a file, not a directory, so the save reports false instead of
        // throwing.
        assertFalse(BitmapSaver.save(bitmap, new File(file, "no/such/dir.png"), Bitmap.CompressFormat.PNG));
    }

    @Test
    public void textIsReadAndCopiesAreDeep() throws Exception {
        File file = File.createTempFile("conf", ".json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("{\"1\":[7,2]}");
        }
        // The TypeToken keeps the full generic type, so Gson builds ArrayList<Integer> values and
        // not lists of doubles.
        java.lang.reflect.Type type = new TypeToken<HashMap<String, ArrayList<Integer>>>() { }.getType();
        HashMap<String, ArrayList<Integer>> map = com.app.common.utils.JsonHolder.INSTANCE.gson().fromJson(FileReadUtil.readText(file), type);
        HashMap<String, ArrayList<Integer>> copy = GsonUtil.copy(map, type);
        assertNotSame(map.get("1"), copy.get("1"));
        // Writing 9 into the copy leaves the original's first element at 7, which proves the inner
        // lists were copied too.
        copy.get("1").set(0, 9);
        assertEquals(Integer.valueOf(7), map.get("1").get(0));
        assertEquals(Integer.valueOf(2), copy.get("1").get(1));
    }
}
