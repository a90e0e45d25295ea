/*
 * Relative layout that clips its children to a rectangle whose four corners all use a 20dp radius,
 * recomputed whenever the view's size changes.
 */
package app.ads.rounded;

import com.tools.base.util.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundedRelativeLayout extends RelativeLayout {

    private final RectF rect = new RectF();
    private final Path clipPath = new Path();

    public RoundedRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The clip applies only around child drawing and is removed by restore, so later drawing
        // on the same canvas is unaffected.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path keeps shapes from earlier sizes from piling up. The rect then spans
        // from (0,0) to the new width and height.
        clipPath.reset();
        rect.right = w;
        rect.bottom = h;
        // Both values are 20dp, so splitting the radius array into left and right pairs still
        // gives four equal corners here.
        float tl = DensityUtil.dpToPx(20.0f);
        float br = DensityUtil.dpToPx(20.0f);
        clipPath.addRoundRect(rect, new float[]{tl, tl, br, br, br, br, tl, tl}, Path.Direction.CW);
    }
}
