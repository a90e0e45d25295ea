/*
 * Holds typed references to the layout_face_edit_bottom_bar layout: its ConstraintLayout root, one
 * ImageView and six LinearLayouts. Callers use inflate, which inflates the layout and passes the
 * root to bind, or call bind on a view inflated elsewhere. bind searches for each of the seven
 * views in a fixed order and constructs the binding only when all are present. Otherwise it
 * throws, naming the first absent id.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;

public final class LayoutFaceEditBottomBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llGround;

  @NonNull
  public final LinearLayout llRandom;

  @NonNull
  public final LinearLayout llRest;

  @NonNull
  public final LinearLayout llSave;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private LayoutFaceEditBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFavorite, @NonNull LinearLayout llBottomParent,
      @NonNull LinearLayout llFavorite, @NonNull LinearLayout llGround,
      @NonNull LinearLayout llRandom, @NonNull LinearLayout llRest, @NonNull LinearLayout llSave) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.llBottomParent = llBottomParent;
    this.llFavorite = llFavorite;
    this.llGround = llGround;
    this.llRandom = llRandom;
    this.llRest = llRest;
    this.llSave = llSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceEditBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceEditBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // keeping it detached until the addView below.
    View root = inflater.inflate(R.layout.layout_face_edit_bottom_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceEditBottomBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break from any check jumps past the constructor call to the throw, with id holding the
    // failed lookup.
    missingId: {
      id = R.id.iv_favorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ll_bottom_parent;
      LinearLayout llBottomParent = rootView.findViewById(id);
      if (llBottomParent == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = rootView.findViewById(id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_ground;
      LinearLayout llGround = rootView.findViewById(id);
      if (llGround == null) {
        break missingId;
      }

      id = R.id.ll_random;
      LinearLayout llRandom = rootView.findViewById(id);
      if (llRandom == null) {
        break missingId;
      }

      id = R.id.ll_rest;
      LinearLayout llRest = rootView.findViewById(id);
      if (llRest == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new LayoutFaceEditBottomBarBinding((ConstraintLayout) rootView, ivFavorite,
          llBottomParent, llFavorite, llGround, llRandom, llRest, llSave);
    }
    // Example: with ll_random missing, the lookups for iv_favorite through ll_ground pass, the
    // fifth check breaks, and the exception names ll_random.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
