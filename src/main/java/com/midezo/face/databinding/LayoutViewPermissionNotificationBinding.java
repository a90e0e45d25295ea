/*
 * Binds the layout_view_permission_notification layout: a ConstraintLayout root holding a
 * LinearLayout plus title and subtitle texts. Inflation and direct binding both end in bind, which
 * resolves the three views and throws, naming the first one missing.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class LayoutViewPermissionNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout llPermissionNotification;

  @NonNull
  public final HandTextView tvSubTitle;

  @NonNull
  public final HandTextView tvTitle;

  private LayoutViewPermissionNotificationBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout llPermissionNotification, @NonNull HandTextView tvSubTitle,
      @NonNull HandTextView tvTitle) {
    this.root = root;
    this.llPermissionNotification = llPermissionNotification;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutViewPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewPermissionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below instead of the inflater, so the inflated root, not
    // parent, is what bind receives; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_view_permission_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewPermissionNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block past the return, so only the first absent id is
    // reported; if ll_permission_notification is absent, tv_sub_title and tv_title are never
    // looked up.
    missingId: {
      id = R.id.ll_permission_notification;
      LinearLayout llPermissionNotification = rootView.findViewById(id);
      if (llPermissionNotification == null) {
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

      // The root view itself must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new LayoutViewPermissionNotificationBinding((ConstraintLayout) rootView,
          llPermissionNotification, tvSubTitle, tvTitle);
    }
    // Reached only via a break; getResourceName converts the failing id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
