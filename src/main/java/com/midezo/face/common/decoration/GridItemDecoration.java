/*
 * Sets grid item spacing for a RecyclerView laid out by a GridLayoutManager. Each item gets a
 * share of the horizontal gap based on its column, so every gap between columns equals
 * horizontalSpace and the outer edges get none. Every item gets the same top space. Items in the
 * last row can also get extra bottom space.
 */
package com.midezo.face.common.decoration;

import com.app.common.utils.ResUtils;
import com.tools.base.util.DensityUtil;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.face.R;

import java.util.Objects;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;
    private int topSpace;
    private boolean bottomEnabled; // 判断最下方有没有距离

    public GridItemDecoration() {
        this(true);
    }

    public GridItemDecoration(boolean bottomEnabled) {
        this(ResUtils.Companion.getDimens(R.dimen.hand_count_grid_item_horizontal_space)
                , ResUtils.Companion.getDimens(R.dimen.hand_count_grid_item_top_space), bottomEnabled);
    }

    public GridItemDecoration(int horizontalSpace, int topSpace) {
        this(horizontalSpace, topSpace, true);
    }

    public GridItemDecoration(int horizontalSpace, int topSpace, boolean bottomEnabled) {
        this.horizontalSpace = horizontalSpace;
        this.topSpace = topSpace;
        this.bottomEnabled = bottomEnabled;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout manager must be a GridLayoutManager. A null manager throws
        // NullPointerException, and any other manager type throws ClassCastException.
        int spanCount = ((GridLayoutManager) Objects.requireNonNull(parent.getLayoutManager())).getSpanCount();// item 列数
        int childAdapterPosition = parent.getChildAdapterPosition(view);// 第几项
        int column = childAdapterPosition % spanCount;// 第几列
        // Attached child count is only the fallback for when no adapter is set. Otherwise the
        // adapter's full item count is used, so the last row is found correctly even when items
        // are off screen.
        int childCount = parent.getChildCount();// item 总数
        if (parent.getAdapter() != null) {
            childCount = parent.getAdapter().getItemCount();
        }
        // Example with 3 spans: 7 items give a bottom row of 1, and 6 items give a full bottom row
        // of 3.
        int bottomCount = childCount % spanCount == 0 ? spanCount : childCount % spanCount;// 最下一行的列数
        // Despite the name, this is true for items in the last row. With 7 items and 3 spans,
        // positions 6 and up match; with 6 items, positions 3 and up match.
        boolean isLastColumn = childAdapterPosition + bottomCount - childCount >= 0;// 是否是最后一行
        // Example with horizontalSpace 30 and 3 columns: column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, column 2 gets 20 and 0. Each adjacent pair of sides adds up to 30, and
        // every item loses the same 20 pixels of width.
        outRect.left = (horizontalSpace * column) / spanCount; // column * (1/spanCount) * horizontalSpace
        outRect.right = horizontalSpace - ((column + 1) * horizontalSpace) / spanCount;// horizontalSpace - (column + 1) * (1/spanCount) * horizontalSpace
        outRect.top = topSpace;
        if (bottomEnabled && isLastColumn) {
            // Otherwise bottom stays 0, because the super call has already zeroed outRect.
            outRect.bottom = DensityUtil.getBaseSpacing() * 2;
        }
    }
}
