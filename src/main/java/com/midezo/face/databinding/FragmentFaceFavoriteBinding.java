/*
 * Holds typed references to the favorites layout's empty-state container, list and title bar so a
 * fragment avoids repeated lookups. Either inflate call creates the layout and passes its root to
 * bind, and bind can also take an existing root directly. bind resolves every child before
 * constructing, so a returned instance never holds a null field.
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
import com.midezo.face.common.view.HandTitleBar;
import com.midezo.face.home.view.FaceRecyclerView;

public final class FragmentFaceFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final FaceRecyclerView recyclerView;

  @NonNull
  public final HandTitleBar titleBar;

  private FragmentFaceFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull FaceRecyclerView recyclerView,
      @NonNull HandTitleBar titleBar) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than the parent, while parent
    // still supplies layout parameters; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_face_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceFavoriteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ll_empty;
      // findViewById checks rootView and its descendants; a view of another class under this id
      // fails the cast with ClassCastException instead of reaching the null check.
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FaceRecyclerView recyclerView = (FaceRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = (HandTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentFaceFavoriteBinding((ConstraintLayout) rootView, llEmpty, recyclerView,
          titleBar);
    }
    // Example: with only recycler_view absent, id still equals R.id.recycler_view here, so the
    // message ends with a name of the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
