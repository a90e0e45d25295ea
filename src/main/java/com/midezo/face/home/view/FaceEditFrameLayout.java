/*
 * Clips the drawing of its child views to a rounded rectangle that covers the whole view, with
 * every corner radius taken from the face_edit_view_radius dimension. The path is rebuilt whenever
 * the size changes, and dispatchDraw applies it.
 */
package com.midezo.face.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midezo.face.R;

public class FaceEditFrameLayout extends FrameLayout {

    private final RectF rect = new RectF();
    private final Path clipPath = new Path();

    public FaceEditFrameLayout(Context context) {
        this(context, null);
    }

    public FaceEditFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceEditFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Clipping in dispatchDraw affects the child views; save and restore drop the clip
        // afterwards.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset empties the path first; otherwise each resize would add another rectangle to it.
        clipPath.reset();
        rect.right = w;
        rect.bottom = h;

        // getDimensionPixelOffset rounds the dimension down to whole pixels before it becomes the
        // float radius.
        float cornerRadius = getResources().getDimensionPixelOffset(R.dimen.face_edit_view_radius);
        float[] radii = {
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
        };
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
