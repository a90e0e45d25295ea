/*
 * Gives typed, non-null access to the seven child views of the layout_hand_form layout beneath its
 * ConstraintLayout root, among them an ImageFilterView and a HandSwitchButton. Callers either
 * inflate, which creates the views and then binds them, or call bind on views that already exist.
 * Both paths resolve each view once and fail fast, naming the first id that is absent.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.midezo.face.common.view.HandSwitchButton;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutHandFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageFilterView ivRight;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final HandSwitchButton switchButton;

  @NonNull
  public final HandTextView tvSubTitle;

  @NonNull
  public final HandTextView tvTitle;

  @NonNull
  public final View viewLine;

  private LayoutHandFormBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull ImageFilterView ivRight, @NonNull ImageView ivRightIcon,
      @NonNull HandSwitchButton switchButton, @NonNull HandTextView tvSubTitle,
      @NonNull HandTextView tvTitle, @NonNull View viewLine) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.ivRightIcon = ivRightIcon;
    this.switchButton = switchButton;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHandFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHandFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so the value bound
    // is always the inflated root; parent here only shapes layout params.
    View root = inflater.inflate(R.layout.layout_hand_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHandFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips every later lookup and the return; id then names
    // the view that was not found, for example iv_right_icon when that entry is the first one
    // absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      // findViewById is generic, so the declared type drives an implicit cast; a view with this id
      // but of another class throws ClassCastException rather than breaking out.
      ImageFilterView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.switch_button;
      HandSwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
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

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; rootView must itself be a ConstraintLayout
      // for this cast.
      return new LayoutHandFormBinding((ConstraintLayout) rootView, ivIcon, ivRight, ivRightIcon,
          switchButton, tvSubTitle, tvTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
