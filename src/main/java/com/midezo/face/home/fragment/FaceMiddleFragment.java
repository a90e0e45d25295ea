/*
 * Shows the ground list of faces with the same refresh and load-more paging as the home list,
 * fetched through faceViewModel.requestGroundList into a shared page counter and faceList. Tapping
 * an item's root records it in history and opens the detail screen. Tapping the like area sends a
 * like toggle and, on success, flips that item's like flag and count in place. In any activity
 * other than MainActivity it shows its own back button and background.
 */
package com.midezo.face.home.fragment;

import app.util.ToastHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.app.common.utils.ViewExtKt;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.MainActivity;
import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceMiddleBinding;
import com.midezo.face.home.view.FaceRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FaceMiddleFragment extends BaseHandFragment<FragmentFaceMiddleBinding> {

    private int page = 1;
    private final List<FaceBean> faceList = new ArrayList<>();

    @Override
    public void initView() {
        // Outside MainActivity the fragment fills its own screen, so it needs a way back and its
        // own background colour.
        if (!(requireActivity() instanceof MainActivity)) {
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.ivBack.setOnClickListener(this::onRetryClick);
            binding.getRoot().setBackgroundColor(getResources().getColor(R.color.hand_whole_bg_color));
        }
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        binding.recyclerView.setFaceType(FaceRecyclerView.FaceType.GROUND);
        binding.recyclerView.setActivity(requireActivity());
        binding.recyclerView.setListener(this::onItemAction);
    }

    private void onRetryClick(View view) {
        ViewExtKt.performHapticFeedback(view);
        finishActivity();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts paging from the first page, while load-more keeps the current page
        // value.
        page = 1;
        requestList(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        requestList(false);
    }

    private void onItemAction(int position, FaceBean data, int viewId) {
        if (viewId == R.id.cl_root) {
            faceViewModel.addHistory(data);
            FaceDetailFragment.startActivity(getContext(), data);
        } else if (viewId == R.id.view_like_click) {
            createDialog();
            // The state is captured before the request, so the callback works from the value the
            // tap saw. A null like flag counts as not liked and a null count as 0. For example, a
            // liked item with count 5 sends false, and on success its flag becomes false and its
            // count 4.
            final boolean isLike = data.isLike() == Boolean.TRUE;
            final int likeCount = data.getLikeCount() == null ? 0 : data.getLikeCount();
            faceViewModel.requestLike(data.getId(),
                    !isLike, true, bag -> {
                if (bag) {
                    // The item is read back from the recycler view's data by position and changed
                    // there, then only that row is updated. dismissDialog runs on both success and
                    // failure, closing the dialog opened by createDialog.
                    List<FaceBean> datas = binding.recyclerView.getData();
                    if (datas != null) {
                        FaceBean faceBean = datas.get(position);
                        faceBean.setLike(!isLike);
                        if (isLike) {
                            faceBean.setLikeCount(likeCount - 1);
                        } else {
                            faceBean.setLikeCount(likeCount + 1);
                        }
                        binding.recyclerView.update(position, datas.get(position));
                    }
                } else {
                    ToastHelper.show("喜欢失败");
                }
                dismissDialog();
                return null;
            });
        }
    }

    @Override
    public FragmentFaceMiddleBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceMiddleBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        requestList(true);
    }

    private void requestList(final boolean isRefresh) {
        Log.w(tag, "requestData: page: " + page);
        faceViewModel.requestGroundList(page, faceResponse -> {
            if (faceResponse != null && faceResponse.getData() != null) {
                Log.d(tag, "requestData: " + faceResponse.isLastPage());
                // As in the home list, a last page leaves page unchanged and turns off further
                // load-more.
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
                // A failure shows a toast only when the list is empty, and it ends both the
                // refresh and load-more indicators.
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
