/*
 * Clips everything its children draw to a rounded rectangle the size of the view, with the corner
 * radius from the face_item_radius dimension. onSizeChanged rebuilds the clip path for each new
 * size, and dispatchDraw applies that path around the children's drawing.
 */
package com.midezo.face.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midezo.face.R;

public class FaceConstraintLayout extends ConstraintLayout {

    private final RectF rect = new RectF();
    private final Path clipPath = new Path();

    public FaceConstraintLayout(Context context) {
        this(context, null);
    }

    public FaceConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // save and restore keep the clip limited to the children, so later drawing on this canvas
        // is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Left and top stay 0 from construction, so only the right and bottom edges need updating.
        rect.right = w;
        rect.bottom = h;

        float cornerRadius = getResources().getDimensionPixelOffset(R.dimen.face_item_radius);
        // Eight values, an x and a y radius for each of the four corners, all equal here.
        float[] radii = {
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius,
        };
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
