/*
 * Hosts a fragment chosen at launch by its class name, sliding the content in from the right and
 * back out before closing. startActivity puts the fragment class name into the intent, and
 * createFragment, through newInsFragment, reads it back and builds the fragment by reflection
 * once. initView parks the root view at the off-screen start state and posts the enter slide so it
 * runs after layout. A back press plays the reverse slide, and the activity finishes only once
 * that slide completes.
 */
package com.midezo.face.common.base;

import app.ui.animation.ViewAnimator;
import app.ui.animation.tracking.AnimatedView;
import ui.motion.animation.listener.AnimationListener;
import app.ui.animation.SlideState;
import com.tools.base.util.ScreenUtil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.midezo.face.R;
import com.calsalix.lib_common.base.BaseFragment;
import com.calsalix.lib_common.base.BaseFragmentActivity;

public class ModuleMiddleTransActivity extends BaseFragmentActivity {
    /**
     * startAnim is the off-screen offset, used both before entry and as the exit target; endAnim
     * is the resting position at zero offset.
     */
    private SlideState startAnim;
    private SlideState endAnim;
    public static final String EXTRA_MODULE_NAME = "module_name";
    private static final String TAG = "ModuleTransActivity::";
    private android.view.View rootView;
    private int screenWidth;

    private void startEnterAnimation() {
        Log.d(TAG, "run: 开始做入场动画");
        ViewAnimator.of(rootView)
                .play(endAnim);

    }

    /**
     * Only the class name travels in the intent, so the class needs a public no-argument
     * constructor for newInsFragment to build it; any exception, including one from a null class,
     * is logged and no activity starts.
     */
    public static void startActivity(Context context, Class<?> fragment) {
        try {
            Intent intent = new Intent(context, ModuleMiddleTransActivity.class);
            intent.putExtra(EXTRA_MODULE_NAME, fragment.getName());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startActivity: ", e);
        }
    }

    private String moduleName;

    @Override
    public int getLayoutId() {
        return R.layout.layout_module_trans_middle_activity;
    }

    /**
     * Builds the fragment only while the fragment field is null, so repeated calls reuse one
     * instance; a missing extra, unknown class or class that is not a BaseFragment is printed, and
     * null is returned.
     */
    private BaseFragment newInsFragment() {
        if (fragment == null) {
            try {
                moduleName = getIntent().getStringExtra(EXTRA_MODULE_NAME);
                fragment = (BaseFragment) Class.forName(moduleName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "newInsFragment: " + moduleName);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        //获取屏幕宽度
        screenWidth = ScreenUtil.getScreenWidth();

        rootView = findViewById(R.id.fl_root);

        startAnim = new SlideState("start");
        // Half the width times 1.8 is 0.9 of the screen, so on a 1080 px wide screen the view
        // starts shifted 972 px to the right.
        startAnim.set(View.TRANSLATION_X, (screenWidth / 2f) * 1.8f);

        endAnim = new SlideState("end");
        endAnim.set(View.TRANSLATION_X, 0);

        ViewAnimator.of(rootView).set(startAnim);
        Log.d(TAG, "initView: ");

        // Posting queues the enter slide on the root view, so it runs after the start state has
        // been applied and the view is laid out.
        rootView.post(this::startEnterAnimation);
    }

    /**
     * The activity is finished from the completion callback, so it stays open until the slide-out
     * has ended.
     */
    public void finishWithAnim() {
        Log.d(TAG, "finishWithAnima: ");
        ViewAnimator.of(rootView)//开始做动画
                .play(startAnim, new AnimatedView().setListener(new AnimationListener() {
                    @Override
                    public void onComplete(Object view) {
                        super.onComplete(view);
                        Log.d(TAG, "onComplete: ");
                        ModuleMiddleTransActivity.this.finish();
                    }
                }));
    }

    @Override
    public BaseFragment createFragment() {
        return newInsFragment();
    }


    /**
     * Replaces the default immediate finish with the animated exit.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        finishWithAnim();
    }
}
