/*
 * Converts dp to pixels with the system display density and renders views into bitmaps.
 */
package com.tools.base.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 px and becomes 28.
        return Math.round(dpToPx(dp));
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    /** The grid's base gap. */
    public static int getBaseSpacing() {
        return dp(10);
    }

    /** Draws the view, at its laid-out size, into a new bitmap. */
    public static Bitmap toBitmap(View view) {
        // A view not yet laid out has width or height 0, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
