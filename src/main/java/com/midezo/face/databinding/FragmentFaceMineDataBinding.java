/*
 * Holds typed references to the fragment_face_mine_data layout's ConstraintLayout root and ten
 * views inside it. Either inflate overload inflates the layout and passes its root to bind. bind
 * can also be called on a root inflated elsewhere. It resolves every view once, so later code
 * reads fields instead of searching the tree. The constructor is private, so every instance has
 * passed bind's null checks.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.midezo.face.common.view.HandTitleBar;
import com.midezo.face.home.view.FaceRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentFaceMineDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMineBottom;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final FaceRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final HandTextView tvCheckAll;

  @NonNull
  public final HandTextView tvCheckNum;

  @NonNull
  public final TextView tvConfirm;

  private FragmentFaceMineDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMineBottom, @NonNull ImageView ivCheckAll,
      @NonNull LinearLayout llEmpty, @NonNull FaceRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull HandTitleBar titleBar,
      @NonNull TextView tvCancel, @NonNull HandTextView tvCheckAll,
      @NonNull HandTextView tvCheckNum, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.clMineBottom = clMineBottom;
    this.ivCheckAll = ivCheckAll;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCheckAll = tvCheckAll;
    this.tvCheckNum = tvCheckNum;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceMineDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceMineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while returning
    // this layout's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_face_mine_data, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceMineDataBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block is a shared failure exit: each break leaves id set to the lookup that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.cl_mine_bottom;
      ConstraintLayout clMineBottom = rootView.findViewById(id);
      if (clMineBottom == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = rootView.findViewById(id);
      if (ivCheckAll == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FaceRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      HandTextView tvCheckAll = rootView.findViewById(id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_check_num;
      HandTextView tvCheckNum = rootView.findViewById(id);
      if (tvCheckNum == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentFaceMineDataBinding((ConstraintLayout) rootView, clMineBottom, ivCheckAll,
          llEmpty, recyclerView, refreshLayout, titleBar, tvCancel, tvCheckAll, tvCheckNum,
          tvConfirm);
    }
    // Example: if tv_check_num is absent, the first eight lookups pass, id is R.id.tv_check_num,
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
