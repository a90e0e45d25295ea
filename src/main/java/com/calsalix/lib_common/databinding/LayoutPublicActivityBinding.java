/*
 * Wraps a layout whose only part is its FrameLayout root, exposing it both through getRoot and as
 * the content field that callers fill with page views. inflate creates the layout detached, adds
 * it to the parent on request, then bind casts the root.
 */
package com.calsalix.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsalix.lib_common.R;

public final class LayoutPublicActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private LayoutPublicActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_public_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicActivityBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the casts below accept null and would otherwise build a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content and rootView are the same object, so there is no findViewById lookup and no
    // missing-ID case in this class.
    FrameLayout content = (FrameLayout) rootView;

    return new LayoutPublicActivityBinding((FrameLayout) rootView, content);
  }
}
