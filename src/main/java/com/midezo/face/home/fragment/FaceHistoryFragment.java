/*
 * Shows the faces the user opened before, loaded through AppExecutors from
 * faceViewModel.getHistoryData. When the result is null or empty, the empty view is shown and the
 * title bar's right button is hidden; otherwise each item opens the face editor. The right button
 * asks for confirmation before it clears the stored history and switches the screen to its empty
 * state.
 */
package com.midezo.face.home.fragment;

import app.util.AlertDialogFactory;
import com.tools.base.util.AppExecutors;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceHistoryBinding;

import java.util.List;

public class FaceHistoryFragment extends BaseHandFragment<FragmentFaceHistoryBinding> {

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClicked);
        binding.titleBar.setOnRightClickListener(this::onClearClicked);
    }

    private void onBackClicked(View view) {
        finishActivity();
    }

    /**
     * On confirm, the history is cleared in the view model and the screen gets the same
     * empty-state changes as an empty load in initData, with the list also hidden. The lambda
     * returns null only because its function type needs a return value.
     */
    private void onClearClicked(View view) {
        AlertDialogFactory.INSTANCE.createConfirmDialog(requireActivity(), "温馨提示",
                "你确定要清空浏览历史吗? 该操作不可撤销哦!", confirm -> {
                    if (confirm) {
                        faceViewModel.clearHistory();
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.llEmpty.setVisibility(View.VISIBLE);
                        binding.titleBar.setRightVisible(View.GONE);
                    }
                    return null;
                });
    }

    @Override
    public void initData() {
        AppExecutors.execute(new AppExecutors.Task<List<FaceBean>>() {
            @Override
            public List<FaceBean> doInBackground() throws Throwable {
                return faceViewModel.getHistoryData();
            }

            @Override
            public void onSuccess(List<FaceBean> result) {
                Log.d(tag, "doInBackground: === end ===" + result);
                // A null result is handled like an empty one, so both show the empty view.
                if (result != null && !result.isEmpty()) {
                    binding.recyclerView.setData(result);
                    binding.recyclerView.setActivity(requireActivity());
                    binding.recyclerView.setListener((position, data, viewId) -> {
                        FaceEditFragment.startActivity(getContext(), data);
                    });
                } else {
                    binding.llEmpty.setVisibility(View.VISIBLE);
                    binding.titleBar.setRightVisible(View.GONE);
                }
            }
        });
        trackEvent("cp7", "捏脸编辑-历史");
    }

    @Override
    public FragmentFaceHistoryBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceHistoryBinding.inflate(inflater, container, false);
    }

}
