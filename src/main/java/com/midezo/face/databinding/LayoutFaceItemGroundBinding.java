/*
 * Gives typed, non-null access to the nine child views of the layout_face_item_ground layout
 * beneath its ConstraintLayout root, including the like icon, like count and like click area.
 * Inflating goes through bind, which looks up every view in a fixed order and constructs an
 * instance only once all nine were found. Otherwise it throws, naming the first missing id.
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
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutFaceItemGroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final HandTextView tvLikeCount;

  @NonNull
  public final HandTextView tvSubTitle;

  @NonNull
  public final HandTextView tvTitle;

  @NonNull
  public final View viewLikeClick;

  /**
   * Private and reached only from bind after all lookups succeeded, so no field can hold null.
   */
  private LayoutFaceItemGroundBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivCheck, @NonNull ImageView ivFavorite, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLike, @NonNull HandTextView tvLikeCount,
      @NonNull HandTextView tvSubTitle, @NonNull HandTextView tvTitle,
      @NonNull View viewLikeClick) {
    this.root = root;
    this.clRoot = clRoot;
    this.ivCheck = ivCheck;
    this.ivFavorite = ivFavorite;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewLikeClick = viewLikeClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFaceItemGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceItemGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, if given, only supplies layout params, and
    // the optional addView below keeps the returned view as this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_face_item_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceItemGroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order from cl_root to view_like_click; the first null breaks here to
    // the throw below without trying the rest, so a layout missing tv_title and view_like_click
    // reports tv_title.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      HandTextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      HandTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HandTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_like_click;
      // Typed as plain View, so any widget with this id passes; the typed lookups above instead
      // throw ClassCastException if the found view has another class.
      View viewLikeClick = rootView.findViewById(id);
      if (viewLikeClick == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new LayoutFaceItemGroundBinding((ConstraintLayout) rootView, clRoot, ivCheck,
          ivFavorite, ivIcon, ivLike, tvLikeCount, tvSubTitle, tvTitle, viewLikeClick);
    }
    // Only reached through a break, with id left at the lookup that failed; getResourceName turns
    // that int into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
