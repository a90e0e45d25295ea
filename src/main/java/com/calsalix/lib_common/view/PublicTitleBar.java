/*
 * A ConstraintLayout that inflates its own title layout into itself and sends back-button clicks
 * to the hosting activity's onBackPressed; setTitle writes the title text.
 */
package com.calsalix.lib_common.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsalix.lib_common.databinding.LayoutPublicTitleBarBinding;

/**
 * A title bar with a back button that closes the activity.
 */
public class PublicTitleBar extends ConstraintLayout {
    private final LayoutPublicTitleBarBinding binding;

    public PublicTitleBar(Context context) {
        this(context, null);
    }

    public PublicTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this bar.
        binding = LayoutPublicTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivBack.setOnClickListener(v -> {
            // When the context is not an Activity, such as a wrapped context, the back button does
            // nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }
}
