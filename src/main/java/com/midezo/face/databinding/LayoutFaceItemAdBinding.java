/*
 * Exposes the layout_face_item_ad layout's ConstraintLayout root along with an AdNativeView, a
 * FaceConstraintLayout and a plain View. inflate creates the tree and delegates to bind. bind
 * finds the three children in order and throws on the first missing one.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.midezo.face.home.view.FaceConstraintLayout;
import com.calsalix.lib_ad.template.AdNativeView;

public final class LayoutFaceItemAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdNativeView adNative;

  @NonNull
  public final FaceConstraintLayout clNative;

  /**
   * Typed as a plain View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View viewGap;

  private LayoutFaceItemAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdNativeView adNative, @NonNull FaceConstraintLayout clNative,
      @NonNull View viewGap) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.clNative = clNative;
    this.viewGap = viewGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_face_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceItemAdBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_native;
      AdNativeView adNative = rootView.findViewById(id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.cl_native;
      FaceConstraintLayout clNative = rootView.findViewById(id);
      if (clNative == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View viewGap = rootView.findViewById(id);
      if (viewGap == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new LayoutFaceItemAdBinding((ConstraintLayout) rootView, adNative, clNative, viewGap);
    }
    // Example: if view_gap is absent, id was last set to R.id.view_gap, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
