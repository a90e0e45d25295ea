/*
 * Shows the user's own saved faces in a paged, pull-to-refresh list and lets them batch-delete
 * them in an edit mode with a sliding bottom bar. Refresh and load-more both go through
 * requestData, which asks faceViewModel for the current page and hands the response to
 * onDataLoaded. onDataLoaded replaces or extends dataList, advances page, and switches between the
 * list and the empty view. The title bar's right button enters edit mode. Cancel, back or a
 * successful delete leaves it, and showState and hideState move the bottom bar to match.
 */
package com.midezo.face.home.fragment;

import app.ui.animation.ViewAnimator;
import app.ui.animation.SlideState;
import app.util.ToastHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import android.graphics.Color;
import lib.utils.core.util.SpanBuilder;
import com.tools.base.util.DensityUtil;
import com.app.common.utils.ViewExtKt;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.bean.FaceResponse;
import com.midezo.face.common.base.BaseHandFragment;
import com.midezo.face.databinding.FragmentFaceMineDataBinding;
import com.midezo.face.home.view.FaceRecyclerView;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的数据-捏脸编辑
 *
 */
public class FaceMineDataFragment extends BaseHandFragment<FragmentFaceMineDataBinding> {

    /**
     * Next page to request. It starts at 1, is reset to 1 by every refresh, and grows only after a
     * non-last page arrives, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    private final List<FaceBean> dataList = new ArrayList<>();
    /**
     * Bottom bar at its laid-out position, translationY 0, played when edit mode starts.
     */
    private final SlideState showState = new
            SlideState("show")
            .set(View.TRANSLATION_Y, 0F);
    /**
     * Bottom bar shifted 200dp down, converted to pixels. Both states carry the same label, so
     * only the translation value tells them apart.
     */
    private final SlideState hideState = new
            SlideState("show")
            .set(View.TRANSLATION_Y, DensityUtil.dp2px(200f));


