/*
 * Builds a settings row from an inflated layout whose title, subtitle, left and right icons,
 * bottom divider and switch come from XML attributes. Each optional part is hidden when its
 * attribute is absent. Row clicks go through setOnItemClick, which adds a touch effect and haptic
 * feedback before calling the listener. A row marked as a switch row toggles its switch on any row
 * tap, and switch changes reach callers through setOnCheckedChangeListener.
 */
package com.midezo.face.common.view;

import com.app.common.utils.ViewExtKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midezo.face.R;
import com.midezo.face.databinding.LayoutHandFormBinding;

/**
 * 设置的自定义View
 */
public class HandForm extends ConstraintLayout {

    private LayoutHandFormBinding binding;

    public HandForm(Context context) {
        this(context, null);
    }

    public HandForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attach set to true, so the layout's views become children of this
        // ConstraintLayout and binding must exist before any setter runs.
        binding = LayoutHandFormBinding.inflate((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HandForm);
        String title = typedArray.getString(R.styleable.HandForm_formTitle);
        String subTitle = typedArray.getString(R.styleable.HandForm_formSubTitle);
        Drawable leftIcon = typedArray.getDrawable(R.styleable.HandForm_formIconLeft);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.HandForm_formIconRight);
        // The divider shows by default, while the switch is hidden unless formSwitch is set.
        boolean showLine = typedArray.getBoolean(R.styleable.HandForm_formBottomLine, true);
        boolean forSwitch = typedArray.getBoolean(R.styleable.HandForm_formSwitch, false);
        typedArray.getInt(R.styleable.HandForm_formAlign, 1);
        // All attribute values are copied into locals first, so recycling here is done before any
        // of them are applied.
        typedArray.recycle();
        binding.viewLine.setVisibility(showLine ? VISIBLE : GONE);
        binding.tvTitle.setText(title);
        binding.tvSubTitle.setText(subTitle);
        // A missing drawable attribute gives null, which hides the icon instead of leaving an
        // empty space.
        if (leftIcon != null) {
            binding.ivIcon.setVisibility(VISIBLE);
            binding.ivIcon.setImageDrawable(leftIcon);
        } else {
            binding.ivIcon.setVisibility(GONE);
        }
        if (rightIcon != null) {
            binding.ivRight.setVisibility(VISIBLE);
            binding.ivRight.setImageDrawable(rightIcon);
        } else {
            binding.ivRight.setVisibility(GONE);
        }

        // The toggle is wired through the root click listener. A later setOnItemClick call
        // replaces it, and the row tap then stops toggling the switch.
        if (forSwitch) {
            setOnItemClick(v -> {
                binding.switchButton.toggle();
            });
        }
        binding.switchButton.setVisibility(forSwitch ? VISIBLE : GONE);
        init();
    }

    public void setSwitchState(boolean checked) {
        binding.switchButton.setChecked(checked);
    }

    /**
     * A null listener is ignored, leaving any earlier listener and the arrow's visibility as they
     * were. A non-null listener shows the ivRightIcon arrow.
     */
    public void setOnItemClick(OnClickListener listener) {
        if (listener != null) {
            binding.ivRightIcon.setVisibility(VISIBLE);
            // Skips the touch effect in the layout editor preview.
            if (!isInEditMode()) {
                ViewExtKt.handleTouchDefault(binding.getRoot());
            }
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewExtKt.performHapticFeedback(v);
                    listener.onClick(v);
                }
            });
        }
    }

    public void setSubTitle(String text) {
        // Null or empty text is ignored, so this method cannot clear a subtitle set from XML.
        if (!TextUtils.isEmpty(text)) {
            binding.tvSubTitle.setText(text);
        }
    }

    private void init() {
    }

    /**
     * Tints the left icon with a colour int, not a resource id.
     */
    public void setIconTint(int tint) {
        binding.ivIcon.setColorFilter(tint);
    }

    public void setOnCheckedChangeListener(HandSwitchButton.OnCheckedChangeListener onCheckedChangeListener) {
        binding.switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }


}
