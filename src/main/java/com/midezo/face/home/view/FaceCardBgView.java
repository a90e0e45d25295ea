/*
 * Draws a layered card background in four steps: a border and fill over the whole view in the card
 * colour, then a border and fill in the surface colour that stop shadowOffset pixels above the
 * bottom. The later pair covers the earlier one except for that bottom strip. Colours, offset and
 * radius are read once from XML attributes. onDraw reuses one Paint and one RectF for all four
 * steps.
 */
package com.midezo.face.home.view;

import com.tools.base.util.DensityUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.midezo.face.R;

public class FaceCardBgView extends View {
    /**
     * Shared by all four draws, so each draw sets its own style and colour first; the 1dp width
     * only applies to STROKE draws.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int solidColor;
    private final int innerColor;
    private final int shadowOffset;
    private final int cornerRadius;

    private final RectF rect = new RectF();

    public FaceCardBgView(Context context) {
        this(context, null);
    }

    public FaceCardBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceCardBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint.setStrokeWidth(DensityUtil.dp(1));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FaceCardBgView);
        solidColor = typedArray.getColor(R.styleable.FaceCardBgView_cardColor, getResources().getColor(R.color.face_card_solid_color));
        innerColor = typedArray.getColor(R.styleable.FaceCardBgView_cardSurface, getResources().getColor(R.color.public_white));
        shadowOffset = typedArray.getDimensionPixelOffset(R.styleable.FaceCardBgView_cardOffset, DensityUtil.dp(5));
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.FaceCardBgView_cardRadius, DensityUtil.dp(30));
        typedArray.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setAntiAlias(true);

        // Outer card: black border over the full height, then the solid fill inside it
        rect.set(0, 0, getWidth(), getHeight());
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // view: at 3 px per dp, a 300 px wide view gives a rect from 1.5 to 298.5, and the stroke
        // covers 0 to 300.
        rect.inset(DensityUtil.dp(1) / 2f, DensityUtil.dp(1) / 2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

        // A second half-stroke inset puts the fill at the stroke's inner edge (3 to 297 in that
        // example), so the fill does not paint over the border.
        rect.inset(DensityUtil.dp(1) / 2f, DensityUtil.dp(1) / 2f);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(solidColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

        // Inner card: raised by the shadow offset so the solid layer shows below it
        rect.set(0, 0, getWidth(), getHeight() - shadowOffset);
        // The same two insets are applied to the shorter rect; this pair is drawn after the outer
        // pair, so only the bottom shadowOffset pixels of the outer fill stay visible, 5dp by
        // default.
        rect.inset(DensityUtil.dp(1) / 2f, DensityUtil.dp(1) / 2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);

        rect.inset(DensityUtil.dp(1) / 2f, DensityUtil.dp(1) / 2f);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(innerColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
    }
}
