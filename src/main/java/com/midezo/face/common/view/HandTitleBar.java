/*
 * Builds a title bar with a title, a back button and a right button from an inflated layout,
 * reading the title and right icon from XML. The back and right buttons only become visible once a
 * non-null listener is bound. Both wrap the caller's listener with haptic feedback, and the right
 * button also has setters for its size, icon, tint and visibility.
 */
package com.midezo.face.common.view;

import com.app.common.utils.ViewExtKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midezo.face.R;
import com.midezo.face.databinding.LayoutTitleBarBinding;

public class HandTitleBar extends ConstraintLayout {

    private LayoutTitleBarBinding binding;

    public HandTitleBar(Context context) {
        this(context, null);
    }


    public HandTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated views to this view, so binding must be set before the attributes
        // are applied.
        binding = LayoutTitleBarBinding.inflate((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HandTitleBar);
        String title = typedArray.getString(R.styleable.HandTitleBar_android_title);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.HandTitleBar_rightIcon);
        typedArray.recycle();
        binding.tvTitle.setText(title);
        // Setting the icon does not change the view's visibility. It only shows after
        // bindRightListener or setRightVisible.
        if (rightIcon != null) {
            binding.ivRight.setImageDrawable(rightIcon);
        }
        init();
    }

    /**
     * A null listener is ignored. isScale picks a scale touch effect or the default one.
     */
    public void bindRightListener(View.OnClickListener listener, boolean isScale) {
        if (listener != null) {
            binding.ivRight.setVisibility(VISIBLE);
            if (isScale) {
                ViewExtKt.handleTouchScale(binding.ivRight);
            } else {
                ViewExtKt.handleTouchDefault(binding.ivRight);
            }
            // Haptic feedback runs before the caller's listener on every tap.
            binding.ivRight.setOnClickListener(v -> {
                ViewExtKt.performHapticFeedback(v);
                listener.onClick(v);
            });
        }
    }

    /**
     * Values are pixels or a LayoutParams constant such as WRAP_CONTENT. The same params object is
     * reapplied so the view re-lays out.
     */
    public void setRightSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = binding.ivRight.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        binding.ivRight.setLayoutParams(layoutParams);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        if (listener != null) {
            binding.ivBack.setVisibility(VISIBLE);
            // The back button always uses the scale touch effect.
            ViewExtKt.handleTouchScale(binding.ivBack);
            binding.ivBack.setOnClickListener(v -> {
                ViewExtKt.performHapticFeedback(v);
                listener.onClick(v);
            });
        }
    }

    /**
     * Same as bindRightListener with the scale touch effect.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        bindRightListener(listener, true);
    }

    public void setRightIcon(int resId) {
        binding.ivRight.setImageResource(resId);
    }

    public void setRightTint(int color) {
        // One colour is applied to every view state.
        binding.ivRight.setImageTintList(ColorStateList.valueOf(color));
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightVisible(int visible) {
        binding.ivRight.setVisibility(visible);
    }

    public void setTitle(String text) {
        binding.tvTitle.setText(text);
    }

    private void init() {
    }


}
