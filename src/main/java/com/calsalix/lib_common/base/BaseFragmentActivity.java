/*
 * An activity that shows layout_public_activity and, in initView, puts the one fragment from
 * createFragment into fl_root. BaseActivity.onCreate calls initView after setContentView. The kept
 * fragment reference then receives the back-press, key-down and new-intent calls.
 */
package com.calsalix.lib_common.base;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.calsalix.lib_common.R;

public abstract class BaseFragmentActivity extends BaseActivity {

    public BaseFragment fragment;

    @Override
    public void initView() {
        super.initView();
        fragment = createFragment();
        Log.d(tag, "initView: " + fragment);
        if (fragment != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.fl_root, fragment);
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved,
            // and the transaction may then be lost on restore.
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_public_activity;
    }

    public abstract BaseFragment createFragment();

    @Override
    public void onBackPressed() {
        // An intercepting fragment gets no callback here; the press is simply dropped.
        if (fragment != null && fragment.isBackInterceptEnabled()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment == null || !fragment.onKey(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        } else {
            // The fragment consumed the key.
            return true;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (fragment != null) {
            fragment.onNewIntent(intent);
        }
    }
}