    @Override
    public FragmentFaceMineDataBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFaceMineDataBinding.inflate(inflater,container,false);
    }

    /**
     * Always returns true after running handleBack, so back either leaves edit mode or finishes
     * the activity.
     */
    @Override
    public boolean isBackInterceptEnabled() {

        handleBack();
        return true;
    }

    @Override
    public void initView() {
        // 顶部栏点击事件
        binding.titleBar.setOnBackListener(this::onBackPressed);
        binding.titleBar.setOnRightClickListener(this::onRightClick);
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
                // refresh=false makes onDataLoaded append the response instead of replacing
                // dataList, using the page value advanced by the previous load.
                requestData(false);
            }
        });
        binding.recyclerView.setFaceType(FaceRecyclerView.FaceType.MINE);
        binding.recyclerView.setActivity(requireActivity());
        binding.recyclerView.setListener(this::onItemClick);
        binding.recyclerView.setSelectListener(this::onSelectChanged);
        initListeners();
    }

    private void initListeners() {
        // Applied with set rather than play, so the bar starts hidden with no animation until
        // enterEdit plays showState.
        ViewAnimator.of(binding.clMineBottom)
                .set(hideState);
        
        // 编辑栏按钮点击动效
        ViewExtKt.handleTouchDefault(binding.tvCancel);
        ViewExtKt.handleTouchDefault(binding.tvConfirm);
        ViewExtKt.handleTouchScale(binding.ivCheckAll);
        
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onDeleteClick);
        binding.ivCheckAll.setOnClickListener(this::onSelectAllClick);
    }
    
    private void onCancelClick(View view) {
        // 添加点击效果
        ViewExtKt.performHapticFeedback(view);
        exitEdit();
    }
    
    private void onDeleteClick(View view) {
        // 添加点击效果
        ViewExtKt.performHapticFeedback(view);
        deleteSelected();
    }
    
    private void onSelectAllClick(View view) {
        // 添加点击效果
        ViewExtKt.performHapticFeedback(view);
        binding.recyclerView.toggleSelectAll();
    }
    
    private void onBackPressed(View view) {

        handleBack();
    }
    
    private void onRightClick(View view) {

        enterEdit();
    }
    
    private void onItemClick(int position, FaceBean face, int viewId) {

        // position and viewId are not used; only the clicked face is passed on.
        FaceEditFragment.startActivity(getContext(), face);
    }
    
    private void onSelectChanged(int selectedCount, boolean isAllSelected) {

        if (isAllSelected) {
            binding.ivCheckAll.setImageResource(R.mipmap.icon_face_edit_item_check);
        } else {
            binding.ivCheckAll.setImageResource(R.mipmap.icon_face_edit_item_uncheck);
        }
        // Rebuilds the counter text. With 3 selected it reads "已选择 3 个作品", and the color call
        // comes right after the count segment.
        SpanBuilder.with(binding.tvCheckNum)
                .append("已选择")
                .append(" " + selectedCount + " ")
                .setForegroundColor(Color.parseColor("#FCE28D"))
                .append("个作品")
                .create();
    }
    
    /**
     * Unit-returning callback for the Kotlin view model. On success it leaves edit mode and
     * reloads page 1 so the deleted items drop out of the list.
     */
    private Unit onDeleteResult(Boolean success) {

        dismissDialog();
        if (success) {
            exitEdit();
            requestData(true);
            ToastHelper.show("删除成功");
        } else {
            ToastHelper.show("删除失败，请重试~");
        }
        return null;
    }
    
    private Unit onDataLoaded(boolean refresh, FaceResponse response) {

        // A null response or null data counts as a failure. The empty view replaces the list only
        // when nothing is loaded yet or on a refresh, so a failed load-more keeps the items
        // already shown.
        if (response == null || response.getData() == null) {
            if (dataList.isEmpty() || refresh) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.titleBar.setRightVisible(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            }
            binding.refreshLayout.finishRefresh(false);
            binding.refreshLayout.finishLoadMore(false);

        } else {
            Log.d(tag, "requestData: " + response.isLastPage());
            // For example, with page 2 and a non-last page, page becomes 3 for the next load-more.
            // On the last page it stays at 2, and no-more-data stops further loading.
            binding.refreshLayout.setNoMoreData(response.isLastPage());
            if (!response.isLastPage()) {
                page++;
            }

            // The old items are cleared only after a successful response, so a failed refresh
            // keeps the current list on screen.
            if (refresh) {
                dataList.clear();
                binding.refreshLayout.finishRefresh(true);
            } else {
                binding.refreshLayout.finishLoadMore(true);
            }

            dataList.addAll(response.getData());
            binding.recyclerView.setData(dataList);
            // Hiding the right button when nothing is loaded prevents entering edit mode with
            // nothing to select.
            if (dataList.isEmpty()) {
                binding.llEmpty.setVisibility(View.VISIBLE);
                binding.titleBar.setRightVisible(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.llEmpty.setVisibility(View.GONE);
                binding.titleBar.setRightVisible(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        return null;
    }

    private void handleBack() {

        if (binding.recyclerView.isEditMode()) {
            exitEdit();
        } else {
            finishActivity();
        }
    }

    private void deleteSelected() {

        List<String> selectedIds = binding.recyclerView.getCheckList();
        if (selectedIds.isEmpty()) {
            ToastHelper.show("请选择要删除的作品~");
            return;
        }

        // The dialog stays up until onDeleteResult dismisses it, whatever the outcome.
        createDialog();
        // 将列表转换为逗号分隔的字符串
        String ids = String.join(",", selectedIds);
        faceViewModel.deleteFaces(ids, this::onDeleteResult);
    }

    private void requestData(boolean refresh) {

        // 刷新时从第一页重新加载
        if (refresh) {
            page = 1;
        }
        Log.w(tag, "requestData: page: " + page);
        faceViewModel.requestMineList(page, response -> onDataLoaded(refresh, response));
    }

    private void enterEdit() {

        // This guard stops a second tap from replaying the show animation. exitEdit has no such
        // guard and plays hideState every time it is called.
        if (binding.recyclerView.isEditMode()) return;
        binding.recyclerView.setEditMode(true);
        ViewAnimator.of(binding.clMineBottom)
                .play(showState);
    }

    private void exitEdit() {

        binding.recyclerView.setEditMode(false);
        ViewAnimator.of(binding.clMineBottom)
                .play(hideState);
    }

    @Override
    public void initData() {

        // Every resume after the first calls this method again, so trackEvent fires on each return
        // as well as on first load.
        requestData(true);
        trackEvent("cp8", "捏脸编辑-我的数据");
    }

    /** The first resume follows initData() from view creation, which already asked for page 1. */
    private boolean resumedBefore;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every later resume, so edits or deletions made in FaceEditFragment
        // show up on return.
        if (resumedBefore) {
            // Calls initData rather than requestData alone, which reloads page 1 and resets
            // paging.
            initData();
        }
        resumedBefore = true;
    }
}
