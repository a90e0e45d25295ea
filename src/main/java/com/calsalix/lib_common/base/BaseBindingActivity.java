package com.calsalix.lib_common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingActivity<B extends ViewBinding> extends BaseActivity {

    public B binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout id 0 makes the parent skip its setup, so initView and initData run once, after the
        // binding root is the content.
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public abstract B createBinding();
}
