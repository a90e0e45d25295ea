/*
 * A form row that inflates a fixed layout and sets up its arrow, avatar, bottom line, title,
 * subtitle, icon and optional checkbox from XML attributes. The constructors all reach initView,
 * which looks up each child, null-checks it, and applies visibility, text and drawable. When the
 * checkbox is enabled, its state lives under the key "check_value" in the default MMKV store, so
 * every form with a checkbox shares one value. setItemOnClickListener replaces the row click
 * listener, and with it the checkbox toggle.
 */
package com.calsalix.lib_common.view;

import app.ui.animation.ViewAnimator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsalix.lib_common.R;
import com.tencent.mmkv.MMKV;

/**
 * 一般的表单控件
 */
public final class PublicForm extends ConstraintLayout {
    private TextView titleView;
    private View bottomLine;
    private View rootLayout;
    private ImageView iconView, avatarView, arrowView;
    private TextView subTitleView;
    private CheckBox checkBox;

    public PublicForm(Context context) {
        this(context, null);
    }

    public PublicForm(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public PublicForm(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(attributeSet);
    }

    private void initView(AttributeSet attributeSet) {
        View.inflate(getContext(), R.layout.layout_public_form, this);
        // Defaults: the arrow is shown, while the bottom line, avatar and checkbox stay hidden
        // unless the attributes turn them on.
        TypedArray main = getContext().obtainStyledAttributes(attributeSet, R.styleable.PublicForm);
        String title = main.getString(R.styleable.PublicForm_formTitle);
        CharSequence tips = main.getString(R.styleable.PublicForm_formSubTitle);
        boolean hasRightArrow = main.getBoolean(R.styleable.PublicForm_hasRightArrow, true);
        boolean hasBottomLine = main.getBoolean(R.styleable.PublicForm_hasBottomLine, false);
        boolean hasAvatar = main.getBoolean(R.styleable.PublicForm_hasAvatar, false);
        boolean hasCheckBox = main.getBoolean(R.styleable.PublicForm_hasCheckBox,false);
        Drawable drawable = main.getDrawable(R.styleable.PublicForm_formIcon);

        arrowView = findViewById(R.id.iv_form_arrow);
        avatarView = findViewById(R.id.iv_form_avatar);
        bottomLine = findViewById(R.id.view_form_bottom_line);
        titleView = findViewById(R.id.tv_form_title);
        subTitleView = findViewById(R.id.tv_form_sub_title);
        checkBox = findViewById(R.id.check_box);
        rootLayout = findViewById(R.id.cl_form_root);
        iconView = findViewById(R.id.iv_icon);

        if (arrowView != null) arrowView.setVisibility(hasRightArrow ? VISIBLE : GONE);
        if (avatarView != null) avatarView.setVisibility(hasAvatar ? VISIBLE : GONE);
        // A hidden bottom line uses INVISIBLE, so it keeps its space and the row height does not
        // change.
        if (bottomLine != null) bottomLine.setVisibility(hasBottomLine ? VISIBLE : INVISIBLE);
        if (titleView != null) titleView.setText(title);
        // A null or empty subtitle hides the view with INVISIBLE, keeping its place in the
        // constraints.
        if (tips == null || tips.length() == 0) {
            if (subTitleView != null) subTitleView.setVisibility(INVISIBLE);
        } else {
            if (subTitleView != null) subTitleView.setVisibility(VISIBLE);
            if (subTitleView != null) subTitleView.setText(tips);
        }
        if(hasCheckBox) {
            if (checkBox!=null) {
                checkBox.setVisibility(VISIBLE);
            }
            // A missing key reads as true, so the box starts checked until a value is stored.
            boolean checkValue = MMKV.defaultMMKV().decodeBool("check_value", true);
            if (checkBox != null) {
                checkBox.setChecked(checkValue);
            }
            if (checkBox != null) {
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    MMKV.defaultMMKV().encode("check_value", isChecked);
                });
            }
            if (rootLayout != null) {
                // Clicking the whole row toggles the stored check state
                rootLayout.setOnClickListener(v -> {
                    // This reads the stored value, not checkBox.isChecked(). If setChecked changes
                    // the state, it fires the listener above, which stores !check before the
                    // explicit encode writes the same value.
                    boolean check = MMKV.defaultMMKV().decodeBool("check_value", true);
                    if (checkBox != null) {
                        checkBox.setChecked(!check);
                    }
                    MMKV.defaultMMKV().encode("check_value", !check);
                });
            }
        }
        if (drawable != null && iconView != null) {
            iconView.setImageDrawable(drawable);
        }
        // This runs after every attribute read, because values cannot be read from the TypedArray
        // once it is recycled.
        main.recycle();
    }

    /**
     * This returns the subtitle view, which is null if the layout lacks tv_form_sub_title.
     */
    public TextView getRightText() {
        return subTitleView;
    }

    public void setItemOnClickListener(View.OnClickListener listener){
        ViewAnimator.of(rootLayout).scale().scaleX(1.0f).start();
        if (rootLayout!=null) {
            // listener is invoked without a null check, and it always receives rootLayout as the
            // clicked view.
            rootLayout.setOnClickListener(v -> listener.onClick(rootLayout));
        }
    }

    public void setRightText(String content){
        // Null or empty content changes nothing, so this method can neither clear nor hide a
        // subtitle already shown.
        if (content != null && content.length() != 0){
            if (subTitleView!=null) {
                subTitleView.setVisibility(View.VISIBLE);
            }
            if (subTitleView!=null) {
                subTitleView.setText(content);
            }
        }
    }
}
