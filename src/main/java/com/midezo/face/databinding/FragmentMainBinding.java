/*
 * Holds typed references to the fragment_main layout's ConstraintLayout root and three child
 * views: a BottomBarView, a ConstraintLayout and a FrameLayout. An instance comes either from
 * inflate, which inflates the layout and passes its root to bind, or from calling bind on an
 * existing root. bind looks each view up once and throws if any is absent.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.midezo.face.home.view.bar.BottomBarView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBarView bottomBar;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final FrameLayout flMain;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarView bottomBar, @NonNull ConstraintLayout clBottomBar,
      @NonNull FrameLayout flMain) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.clBottomBar = clBottomBar;
    this.flMain = flMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor and leaves id at the view that was not
    // found.
    missingId: {
      id = R.id.bottom_bar;
      BottomBarView bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      // The lookup order bottom_bar, cl_bottom_bar, fl_main decides which id is reported when
      // several are missing; the root must be a ConstraintLayout for this cast.
      return new FragmentMainBinding((ConstraintLayout) rootView, bottomBar, clBottomBar, flMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
