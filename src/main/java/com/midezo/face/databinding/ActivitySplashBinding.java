/*
 * Wraps the splash screen's view tree and keeps direct references to its seven named child views.
 * Callers get an instance from inflate, which builds the layout and then hands the root to bind,
 * or from bind on a root they already hold. Bind finds each child by id and throws if one is
 * absent, so any returned instance has every field set.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final HandTextView ivText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final HandTextView tvSubContent;

  @NonNull
  public final HandTextView tvTitle;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIcon1, @NonNull HandTextView ivText,
      @NonNull ProgressBar progressBar, @NonNull HandTextView tvSubContent,
      @NonNull HandTextView tvTitle) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.ivText = ivText;
    this.progressBar = progressBar;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. The parent is passed only so the root gets layout
    // params from it, and the addView below does any attaching. With attachToParent true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id name. When several views are missing, the message
    // names the first in that order.
    missingId: {
      id = R.id.fl_ad;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_text;
      HandTextView ivText = rootView.findViewById(id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      HandTextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HandTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, flAd, ivIcon, ivIcon1, ivText,
          progressBar, tvSubContent, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into package:type/entry form, so a missing progress_bar gives a message ending in
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
