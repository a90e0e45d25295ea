/*
 * Builds a bottom bar from UpdateInfo entries, with one equal-weight item view per entry. setItems
 * stores the entries, inflates a child for each one and wires its clicks to the listener.
 * updateViews binds title, icon and text colour from each entry's selected flag. setSelectedIndex
 * changes those flags and rebinds, which relies on the children and the stored list matching by
 * index.
 */
package com.midezo.face.home.view.bar;

import app.face.main.feature.data.update.UpdateInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midezo.face.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomBarView extends ConstraintLayout {

    private static final String TAG = "BottomBarView::";
    /**
     * Parallel to the container's children by index, and updateViews binds child i from entry i.
     */
    private List<UpdateInfo> items = new ArrayList<>();
    private LinearLayout container;
    private OnItemClickListener listener;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_bottom_bar, this);
        container = findViewById(R.id.ll_parent);
    }

    /**
     * The listener is replaced even when items is null or empty, and in that case the existing
     * views and entries are kept.
     */
    public void setItems(OnItemClickListener listener, UpdateInfo... items) {
        this.listener = listener;
        if (items == null || items.length <= 0) {
            return;
        }
        container.removeAllViews();
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
        for (int i = 0; i < items.length; i++) {
            // Inflated with no parent, so the layout params are supplied when the view is added
            // below.
            LinearLayout layout = (LinearLayout) inflate(getContext(), R.layout.layout_bottom_bar_item, null);
            // Zero width with weight 1 on every item gives each the same share of the row when the
            // container lays out horizontally, so four items each get a quarter.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            container.addView(layout, layoutParams);
            // The loop index is copied because the click lambda can only capture an effectively
            // final variable.
            int finalI = i;
            layout.setOnClickListener(v -> {
                // Passes the item's index, the array entry from this setItems call, and the tapped
                // item view.
                dispatchItemClick(finalI, items, finalI, layout, v);
            });
        }
        updateViews();
    }

    private void dispatchItemClick(int i, UpdateInfo[] items, int index, LinearLayout layout, View v) {
        if (listener != null) {
            listener.onItemClick(i, items[index], layout);
        }
    }

    private void updateViews() {
        // Skips binding unless every entry has a matching child, for example before setItems has
        // built any views.
        if (items.isEmpty() || container == null || container.getChildCount() != items.size()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            View childAt = container.getChildAt(i);
            UpdateInfo itemInfo = items.get(i);
            TextView tvContent = childAt.findViewById(R.id.tv_content);
            ImageView ivIcon = childAt.findViewById(R.id.iv_icon);
            tvContent.setText(itemInfo.getTitle());
            // Both getSelectIcon() and getNormalIcon() go straight into setImageResource, so each must
            // hold a drawable resource id.
            if (itemInfo.isSelect()) {
                ivIcon.setImageResource(itemInfo.getSelectIcon());
                tvContent.setTextColor(getResources().getColor(R.color.bottom_bar_text_color_select));
            } else {
                ivIcon.setImageResource(itemInfo.getNormalIcon());
                tvContent.setTextColor(getResources().getColor(R.color.bottom_bar_text_color_normal));
            }
        }
    }

    /**
     * Flags only the entry at index as selected. A negative index clears every selection, and an
     * index at or past the size is ignored.
     */
    public void setSelectedIndex(int index) {
        if (items != null && index < items.size()) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelect(i == index);
            }
            updateViews();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, UpdateInfo itemInfo, View layout);
    }
}
