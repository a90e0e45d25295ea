/*
 * A fragment base that takes its content from a ViewBinding built by the subclass instead of a
 * layout id. onCreateView stores the binding and returns its root. onViewCreated then runs
 * initView and initData, registers with the default EventBus when enabled, and sizes any
 * statusView to the status bar height. BaseFragment's onCreateView and onViewCreated are
 * overridden without calling super, so its rootView stays null. BaseFragment.onDestroyView still
 * runs through super and unregisters from EventBus.
 */
package com.calsalix.lib_common.base;

import app.common.utils.window.WindowHelper;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsalix.lib_common.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBindingFragment<B extends ViewBinding> extends BaseFragment {

    public final String tag = "Hand=" + this.getClass().getSimpleName();
    public B binding;

    @Override
    public int getLayoutId() {
        // The 0 is never inflated, because onCreateView below replaces BaseFragment's inflation.
        return 0;
    }

    public abstract B createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public B getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(tag, "onDestroy: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(tag, "onDestroyView: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(tag, "onStop: ");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
        // EventBus throws if one subscriber registers twice, so the isRegistered check guards a
        // second onViewCreated on the same instance.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Looks up statusView through the binding root, because rootView is never set in this
        // class.
        View statusView = binding.getRoot().findViewById(R.id.statusView);
        if (statusView != null) {
            // 获取状态条的布局参数
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            // 设置状态条的高度为状态栏的高度
            layoutParams.height = WindowHelper.getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

}
