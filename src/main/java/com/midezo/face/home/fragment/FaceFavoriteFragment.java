/*
 * Lists the user's favorite faces. initData loads the list from faceViewModel on a background task
 * and, on success, either shows the empty layout or sets up the recycler view with the view model,
 * the FAVORITE type, the data, the activity and the item listener. A click on a row either toggles
 * that bean's favorite state through the view model or opens the editor for it. The list is
 * refreshed on every resume and after every toggle.
 */
package com.midezo.face.home.fragment;

import com.tools.base.util.AppExecutors;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceFavoriteBinding;
import com.midezo.face.home.view.FaceRecyclerView;

import java.util.List;

public class FaceFavoriteFragment extends BaseHandFragment<FragmentFaceFavoriteBinding> {

    @Override
    public FragmentFaceFavoriteBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceFavoriteBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refresh runs on every resume, not only after a toggle made on this screen.
        binding.recyclerView.notifyDataChanged();
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);
    }

    @Override
    public void initData() {
        // 查询数据
        AppExecutors.execute(new AppExecutors.Task<List<FaceBean>>() {

            @Override
            public List<FaceBean> doInBackground() throws Throwable {
                Log.d(tag, "doInBackground: === start ===");
                return faceViewModel.getFavoriteList();
            }

            @Override
            public void onSuccess(List<FaceBean> it) {
                Log.d(tag, "doInBackground: === end ===" + it);
                // A null or empty result only shows the empty layout. The recycler view then gets
                // no data and no listener, so onItemClick cannot fire.
                if (it == null || it.isEmpty()) { // 显示空样式
                    binding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setViewModel(faceViewModel);
                    binding.recyclerView.setFaceType(FaceRecyclerView.FaceType.FAVORITE);
                    binding.recyclerView.setData(it);
                    binding.recyclerView.setActivity(requireActivity());
                    binding.recyclerView.setListener(FaceFavoriteFragment.this::onItemClick);
                }
            }
        });

        trackEvent("cp6", "捏脸编辑-我的收藏");
    }


    private void onBackClick(View v) {
        finishActivity();
    }

    private void onItemClick(int position, FaceBean bean, int viewId) {
        // Only the iv_favorite view toggles the favorite state; any other view id reported for a
        // row opens the editor.
        if (viewId == R.id.iv_favorite) {
            // The current state is looked up by outId in the view model, so a favorited bean is
            // removed and any other bean is added.
            boolean favorite = faceViewModel.isFavorite(bean.getOutId());
            if (favorite) { // 收藏，取消收藏
                faceViewModel.removeFavorite(bean);
            } else {
                faceViewModel.addFavorite(bean);
            }
            // This runs after either branch so the row redraws with the new favorite state.
            binding.recyclerView.notifyDataChanged();
        } else {
            FaceEditFragment.startActivity(getContext(), bean);
        }

    }

}
