/*
 * A fragment base that inflates getLayoutId() and then, in onViewCreated, runs the BasePage hooks
 * initView and initData. It also registers with the default EventBus when isEventBusEnabled is
 * true, and sets an optional statusView to the status bar height. onDestroyView undoes the
 * registration, and onResume applies getStatusBarFlag's mode on every resume. The remaining hooks
 * let BaseFragmentActivity ask the fragment to block back presses, consume key events and receive
 * new intents.
 */
package com.calsalix.lib_common.base;

import app.common.utils.window.WindowHelper;

import app.page.BasePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calsalix.lib_common.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BasePage {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same condition as registration in onViewCreated, so a subclass that never
        // enabled EventBus never touches it.
        if (isEventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment sets its status bar mode again.
        if (getStatusBarFlag() != null) {
            WindowHelper.setStatusBarMode(requireActivity(), getStatusBarFlag());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // statusView is optional; layouts without it are left unchanged.
        View statusView = rootView.findViewById(R.id.statusView);
        if (statusView != null) {
            // 获取状态条的布局参数
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            // 设置状态条的高度为状态栏的高度
            layoutParams.height = WindowHelper.getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
    }

    public void finishActivity() {
        // Does nothing when the fragment is detached or the activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * 状态栏设置标志，返回 null 则不设置
     */
    public Boolean getStatusBarFlag() {
        return true;
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Returning true makes BaseFragmentActivity drop back presses entirely.
     */
    public boolean isBackInterceptEnabled() {
        return false;
    }

    /**
     * Returning true tells BaseFragmentActivity that the key was consumed, so the activity's
     * default handling is skipped.
     */
    public boolean onKey(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(Intent intent) {

    }

}
