/*
 * Binds the face edit screen and keeps references to its title bar, editing view, the frame around
 * it, three custom recycler views, a container, a stroke view and the included bottom bar. Inflate
 * builds the layout and passes its root to bind, which can also be called directly on an existing
 * root. Bind checks each required id in turn and throws on the first one missing. The bottom bar
 * is wrapped in its own binding during that pass, so callers reach its children through a second
 * binding object.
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
import com.midezo.face.common.view.HandTitleBar;
import com.midezo.face.home.view.FaceColorTabRecyclerView;
import com.midezo.face.home.view.FaceEditFrameLayout;
import com.midezo.face.home.view.FaceEditView;
import com.midezo.face.home.view.FacePartRecyclerView;
import com.midezo.face.home.view.FaceTabRecyclerView;

public final class FragmentFaceEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPart;

  @NonNull
  public final FaceColorTabRecyclerView colorRecyclerView;

  /**
   * Holds a binding object, not a view. Reach the bar's own children through its fields and the
   * bar's root through its getRoot.
   */
  @NonNull
  public final LayoutFaceEditBottomBarBinding editBottomBar;

  @NonNull
  public final FaceEditView editView;

  @NonNull
  public final FaceEditFrameLayout flEditParent;

  @NonNull
  public final FacePartRecyclerView partRecyclerView;

  @NonNull
  public final FaceTabRecyclerView tabRecyclerView;

  @NonNull
  public final HandTitleBar titleBar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewStroke;

  private FragmentFaceEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPart, @NonNull FaceColorTabRecyclerView colorRecyclerView,
      @NonNull LayoutFaceEditBottomBarBinding editBottomBar, @NonNull FaceEditView editView,
      @NonNull FaceEditFrameLayout flEditParent, @NonNull FacePartRecyclerView partRecyclerView,
      @NonNull FaceTabRecyclerView tabRecyclerView, @NonNull HandTitleBar titleBar,
      @NonNull View viewStroke) {
    this.rootView = rootView;
    this.clPart = clPart;
    this.colorRecyclerView = colorRecyclerView;
    this.editBottomBar = editBottomBar;
    this.editView = editView;
    this.flEditParent = flEditParent;
    this.partRecyclerView = partRecyclerView;
    this.tabRecyclerView = tabRecyclerView;
    this.titleBar = titleBar;
    this.viewStroke = viewStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. Parent only gives layout params, and addView attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_face_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked alphabetically, so a missing cl_part is reported even if later views are
    // also absent.
    missingId: {
      id = R.id.cl_part;
      ConstraintLayout clPart = rootView.findViewById(id);
      if (clPart == null) {
        break missingId;
      }

      id = R.id.color_recycler_view;
      FaceColorTabRecyclerView colorRecyclerView = rootView.findViewById(id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_bottom_bar;
      // Found as plain View, because the included layout's own binding decides how its contents
      // are typed.
      View editBottomBar = rootView.findViewById(id);
      if (editBottomBar == null) {
        break missingId;
      }
      // Runs right after the bar is found and before the later ids are checked, so this nested
      // bind happens even when a later lookup fails.
      LayoutFaceEditBottomBarBinding binding_editBottomBar = LayoutFaceEditBottomBarBinding.bind(editBottomBar);

      id = R.id.edit_view;
      FaceEditView editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.fl_edit_parent;
      FaceEditFrameLayout flEditParent = rootView.findViewById(id);
      if (flEditParent == null) {
        break missingId;
      }

      id = R.id.part_recycler_view;
      FacePartRecyclerView partRecyclerView = rootView.findViewById(id);
      if (partRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      FaceTabRecyclerView tabRecyclerView = rootView.findViewById(id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_stroke;
      // The last required view. Passing this check means all nine lookups succeeded and the
      // constructor below receives no nulls.
      View viewStroke = rootView.findViewById(id);
      if (viewStroke == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for the cast. The nested binding goes in the
      // constructor slot after colorRecyclerView.
      return new FragmentFaceEditBinding((ConstraintLayout) rootView, clPart, colorRecyclerView,
          binding_editBottomBar, editView, flEditParent, partRecyclerView, tabRecyclerView,
          titleBar, viewStroke);
    }
    // For a failed bottom-bar lookup, id still holds edit_bottom_bar, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
