package com.calsalix.lib_common.base;

import app.page.BasePage;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements BasePage {
    /**
     * The tag uses the concrete subclass name, so logs show which screen wrote them.
     */
    public final String tag = "Hand=" + this.getClass().getSimpleName() + ":";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero layout id skips setContentView, initView and initData, leaving all setup to the
        // subclass.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            initView();
            initData();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
