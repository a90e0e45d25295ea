/*
 * Shows a part's item icons in a five-column grid and marks one of them with a selected
 * background. setParts swaps in a new list through the adapter's diff, putting a clear item first
 * when the part allows it. A tap on an item's content view runs onItemClick, which moves the
 * selection with refreshSelect and then tells the ItemSelectListener. An item decoration gives
 * equal gaps between columns and an outer margin above the first row and below the last.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.midezo.face.R;
import com.midezo.face.bean.FacePartBean;
import com.midezo.face.bean.FacePartItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述:
 * 效果 部件图标展示 有一个选中背景
 */
public class FacePartRecyclerView extends RecyclerView {

    private static final String TAG = "FacePartRecyclerView";

    private static final int SPAN_COUNT = 5;

    /**
     * A single adapter for the view's lifetime, starting empty until setParts supplies data.
     */
    private final PartAdapter adapter = new PartAdapter(Collections.emptyList());

    private ItemSelectListener listener;

    public FacePartRecyclerView(Context context) {
        this(context, null);
    }

    public FacePartRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacePartRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter.setAnimationEnable(false);
        adapter.setAnimationFirstOnly(false);
        setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int pos = parent.getChildAdapterPosition(view);
                // Row and column come from the adapter position: position 7 is row 1, column 2.
                int columnPos = pos % SPAN_COUNT;
                int rowPos = pos / SPAN_COUNT;

                // 内边界大小
                int margin = getResources()
                    .getDimensionPixelOffset(R.dimen.public_content_margin);
                // item 之间的间距
                int innerSize = DensityUtil.dp2px(10.0F);

                // Index of the last row: 12 items give ceil(2.4) - 1 = 2. With five or fewer
                // items, row 0 is also the last row and gets the margin above and below.
                int maxRow = (int) Math.ceil(adapter.getData().size() * 1.0 / SPAN_COUNT) - 1;

                if (rowPos == 0 || rowPos == maxRow) {

                    if (rowPos == 0) {
                        outRect.top = margin;
                    } else {
                        outRect.top = innerSize;
                    }

                    if (rowPos == maxRow) {
                        outRect.bottom = margin;
                    }

                } else {
                    outRect.top = innerSize;
                }

                // Column c gets left = s - s·c/5 and right = s·(c+1)/5, so each gap between
                // neighbours and both outer edges equal s. With s = 30 px, column 0 gets 30 and 6,
                // and column 2 gets 18 and 18.
                outRect.left = innerSize - innerSize * columnPos / SPAN_COUNT;
                outRect.right = innerSize * (columnPos + 1) / SPAN_COUNT;

            }
        });

        setAdapter(adapter);

        // Only taps on the cl_content child reach onItemClick.
        adapter.addChildClickViewIds(R.id.cl_content);
        adapter.setOnItemChildClickListener(
            (adapter, view, position) -> onItemClick(adapter, view, position));

        adapter.setDiffCallback(new DiffUtil.ItemCallback<FacePartItemBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull FacePartItemBean oldItem,
                                           @NonNull FacePartItemBean newItem) {
                // Items are matched by image URL. The contents check adds the selection flag, so a
                // changed selection rebinds that row.
                return TextUtils.equals(oldItem.getImgUrl(), newItem.getImgUrl());
            }

            @Override
            public boolean areContentsTheSame(@NonNull FacePartItemBean oldItem,
                                              @NonNull FacePartItemBean newItem) {
                return TextUtils.equals(oldItem.getImgUrl(), newItem.getImgUrl()) &&
                    oldItem.isSelect() == newItem.isSelect();
            }
        });

    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        ViewExtKt.performHapticFeedback(v);
        // The click position indexes the adapter data, which includes the clear item when present.
        FacePartItemBean bean = (FacePartItemBean) this.adapter.getData().get(position);

        // The selection is updated before the listener is told, so the listener sees the new
        // state.
        refreshSelect(bean.getItmId());

        if (listener != null) {
            listener.onItemSelected(position, bean);
        }
    }

    /**
     * 初始化部位列表图标
     *
     * @param partBean  部位 决定是否添加清除图标
     * @param partItems 与之对应的listView 对应适配数据
     */
    public void setParts(FacePartBean partBean,
                         List<FacePartItemBean> partItems) {
        // Copied so that inserting the clear item leaves the caller's list unchanged. A part with
        // no items shows none of the previous part's.
        List<FacePartItemBean> temp = partItems == null ? new ArrayList<>() : new ArrayList<>(partItems);
        // The clear item takes index 0, shifting every other item down by one position.
        if (partBean.hasClear()) { // 添加一个清除图标
            temp.add(0, FacePartItemBean.Companion.getCLEAR_PART_ITEM_BEAN());
        }
        // The diff callback set in the constructor decides which rows are moved, changed or
        // rebound.
        adapter.setDiffNewData(temp);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void refreshSelect(int itmId) {

        List<FacePartItemBean> data = adapter.getData();

        int temp = -1; // 要选中图标的位置
        for (int i = 0; i < data.size(); i++) {
            FacePartItemBean itemBean = data.get(i);
            if (itmId == itemBean.getItmId()) {
                temp = i;
                break;
            }
        }

        Log.d(TAG, "refreshSelect: " + temp);
        // An itmId that is not in the list returns here and leaves the current selection as it
        // was.
        if (temp < 0 || temp >= data.size()) return;

        // 先找选中的图标
        int position = -1;
        // Only the first selected item is found and cleared; selection is meant to be held by one
        // item.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                position = i;
                break;
            }
        }

        // 更新为非选中状态
        if (position != -1) {
            data.get(position).setSelect(false);
            // The same item object is passed back after being changed, so setData rebinds just
            // that row.
            adapter.setData(position, data.get(position)); // 局部刷新
        }

        // 更新为选中状态
        data.get(temp).setSelect(true);
        // The new item is marked selected last, so if it was already selected it stays selected
        // after the clear above.
        adapter.setData(temp, data.get(temp));
    }

    public interface ItemSelectListener {

        /**
         * 部位列表 item 点击事件
         *
         * @param item 点击的item
         */
        void onItemSelected(int pos, FacePartItemBean item);

    }

    public static class PartAdapter extends BaseQuickAdapter<FacePartItemBean, BaseViewHolder> {

        public PartAdapter(@Nullable List<FacePartItemBean> data) {
            super(R.layout.layout_face_part_item, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FacePartItemBean item) {
            View container = holder.getView(R.id.cl_content);

            ViewExtKt.handleTouchScale(container);

            ImageView ivIcon = holder.getView(R.id.iv_icon);

            // The clear item shows a local drawable; other items load their image URL.
            if (item.isClear()) {
                Glide.with(ivIcon)
                    .load(R.mipmap.icon_face_clear)
                    .into(ivIcon);
            } else {
                Glide.with(ivIcon)
                    .load(item.getImgUrl())
                    .into(ivIcon);
            }

            getData().indexOf(item);

            // The background comes from isSelect on each bind, which is how refreshSelect's
            // changes show on screen.
            if (item.isSelect()) {
                container.setBackgroundResource(R.drawable.shape_edit_card_item_select_bg);
            } else {
                container.setBackgroundResource(R.drawable.shape_edit_card_item_normal_bg);
            }
        }
    }

}
