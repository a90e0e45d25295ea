/*
 * Frame layout that clips its children to a rounded rectangle. The shape is rebuilt on every size
 * change, with smaller radii on the left corners than on the right.
 */
package app.ads.rounded;

import com.tools.base.util.DensityUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedFrameLayout extends FrameLayout {

    private final RectF rect = new RectF();
    private final Path clipPath = new Path();

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Save and restore limit the clip to child drawing, so it does not stay on the canvas for
        // whatever is drawn afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path must be reset first, otherwise each resize would add another rectangle to the
        // old ones. Left and top stay 0, so a 300 by 100 view clips to (0,0)-(300,100).
        clipPath.reset();
        rect.right = w;
        rect.bottom = h;
        // Each corner takes an x/y pair from the array, so the left corners get the 1dp radius and
        // the right corners get 4dp.
        float tl = DensityUtil.dpToPx(1.0f);
        float br = DensityUtil.dpToPx(4.0f);
        // corner order: top-left, top-right, bottom-right, bottom-left
        clipPath.addRoundRect(rect, new float[]{tl, tl, br, br, br, br, tl, tl}, Path.Direction.CW);
    }
}
