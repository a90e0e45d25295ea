/*
 * Relative layout that clips its children to a rounded rectangle, rebuilt at each size change,
 * with 2dp left corners and 12dp right corners.
 */
package app.ads.rounded;

import com.tools.base.util.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SmallRoundedRelativeLayout extends RelativeLayout {
    private final RectF rect = new RectF();
    private final Path clipPath = new Path();

    public SmallRoundedRelativeLayout(Context context) {
        this(context, null);
    }

    public SmallRoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallRoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Wrapping the clip in save and restore confines it to the children, so drawing done after
        // dispatchDraw is not cut off.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without the reset, each new size would append another rounded rectangle to the path. The
        // rect is anchored at (0,0) and takes the new width and height.
        clipPath.reset();
        rect.right = w;
        rect.bottom = h;
        // The radius array gives the top-left and bottom-left corners tl and the top-right and
        // bottom-right corners br, so the left edge is barely rounded against a much rounder right
        // edge.
        float tl = DensityUtil.dpToPx(2.0f);
        float br = DensityUtil.dpToPx(12.0f);
        clipPath.addRoundRect(rect, new float[]{tl, tl, br, br, br, br, tl, tl}, Path.Direction.CW);
    }
}
