/*
 * Shows a horizontal, single-selection strip of face-part icons. A tap on an icon runs
 * onPartClick, which calls selectPart to move the selected flag in the adapter's list, refresh the
 * changed rows and scroll the target into view, then notifies the registered listener. setData
 * replaces the list through DiffUtil, and the diff callback counts the selected flag as content,
 * so selection changes redraw rows in place. Items after the first are spaced 10dp apart.
 */
package com.midezo.face.home.view;

import com.tools.base.util.DensityUtil;
import com.app.common.utils.ViewExtKt;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.midezo.face.R;
import com.midezo.face.bean.FacePartBean;

import java.util.Collections;
import java.util.List;

/**
 * 部位选择
 */
public class FaceTabRecyclerView extends RecyclerView {

    private static final String TAG = "TabRecyclerView::";
    private OnPartClickListener listener;
    /**
     * Kept as a field so selectPart can read the visible range when deciding whether to scroll.
     */
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    private final PartAdapter adapter;

    public FaceTabRecyclerView(Context context) {
        this(context, null);
    }

    public FaceTabRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceTabRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置布局管理器
        setLayoutManager(layoutManager);
        // The adapter starts with an empty list, and rows appear only after setData supplies a
        // non-empty list.
        adapter = new PartAdapter(Collections.emptyList());
        adapter.setAnimationEnable(false);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets no left offset, so gaps fall only between neighbours: three
                // items get two 10dp gaps.
                final int pos = parent.getChildAdapterPosition(view);
                if (pos != 0) {
                    outRect.left = DensityUtil.dp2px(10.0F);
                }
            }
        });

        setAdapter(adapter);
        // Only taps on the icon view reach the child-click listener, and the rest of the row is
        // not clickable through this path.
        adapter.addChildClickViewIds(R.id.iv_icon);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onPartClick(adapter, view, position);
        });
        adapter.setDiffCallback(new DiffUtil.ItemCallback<FacePartBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull FacePartBean oldItem, @NonNull FacePartBean newItem) {
                // Identity uses the image URL plus pId but not the selected flag, so toggling
                // selection is treated as a change to the same item rather than a removal and an
                // insertion.
                return TextUtils.equals(oldItem.getImgUrl(), newItem.getImgUrl()) && oldItem.getPId() == newItem.getPId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull FacePartBean oldItem, @NonNull FacePartBean newItem) {
                // Including isSelect makes a selection change count as new content, so the row is
                // rebound and its background updated.
                return TextUtils.equals(oldItem.getImgUrl(), newItem.getImgUrl())
                        && oldItem.getPId() == newItem.getPId()
                        && oldItem.isSelect() == newItem.isSelect();
            }

        });
    }

    /**
     * Selection is applied before the listener runs, so the listener sees the tapped item already
     * flagged as selected.
     */
    private void onPartClick(BaseQuickAdapter adapter, View view, int position) {
        ViewExtKt.performHapticFeedback(view);
        final FacePartBean facePartBean = this.adapter.getData().get(position);
        selectPart(facePartBean.getPId());
        if (listener != null) {
            listener.onItemClick(position, facePartBean);
        }
    }

    /**
     * Finds the first item whose pId matches. If none matches, no flags change and no scroll
     * happens, because current stays -1.
     */
    public void selectPart(int pId) {
        final List<FacePartBean> data = this.adapter.getData();
        //查找目标位置
        int current = -1;
        for (int i = 0; i < data.size(); i++) {
            if (pId == data.get(i).getPId()) {
                current = i;
                break;
            }
        }
        Log.d(TAG, "refreshSelect: " + current);
        if (current >= 0 && current < data.size()) {
            //取消旧的
            int pos = -1;
            // Clears only the first item found flagged as selected before the new one is flagged.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                data.get(pos).setSelect(false);
                // Writes the item back at that index through the adapter so that row is refreshed
                // with its new background.
                adapter.setData(pos, data.get(pos));
            }
            data.get(current).setSelect(true);
            adapter.setData(current, data.get(current));
        }
        //滚动到选中项
        if (this.layoutManager != null) {
            final int first = layoutManager.findFirstVisibleItemPosition();
            final int last = layoutManager.findLastVisibleItemPosition();
            // Scrolls when the target sits on or beyond either edge of the visible range, since
            // edge rows may be partly clipped. For example, with first=2 and last=6, a target of
            // 2, 6 or 8 scrolls, but 4 does not.
            if (current >= 0 && (current <= first || current >= last)) {
                smoothScrollToPosition(current);
            }
        }
    }

    /**
     * A null or empty list is ignored, so the previous items stay on screen. Otherwise the new
     * list is diffed against the current one.
     */
    public void setData(List<FacePartBean> data) {
        if (data != null && !data.isEmpty()) {
            adapter.setDiffNewData(data);
        }
    }

    public void setListener(OnPartClickListener listener) {
        this.listener = listener;
    }

    public interface OnPartClickListener {
        void onItemClick(int pos, FacePartBean item);
    }


    public static class PartAdapter extends BaseQuickAdapter<FacePartBean, BaseViewHolder> {

        public PartAdapter(@Nullable List<FacePartBean> data) {
            super(R.layout.layout_face_tab_item, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FacePartBean item) {
            // The icon in each row is both the click target registered above and the view whose
            // background shows the selection.
            final ImageView iconView = holder.getView(R.id.iv_icon);
            ViewExtKt.handleTouchScale(iconView);
            // Glide.with(iconView) ties the image load to the view, and the image comes from the
            // item's URL.
            Glide.with(iconView).load(item.getImgUrl()).into(iconView);
            final int position = this.getData().indexOf(item);
            // The background is chosen only from the item's selected flag, so the rows refreshed
            // by selectPart switch between the two drawables.
            if (item.isSelect()) {
                iconView.setBackgroundResource(R.drawable.shape_edit_card_item_select_bg);
            } else {
                iconView.setBackgroundResource(R.drawable.shape_edit_card_item_normal_bg);
            }
        }
    }
}
