/*
 * Extends the support switch with a listener that receives this button typed as HandSwitchButton
 * rather than a plain CompoundButton.
 */
package com.midezo.face.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The settings rows' switch.
 */
public class HandSwitchButton extends SwitchCompat {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(HandSwitchButton button, boolean isChecked);
    }

    public HandSwitchButton(Context context) {
        super(context);
    }

    public HandSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The adapter lambda forwards only the checked state and passes this; a null listener
        // removes the one registered before.
        super.setOnCheckedChangeListener(listener == null ? null : (button, checked) -> listener.onCheckedChanged(this, checked));
    }
}
