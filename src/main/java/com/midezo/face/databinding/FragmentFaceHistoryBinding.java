/*
 * Gives a fragment typed access to the history layout's empty-state container, list and title bar.
 * inflate builds the view tree from fragment_face_history and hands its root to bind. bind looks
 * up all three children in declaration order and constructs the binding only when each is present.
 * Fields are final and assigned once, so the references stay fixed for the binding's lifetime.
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

public final class FragmentFaceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final FaceRecyclerView recyclerView;

  @NonNull
  public final HandTitleBar titleBar;

  private FragmentFaceHistoryBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentFaceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      // Each lookup ends the block at the first null, so later ids are never searched once one is
      // missing.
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

      return new FragmentFaceHistoryBinding((ConstraintLayout) rootView, llEmpty, recyclerView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
