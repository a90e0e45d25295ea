/*
 * Draws each of three rounded layouts, holding a full-size red child, into a 200x200 bitmap. The
 * middle pixel must be red while the bottom-right corner pixel stays fully transparent, which
 * shows the layout clips its children at the corners. A fresh child is added to each layout, so no
 * state carries between loop passes.
 */
package app.ads.rounded;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedLayoutsTest {
    @Test
    public void theRoundedLayoutsClipTheirChildrenAtTheCorners() {
        Context context = RuntimeEnvironment.getApplication();
        for (ViewGroup layout : new ViewGroup[]{new RoundedFrameLayout(context), new RoundedRelativeLayout(context), new SmallRoundedRelativeLayout(context)}) {
            View child = new View(context);
            child.setBackgroundColor(Color.RED);
            layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            layout.layout(0, 0, 200, 200);
            Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            layout.draw(new Canvas(picture));
            // The class name is the failure message, so a failing pass names its layout.
            assertEquals(layout.getClass().getSimpleName(), Color.RED, picture.getPixel(100, 100));
            // Pixel 199,199 is the very corner. A value of 0 there means nothing was drawn, even
            // though the red child fills the whole 200x200 box.
            assertEquals(layout.getClass().getSimpleName(), 0, picture.getPixel(199, 199));
        }
    }
}
