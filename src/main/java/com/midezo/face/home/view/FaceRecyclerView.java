/*
 * Shows a two-column grid of face items with native ad rows mixed in, for one of four screens
 * chosen by FaceType. setData copies the incoming list, lets configAd splice ad placeholders (type
 * 1) among the face rows (type 0), and hands the result to the adapter as a diff. Taps go through
 * handleItemClick: outside edit mode they reach the ItemClickListener, and inside it they toggle
 * ids in checkList and report counts to the SelectListener. The inner FaceAdapter reads the view's
 * faceType, editMode, checkList, viewModel and activity while binding. setFaceType must come
 * before the first setData, since the adapter and its layouts are built only then.
 */
package com.midezo.face.home.view;

import com.bumptech.glide.Glide;
import com.tools.base.util.DensityUtil;
import app.ads.topon.AdConfig;
import app.core.ads.loader.NativeAdLoader.NativeAdCallback;
import sdk.lib.trackz.AdType;
import com.app.common.utils.ViewExtKt;
import app.ads.AdUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.midezo.face.R;
import com.midezo.face.bean.FaceBean;
import com.midezo.face.user.manager.FaceViewModel;
import com.calsalix.lib_ad.template.AdNativeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FaceRecyclerView extends RecyclerView {
    private static final String TAG = "FaceRecyclerView";

    /**
     * Created lazily by the first non-empty setData and null until then, which is why several
     * public methods return early.
     */
    private FaceAdapter adapter;
    private FaceViewModel viewModel;
    private ItemClickListener itemClickListener;
    /**
     * Host for native ads; ad rows are not asked to show anything while it is null.
     */
    private Activity activity;


    /**
     * While true, taps on face rows toggle selection instead of reaching the ItemClickListener,
     * and the MINE layout shows check marks.
     */
    private boolean editMode = false;
    /**
     * Ids of the checked face rows. Each id appears at most once because toggleCheck adds an id
     * only when it is absent.
     */
    private final List<String> checkList = new ArrayList<>();

    public static enum FaceType {
        HOME, FAVORITE, MINE, GROUND
    }

    /**
     * Read when FaceAdapter is built, to pick the type-0 layout, and on every bind; HOME gets none
     * of the extra per-type widgets.
     */
    private FaceType faceType = FaceType.HOME;

    public FaceRecyclerView(Context context) {
        this(context, null);
    }

    public FaceRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only horizontal padding of 16 dp is set; top and bottom stay zero.
        final int padding = DensityUtil.dp2px(16.0F);
        setPadding(padding, 0, padding, 0);
    }

    private void initAdapter() {
        // The null check makes this run once, so the layout manager, decoration, listeners and
        // diff callback are attached a single time.
        if (adapter == null) {
            adapter = new FaceAdapter(Collections.emptyList());
            adapter.setAnimationEnable(false);
            // With both the adapter animation and the item animator off, diff updates swap rows
            // without animating.
            setItemAnimator(null);

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            setLayoutManager(layoutManager);
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = parent.getChildAdapterPosition(view);
                }
            });
            setAdapter(adapter);

            // Only clicks on these three child ids reach handleItemClick.
            adapter.addChildClickViewIds(R.id.cl_root);
            adapter.addChildClickViewIds(R.id.iv_favorite);
            adapter.addChildClickViewIds(R.id.view_like_click);
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                handleItemClick(adapter, view, position);
            });
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Face items take one column, ad items span the full row
                    if (adapter.getData().get(position).getType() == 0) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
            // setDiffNewData in setData compares old and new lists item by item with these two
            // checks.
            adapter.setDiffCallback(new DiffUtil.ItemCallback<FaceBean>() {

                @Override
                public boolean areItemsTheSame(@NonNull FaceBean oldItem, @NonNull FaceBean newItem) {

                    // Identity is the id, outId, both JSON strings, the image URL and the type
                    // taken together, and TextUtils.equals treats two nulls as equal. A change to
                    // any of them makes the row a removal plus an insertion rather than an update.
                    boolean same = TextUtils.equals(oldItem.getId(), newItem.getId())
                            && TextUtils.equals(oldItem.getOutId(), newItem.getOutId())
                            && TextUtils.equals(oldItem.getCfJson(), newItem.getCfJson())
                            && TextUtils.equals(oldItem.getImgJson(), newItem.getImgJson())
                            && TextUtils.equals(oldItem.getImgUrl(), newItem.getImgUrl())
                            && oldItem.getType() == newItem.getType();
                    Log.w(TAG, "areItemsTheSame: " + oldItem.getId() + "," + newItem.getId() + "\t" + oldItem.isLike() + "," + newItem.isLike() + "\t" + same);
                    return same;
                }

                @Override
                public boolean areContentsTheSame(@NonNull FaceBean oldItem, @NonNull FaceBean newItem) {
                    // Checked only for rows that passed areItemsTheSame. For example, a bean whose
                    // isLike goes from false to true with the same ids stays in place and is just
                    // rebound. Objects.equals covers the nullable like fields.
                    boolean same = Objects.equals(oldItem.isLike(), newItem.isLike())
                            && Objects.equals(oldItem.getLikeCount(), newItem.getLikeCount())
                            && oldItem.isSelect() == newItem.isSelect()
                            && TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
                            && oldItem.getCreateTime() == newItem.getCreateTime()
                            && TextUtils.equals(oldItem.getCreator(), newItem.getCreator())
                            && oldItem.getType() == newItem.getType();

                    Log.w(TAG, "areItemsTheSame: " + oldItem.getId() + "," + newItem.getId() + "\t" + oldItem.isLike() + "," + newItem.isLike() + "\t" + same);
                    return same;
                }
            });
        }
    }


    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Feedback fires before the type check, so ad rows vibrate too but do nothing else.
        ViewExtKt.performHapticFeedback(view);
        // Reads from the field, not the callback's adapter argument. position indexes the list
        // including ad placeholders.
        FaceBean faceBean = this.adapter.getData().get(position);
        if (faceBean.getType() != 0) {
            return;
        }
        // In edit mode the ItemClickListener is not called at all.
        if (isEditMode()) {
            toggleCheck(faceBean.getId());
        } else {
            if (itemClickListener != null) {
                // clickId tells the listener which registered child view was hit: the card root,
                // the favorite icon or the like area.
                itemClickListener.onItemClick(position, faceBean, view.getId());
            }
        }
    }

    /**
     * Flips one id in or out of checkList, then redraws every row, because the check icons read
     * checkList directly rather than the beans.
     */
    private void toggleCheck(String id) {

        if (adapter == null) {
            return;
        }

        if (checkList.contains(id)) {
            checkList.remove(id);
        } else {
            checkList.add(id);
        }
        notifyDataChanged();
        if (selectListener != null) {
            // "All selected" compares against the face rows (type 0); ad placeholders are not counted.
            selectListener.onSelectChanged(checkList.size(), checkList.size() == faceIds().size());
        }
    }

    /**
     * A non-static inner class, so binding can read the outer view's state. Layouts are keyed by
     * FaceBean type: 0 for faces and 1 for ads.
     */
    public class FaceAdapter extends BaseMultiItemQuickAdapter<FaceBean, BaseViewHolder> {

        public FaceAdapter(@Nullable List<FaceBean> data) {
            super(data);

            // faceType is read here only for the layout choice, so changing it after the adapter
            // exists leaves the old type-0 layout in place.
            if (faceType == FaceType.GROUND) {
                addItemType(0, R.layout.layout_face_item_ground);
            } else {
                addItemType(0, R.layout.layout_face_item);
            }
            addItemType(1, R.layout.layout_face_item_ad);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void convert(@NonNull BaseViewHolder holder, FaceBean faceBean) {
            if (faceBean.getType() == 0) {
                ViewExtKt.handleTouchScale(holder.getView(R.id.cl_root));
                final ImageView ivIcon = holder.getView(R.id.iv_icon);
                Glide.with(ivIcon)
                        .load(faceBean.getImgUrl())
                        .placeholder(R.color.hand_whole_bg_color)
                        .into(ivIcon);
                holder.setText(R.id.tv_title, faceBean.getTitle());
                holder.setText(R.id.tv_sub_title, faceBean.getCreator());

                // The icon state comes from the view model's favorites keyed by outId, not from
                // the bean. Without a view model the icon keeps its layout defaults.
                if (faceType == FaceType.FAVORITE && viewModel != null) {
                    ImageView ivFavorite = holder.getView(R.id.iv_favorite);
                    ivFavorite.setVisibility(View.VISIBLE);
                    if (viewModel.isFavorite(faceBean.getOutId())) {
                        ivFavorite.setImageResource(R.mipmap.icon_face_edit_item_favorite_select);
                    } else {
                        ivFavorite.setImageResource(R.mipmap.icon_face_edit_item_favorite);
                    }
                }

                if (faceType == FaceType.MINE) {
                    ImageView ivCheck = holder.getView(R.id.iv_check);
                    // Visibility follows editMode while the image follows checkList, so a checked
                    // id keeps its checked image even while hidden.
                    if (isEditMode()) {
                        ivCheck.setVisibility(View.VISIBLE);
                    } else {
                        ivCheck.setVisibility(View.GONE);
                    }

                    if (getCheckList().contains(faceBean.getId())) {
                        ivCheck.setImageResource(R.mipmap.icon_face_edit_item_check);
                    } else {
                        ivCheck.setImageResource(R.mipmap.icon_face_edit_item_uncheck);
                    }
                }

                if (faceType == FaceType.GROUND) {
                    ImageView ivLike = holder.getView(R.id.iv_like);
                    TextView ivCount = holder.getView(R.id.tv_like_count);
                    // isLike is a nullable Boolean; Boolean.TRUE.equals treats null as not liked.
                    if (Boolean.TRUE.equals(faceBean.isLike())) {
                        ivLike.setImageResource(R.mipmap.icon_face_ground_item_like);
                    } else {
                        ivLike.setImageResource(R.mipmap.icon_face_ground_item_unlike);
                    }
                    Log.d(TAG, "convert: " + faceBean.getId() + "\t" + faceBean.isLike());
                    // A null count shows as 0.
                    if (faceBean.getLikeCount() != null) {
                        ivCount.setText(faceBean.getLikeCount() + "");
                    } else {
                        ivCount.setText("0");
                    }
                }
            } else {
                AdNativeView adNativeView = holder.getView(R.id.ad_native);
                // Without an activity the ad view is not asked to show anything.
                if (activity != null) {
                    adNativeView.showDefaultWithListener(activity, new NativeAdCallback() {
                        @Override
                        public void onNativeShow() {
                            Log.d(TAG, "onNativeShow: ");
                            // Each display passes the currently shown ad's info to
                            // AdUtils.bindAdView, and each click passes it to trackAdEvent.
                            AdUtils.bindAdView(null, adNativeView.getCurrentAdInfo(), AdType.NATIVE);
                        }

                        @Override
                        public void onNativeClick() {
                            Log.d(TAG, "onNativeClick: ");
                            AdUtils.trackAdEvent(adNativeView.getCurrentAdInfo(), AdType.NATIVE);
                        }
                    });
                }
            }

        }
    }

    // Inserts an ad placeholder after the item at index 3 and after every tenth item from there on
    private void configAd(ArrayList<FaceBean> faceBeans) {
        // Lists under four items, or any list while native ads are disabled, are left unchanged.
        // Example with 15 items: indices 0 to 2 copy over, index 3 is followed by a placeholder, 4
        // to 12 copy, 13 is followed by another placeholder, then 14, giving 17 entries.
        if (AdConfig.getInstance().isNativeEnabled() && faceBeans.size() >= 4) {
            int needInsertCount = (faceBeans.size() - 4) / 4 + 1;
            Log.d(TAG, "configAd: needInsertCount: " + needInsertCount + ", 插入前数据大小: " + faceBeans.size());
            List<FaceBean> temp = new ArrayList<>();
            temp.add(faceBeans.get(0));
            temp.add(faceBeans.get(1));
            temp.add(faceBeans.get(2));
            for (int i = 3; i < faceBeans.size(); i++) {
                temp.add(faceBeans.get(i));
                if ((i - 3) % 10 == 0) {
                    temp.add(FaceBean.Companion.empty());
                }
            }

            // Rewrites the given list in place; setData passes its own copy, so the list handed to
            // setData is not touched.
            faceBeans.clear();
            faceBeans.addAll(temp);

            Log.d(TAG, "configAd: 插入后 " + faceBeans.size());
        }
    }

    /**
     * Does nothing before the first setData. Example with five face rows: with all five checked it
     * clears and reports (0, false), and with three checked it fills in all five and reports (5,
     * true).
     */
    public void toggleSelectAll() {
        if (adapter == null) {
            return;
        }

        List<String> faceIds = faceIds();
        int i = faceIds.size();
        // "All selected" means every face row (type 0) is checked; ad placeholders never count.
        // Pressing it again in that state clears the selection.
        if (checkList.size() == i) {
            // The check compares sizes only and relies on checkList holding face-row ids without
            // duplicates.
            checkList.clear();
            if (selectListener != null) {
                selectListener.onSelectChanged(0, false);
            }
        } else {
            checkList.clear();
            // Select-all takes the id of each face row; ad placeholders are left out.
            checkList.addAll(faceIds);
            if (selectListener != null) {
                selectListener.onSelectChanged(i, true);
            }
        }
        notifyDataChanged();
    }

    /** The ids of the face rows (type 0), ad placeholders left out. */
    private List<String> faceIds() {
        // Needs a non-null adapter; both callers return early when it is null.
        List<String> ids = new ArrayList<>();
        for (FaceBean face : adapter.getData()) {
            if (face.getType() == 0) {
                ids.add(face.getId());
            }
        }
        return ids;
    }

    /**
     * Returns the live list itself, so callers see later toggles, and any change they make alters
     * the selection.
     */
    public List<String> getCheckList() {
        return checkList;
    }

    /**
     * Null before the first non-empty setData; otherwise the adapter's list with ad placeholders
     * included.
     */
    public List<FaceBean> getData() {
        if (adapter == null) {
            return null;
        }
        return adapter.getData();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<FaceBean> data) {
        // Null or empty input is ignored, so the grid keeps showing whatever it had before.
        if (data == null || data.isEmpty()) {
            return;
        }
        initAdapter();
        // Copying keeps configAd from inserting placeholders into the caller's list.
        ArrayList<FaceBean> faceBeans = new ArrayList<>(data);
        configAd(faceBeans);
        adapter.setDiffNewData(faceBeans);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering edit mode always starts with an empty selection and reports (0, false). Leaving
        // it keeps checkList but hides the checks.
        if (editMode) {
            checkList.clear();
            if (selectListener != null) {
                selectListener.onSelectChanged(0, false);
            }
        }
        notifyDataChanged();
    }

    public void setFaceType(FaceType faceType) {
        this.faceType = faceType;
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        void onSelectChanged(int count, boolean isSelectAll);
    }

    public void setViewModel(FaceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * position indexes the adapter list, ad placeholders included; nothing happens before the
     * first setData.
     */
    public void update(int position, FaceBean faceBean) {
        if (adapter == null) {
            return;
        }
        adapter.setData(position, faceBean);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public interface ItemClickListener {
        void onItemClick(int index, FaceBean face, int clickId);
    }

}
