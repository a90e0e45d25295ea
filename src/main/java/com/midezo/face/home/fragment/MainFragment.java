/*
 * Hosts a three-tab bottom bar and swaps child fragments inside one container as tabs are chosen.
 * Each tab's fragment is created on its first selection and kept in a field, so later visits reuse
 * the same instance. currentFragment records the visible one, and switchFragment hides it before
 * showing or adding the target. onCreate also starts an update check.
 */
package com.midezo.face.home.fragment;

import app.update.UpdateManager;
import app.face.main.feature.data.update.UpdateInfo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.midezo.face.R;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentMainBinding;

public class MainFragment extends BaseHandFragment<FragmentMainBinding> {

    /**
     * Stays null until its tab is first selected.
     */
    private Fragment homeFragment;
    private Fragment middleFragment;
    private Fragment mineFragment;
    /**
     * The last fragment committed as visible; it is null before the first switch and is compared
     * by reference.
     */
    private Fragment currentFragment;

    /**
     * 底部Tab栏切换
     */
    private void onTabClick(int index, UpdateInfo tab, View view) {
        Log.d(tag, "onItemClick: index: " + index);
        // The bar is updated first, and switching only follows for indices 0, 1 and 2, matching
        // the order of items in initView.
        binding.bottomBar.setSelectedIndex(index);
        if (index == 0) {
            showHomeTab();
        } else if (index == 1) {
            showMiddleTab();
        } else if (index == 2) {
            showMineTab();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment targetFragment) {
        // Reselecting the current tab changes nothing: no tracking, no transaction.
        if (currentFragment == targetFragment) {
            return;
        }
        // Fires only on a real change, including the first home tab opened by initView, because
        // currentFragment starts null.
        trackEvent("cp8", "捏脸编辑-切换tab");
        Log.d(tag, "switchFragment: target: " + targetFragment.getClass().getSimpleName());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
        if (currentFragment != null) {
            // Hiding rather than removing keeps the old tab's views and state, so returning to it
            // is just a show.
            fragmentTransaction.hide(currentFragment);
        }
        // isAdded separates a first visit, which adds the fragment, from later visits, which only
        // show it.
        if (targetFragment.isAdded()) {
            fragmentTransaction.show(targetFragment);
        } else {
            // Only transactions that add a tab go onto the back stack; show-only switches are not
            // recorded.
            fragmentTransaction.addToBackStack(null);
            // The tag is the class name, which differs for each tab.
            fragmentTransaction.add(R.id.fl_main, targetFragment, targetFragment.getClass().getName());
        }
        // This commits even after state has been saved, without throwing, accepting that the
        // change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // The field is set as soon as the commit is scheduled, so a quick second click compares
        // against the pending target.
        currentFragment = targetFragment;
    }

    /**
     * 首页
     */
    private void showHomeTab() {
        if (homeFragment == null) {
            homeFragment = new FaceHomeFragment();
        }
        switchFragment(homeFragment);
    }

    /**
     * 广场页面
     */
    private void showMiddleTab() {
        if (middleFragment == null) {
            middleFragment = new FaceMiddleFragment();
        }
        switchFragment(middleFragment);
    }

    /**
     * 我的页面
     */
    private void showMineTab() {
        if (mineFragment == null) {
            mineFragment = new FaceMineFragment();
        }
        switchFragment(mineFragment);
    }

    @Override
    public void initView() {
        // The argument order fixes the indices: home 0, middle 1, mine 2.
        binding.bottomBar.setItems(this::onTabClick,
                new UpdateInfo("捏脸", R.mipmap.icon_face_bottom_bar_home_normal, R.mipmap.icon_face_bottom_bar_home_select),
                new UpdateInfo("广场", R.mipmap.icon_face_bottom_bar_middle_normal, R.mipmap.icon_face_bottom_bar_middle_select),
                new UpdateInfo("我的", R.mipmap.icon_face_bottom_bar_mine_normal, R.mipmap.icon_face_bottom_bar_mine_select)
        );
        // Set directly because showHomeTab does not update the bar.
        binding.bottomBar.setSelectedIndex(0);
        showHomeTab();
    }

    @Override
    public FragmentMainBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentMainBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs each time this fragment is created, with the fragment passed in.
        new UpdateManager().checkUpdate(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
