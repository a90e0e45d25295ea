/*
 * Hosts a fragment chosen at launch by its class name, sliding the content in from the right over
 * a background that fades in, and reversing both before closing. startActivity stores the fragment
 * class name in the intent, and createFragment, through newInsFragment, reads it back and builds
 * the fragment once by reflection. initView sets the off-screen and resting states, resets the
 * background fade and posts the enter animations. A back press or a tap on the top view leads to
 * finishWithAnim, which finishes the activity only after the slide-out completes.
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

public class ModuleTransActivity extends BaseFragmentActivity {
    private int screenWidth;
    private View rootView;

    /**
     * startAnim is the off-screen offset, used before entry and as the exit target; endAnim is the
     * resting position at zero offset.
     */
    private SlideState startAnim;
    private SlideState endAnim;
    public static final String EXTRA_MODULE_NAME = "module_name";
    private static final String TAG = "ModuleTransActivity::";
    private View bgView;


    private void startEnterAnimation() {
        Log.d(TAG, "run: 开始做入场动画");
        ViewAnimator.of(rootView)
                .play(endAnim);
        // The background fade runs alongside the slide; initView reset it beforehand so it starts
        // from its initial state.
        ViewAnimator.of(bgView).fade().start();

    }
    public static void startActivity(Context context, Class<?> fragment) {
        try {
            Intent intent = new Intent(context, ModuleTransActivity.class);
            intent.putExtra(EXTRA_MODULE_NAME, fragment.getName());
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startActivity: ", e);
        }
    }

    /**
     * Shares the exit path with the back press, so a tap on the top view also closes with the
     * slide-out.
     */
    private void onViewClick(View v) {
        finishWithAnim();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_module_trans_activity;
    }

    private String moduleName;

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
        bgView = findViewById(R.id.view_bg);
        View topView = findViewById(R.id.view_top);
        startAnim = new SlideState("start");
        // Half the width times 1.2 is 0.6 of the screen, so on a 1080 px wide screen the view
        // starts shifted 648 px to the right.
        startAnim.set(View.TRANSLATION_X, (screenWidth / 2f) * 1.2f);
        endAnim = new SlideState("end");
        endAnim.set(View.TRANSLATION_X, 0);
        ViewAnimator.of(rootView).set(startAnim);
        ViewAnimator.of(bgView).fade().reset();
        Log.d(TAG, "initView: ");
        // Posting queues the enter animations on the root view, so they run after the start state
        // and fade reset have been applied.
        rootView.post(this::startEnterAnimation);
        topView.setOnClickListener(this::onViewClick);
    }

    public void finishWithAnim() {
        Log.d(TAG, "finishWithAnima: ");
        ViewAnimator.of(rootView)//开始做动画
                .play(startAnim, new AnimatedView().setListener(new AnimationListener() {
                    @Override
                    public void onComplete(Object view) {
                        super.onComplete(view);
                        Log.d(TAG, "onComplete: ");
                        ModuleTransActivity.this.finish();
                    }
                }));
        // The fade is stopped at once while the slide still runs; finishing depends only on the
        // slide's completion listener.
        ViewAnimator.of(bgView).fade().stop();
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
