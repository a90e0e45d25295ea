/*
 * A TextView that registers itself with ResourceManager while attached to a window and applies any
 * Typeface handed to it through get. It unregisters on detach, so a view off screen is not held as
 * a callback, and re-attaching registers it again.
 */
package com.calsalix.lib_common.view.hand;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.ResourceManager;

/**
 * A TextView in the app's hand-drawn font, set as soon as ResourceManager has loaded it.
 */
public class HandTextView extends AppCompatTextView implements ResourceManager.Callback<Typeface> {
    public HandTextView(Context context) {
        this(context, null);
    }

    public HandTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default TextView style when the view is inflated
        // from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ResourceManager.getInstance().addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ResourceManager.getInstance().removeCallback(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void get(Typeface typeface) {
        setTypeface(typeface);
    }
}
