/*
 * Binds the middle layout, which adds a back icon and a title text to a list, refresh container,
 * status view and title bar. inflate creates the tree from fragment_face_middle and forwards its
 * root to bind. bind looks up six children in the order the fields are declared and builds the
 * binding only when all six resolve; otherwise it throws NullPointerException naming the first
 * absent id. Because every field is final and checked non-null before construction, callers can
 * use them without null checks.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.midezo.face.home.view.FaceRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentFaceMiddleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FaceRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final HandTextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is through bind, which ensures each argument is
   * non-null.
   */
  private FragmentFaceMiddleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull FaceRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusView, @NonNull ConstraintLayout titleBar,
      @NonNull HandTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_middle, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is accepted with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceMiddleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        // Example: a root lacking iv_back stops here before any other lookup, and the message
        // reports iv_back even if later views are also absent.
        break missingId;
      }

      id = R.id.recycler_view;
      FaceRecyclerView recyclerView = (FaceRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is typed as ConstraintLayout here; if the layout uses another class for this
      // id, the cast throws ClassCastException.
      ConstraintLayout titleBar = (ConstraintLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HandTextView tvTitle = (HandTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentFaceMiddleBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          refreshLayout, statusView, titleBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
