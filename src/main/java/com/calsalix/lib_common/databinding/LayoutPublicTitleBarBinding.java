/*
 * Gives typed access to the shared title bar layout: back icon, right-hand image and text, and
 * title text, with the ConstraintLayout root also exposed as titleBar. inflate creates the bar
 * detached, attaches it on request and passes the root to bind. bind resolves the four children by
 * ID in order, returning the holder or throwing with the resource name of the first one absent.
 */
package com.calsalix.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsalix.lib_common.R;

public final class LayoutPublicTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightContent;

  @NonNull
  public final TextView tvRightContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutPublicTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleBar, @NonNull ImageView back,
      @NonNull ImageView image, @NonNull TextView rightContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = back;
    this.ivRightContent = image;
    this.tvRightContent = rightContent;
    this.tvTitle = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicTitleBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned view is the bar's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.layout_public_title_bar, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleBar is the root cast rather than looked up, so unlike the four children it can never
      // raise the missing-view error; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout titleBar = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      // Lookups run iv_back, iv_right_content, tv_right_content, tv_title; each null ends the
      // block with id set to the view not found.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_right_content;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_right_content;
      TextView rightContent = (TextView) rootView.findViewById(id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutPublicTitleBarBinding((ConstraintLayout) rootView, titleBar, back, image,
          rightContent, title);
    }
    // For example, if only tv_title is absent, id equals R.id.tv_title and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
