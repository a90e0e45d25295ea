/*
 * Shows FaceColorBean items as a horizontal row of colour swatches. A tap on a swatch's root view
 * reaches onItemClick, which gives haptic feedback, moves the selection with selectColor and then
 * notifies the ColorListener. selectColor can also be called directly with an id. The selection
 * lives in each bean's select flag, and a row's background is redrawn from that flag when the
 * adapter replaces that row.
 */
package com.midezo.face.home.view;

import android.graphics.Color;
import com.tools.base.util.DensityUtil;
import com.app.common.utils.ViewExtKt;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.midezo.face.R;
import com.midezo.face.bean.FaceColorBean;

import java.util.Collections;
import java.util.List;

public class FaceColorTabRecyclerView extends RecyclerView {
    private final static String TAG = "FaceColorTab::";
    /**
     * Horizontal and not reversed; selectColor also uses it to find which positions are on screen.
     */
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

    private final ColorAdapter adapter;

    public FaceColorTabRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FaceColorTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceColorTabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(layoutManager);
        // Starts with no items; they arrive through setData.
        adapter = new ColorAdapter(Collections.emptyList());
        adapter.setAnimationEnable(false);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Only items after the first get a 10dp left gap, so the row has no leading space.
                if (position != 0) {
                    outRect.left = DensityUtil.dp(10);
                }
            }
        });
        setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.fl_root);
        adapter.setOnItemChildClickListener(this::onItemClick);
        // Identity is the colour string plus cId, and contents also compare the select flag, so a
        // selection change counts as a change to the same item.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<FaceColorBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull FaceColorBean oldItem, @NonNull FaceColorBean newItem) {
                return TextUtils.equals(oldItem.getColor(), newItem.getColor()) && oldItem.getCId() == newItem.getCId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull FaceColorBean oldItem, @NonNull FaceColorBean newItem) {
                return TextUtils.equals(oldItem.getColor(), newItem.getColor()) && oldItem.getCId() == newItem.getCId() && oldItem.isSelect() == newItem.isSelect();
            }
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewExtKt.performHapticFeedback(view);
        // The bean is read before selectColor sets its flag, and the same object goes to the
        // listener afterwards, already marked selected.
        FaceColorBean faceColorBean = this.adapter.getData().get(position);
        selectColor(faceColorBean.getCId());
        if (colorListener != null) colorListener.onColorClick(position, faceColorBean);
    }

    /**
     * Selects the item with a matching cId, clears the first item that was selected before, and
     * scrolls to the match. Example: with ids 4, 7 and 9 and 7 selected, selectColor(9) clears
     * index 1, sets index 2, and scrolls if index 2 is at or past the last visible position.
     */
    public void selectColor(int cId) {
        List<FaceColorBean> data = adapter.getData();
        // Falls back to the first item when the id is not found
        int index = 0;
        int position = 0;
        for (FaceColorBean bean : data) {
            if (cId == bean.getCId()) {
                index = position;
                break;
            }
            position++;
        }
        Log.d(TAG, "refreshSelect: " + index);
        // False only for an empty list, because index is always 0 or a position that was found.
        if (index >= 0 && index < data.size()) {
            int select = -1;
            int selectPosition = 0;
            for (FaceColorBean bean : data) {
                if (bean.isSelect()) {
                    select = selectPosition;
                    break;
                }
                selectPosition++;
            }

            // Only the first selected item found is cleared; if it is also the target, it is
            // cleared and then set again.
            if (select != -1) {
                data.get(select).setSelect(false);
                adapter.setData(select, data.get(select));
            }
            FaceColorBean colorBean = data.get(index);
            colorBean.setSelect(true);
            adapter.setData(index, colorBean);
        }
        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // Positions on either edge also trigger a scroll, because the first and last visible
            // items may be only partly shown.
            if (index <= firstPosition || index >= lastPosition)
                smoothScrollToPosition(index);
        }
    }

    public void setData(List<FaceColorBean> data) {
        // Null or empty lists are ignored, so the current items stay.
        if (data != null && !data.isEmpty()) {
            adapter.setNewInstance(data);
        }
    }

    /**
     * Binds one swatch per bean: the icon shows the colour parsed from the bean's colour string,
     * and the root frame's background is the selected shape or the normal shape, depending on the
     * select flag.
     */
    public static class ColorAdapter extends BaseQuickAdapter<FaceColorBean, BaseViewHolder> {

        public ColorAdapter(@Nullable List<FaceColorBean> data) {
            super(R.layout.layout_face_color_tab_item, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, FaceColorBean item) {
            ImageView imageView = helper.getView(R.id.iv_icon);
            FrameLayout flItem = helper.getView(R.id.fl_root);
            ViewExtKt.handleTouchScale(flItem);
            imageView.setImageDrawable(new ColorDrawable(Color.parseColor(item.getColor())));
            getData().indexOf(item);
            if (item.isSelect()) {
                flItem.setBackgroundResource(R.drawable.shape_edit_color_item_select_bg);
            } else {
                flItem.setBackgroundResource(R.drawable.shape_edit_color_item_normal_bg);
            }
        }
    }


    public void setListener(ColorListener listener) {
        this.colorListener = listener;
    }

    /**
     * Null until setListener is called; onItemClick checks for null before notifying.
     */
    private ColorListener colorListener;

    public interface ColorListener {
        void onColorClick(int position, FaceColorBean data);
    }
}
