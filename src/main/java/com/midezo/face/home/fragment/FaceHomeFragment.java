/*
 * Shows the home list of faces with pull-to-refresh and load-more paging, fetched page by page
 * through faceViewModel.requestHomeList. Both gestures share the page field and faceList: refresh
 * resets page to 1 and replaces faceList, while load-more appends to it. Each successful response
 * moves page forward unless it was the last page. Tapping a face records it in history and then
 * opens the editor.
 */
package com.midezo.face.home.fragment;

import app.util.ToastHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceHomeBinding;

import java.util.ArrayList;
import java.util.List;

public class FaceHomeFragment extends BaseHandFragment<FragmentFaceHomeBinding> {

    /**
     * Next page to request, starting at 1. It only moves forward after a successful response that
     * is not the last page.
     */
    private int page = 1;
    /**
     * Items gathered across pages; this same list is passed to the recycler view on each update.
     */
    private final List<FaceBean> faceList = new ArrayList<>();

    @Override
    public void initView() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestData(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }
        });


        binding.recyclerView.setActivity(requireActivity());
        binding.recyclerView.setListener((position, data, viewId) -> {
            faceViewModel.addHistory(data);
            FaceEditFragment.startActivity(getContext(), data);
        });
    }

    @Override
    public FragmentFaceHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        requestData(true);
    }

    private void requestData(final boolean isRefresh) {
        Log.w(tag, "requestData: page: " + page);
        faceViewModel.requestHomeList(page, faceResponse -> {
            if (faceResponse != null && faceResponse.getData() != null) {
                Log.d(tag, "requestData: " + faceResponse.isLastPage());
                // Marking no more data stops the layout from starting more load-more requests.
                // This matters because page is not advanced on the last page, so another load
                // would ask for the same page again.
                binding.refreshLayout.setNoMoreData(faceResponse.isLastPage());
                if (!faceResponse.isLastPage()) {
                    page++;
                }
                if (isRefresh) {
                    faceList.clear();
                    binding.refreshLayout.finishRefresh(true);
                } else {
                    binding.refreshLayout.finishLoadMore(true);
                }
                faceList.addAll(faceResponse.getData());
                binding.recyclerView.setData(faceList);
            } else {
                // The toast only shows when nothing is on screen. Both finish calls run whatever
                // isRefresh is, which ends whichever indicator is active.
                if (faceList.isEmpty()) {
                    ToastHelper.show("数据获取异常请重试");
                }
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
            }
            return null;
        });
    }

}
