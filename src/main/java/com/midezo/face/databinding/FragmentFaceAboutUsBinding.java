/*
 * Binds the about-us screen: a title bar, a launcher image, a group container and three HandForm
 * rows. A caller gets an instance from inflate, which builds the layout and passes its root to
 * bind, or by calling bind on an existing root. Bind checks every required id before anything is
 * built, so a missing view ends in an exception instead of a null field.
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
import com.midezo.face.common.view.HandForm;
import com.midezo.face.common.view.HandTitleBar;

public final class FragmentFaceAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HandForm appNameForm;

  @NonNull
  public final HandForm emailForm;

  @NonNull
  public final ImageView ivLauncher;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final HandForm versionForm;

  /**
   * Parameter order here differs from the lookup order in bind, so each argument is matched by
   * position to the field it fills.
   */
  private FragmentFaceAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HandForm appNameForm, @NonNull HandForm emailForm, @NonNull ImageView ivLauncher,
      @NonNull LinearLayout llGroup, @NonNull HandTitleBar titleBar,
      @NonNull HandForm versionForm) {
    this.rootView = rootView;
    this.appNameForm = appNameForm;
    this.emailForm = emailForm;
    this.ivLauncher = ivLauncher;
    this.llGroup = llGroup;
    this.titleBar = titleBar;
    this.versionForm = versionForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView only when asked, so parent
    // can be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_face_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked alphabetically: form_app_name, form_version, from_email, iv_launcher,
    // ll_group, title_bar.
    missingId: {
      id = R.id.form_app_name;
      HandForm appNameForm = rootView.findViewById(id);
      if (appNameForm == null) {
        break missingId;
      }

      id = R.id.form_version;
      // Found second here but passed last to the constructor. Only the constructor's parameter
      // order decides that this view lands in versionForm.
      HandForm versionForm = rootView.findViewById(id);
      if (versionForm == null) {
        break missingId;
      }

      id = R.id.from_email;
      HandForm emailForm = rootView.findViewById(id);
      if (emailForm == null) {
        break missingId;
      }

      id = R.id.iv_launcher;
      ImageView ivLauncher = rootView.findViewById(id);
      if (ivLauncher == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFaceAboutUsBinding((ConstraintLayout) rootView, appNameForm, emailForm,
          ivLauncher, llGroup, titleBar, versionForm);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
