/*
 * Binds a layout holding a native ad view, six HandForm rows, a launcher image, a parent
 * LinearLayout and two text views. inflate creates the tree from fragment_face_mine and passes the
 * root to bind, which runs eleven lookups in field order. A binding is constructed only after
 * every lookup succeeds, so all eleven public fields are non-null. The first missing id ends the
 * search and is reported by resource name in a NullPointerException.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.midezo.face.common.view.HandForm;
import com.calsalix.lib_ad.template.AdNativeView;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentFaceMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdNativeView adNative;

  @NonNull
  public final HandForm formAbout;

  @NonNull
  public final HandForm formFavorite;

  @NonNull
  public final HandForm formHistory;

  @NonNull
  public final HandForm formMine;

  @NonNull
  public final HandForm formPrivacy;

  @NonNull
  public final HandForm formUserAgreement;

  @NonNull
  public final ImageFilterView ivLauncher;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final HandTextView tvSubTitle;

  @NonNull
  public final HandTextView tvTitle;

  /**
   * The twelve arguments follow the field order, and bind passes them positionally, so reordering
   * parameters without updating that call would misassign the same-typed HandForm values without a
   * compile error.
   */
  private FragmentFaceMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdNativeView adNative, @NonNull HandForm formAbout, @NonNull HandForm formFavorite,
      @NonNull HandForm formHistory, @NonNull HandForm formMine, @NonNull HandForm formPrivacy,
      @NonNull HandForm formUserAgreement, @NonNull ImageFilterView ivLauncher,
      @NonNull LinearLayout llParent, @NonNull HandTextView tvSubTitle,
      @NonNull HandTextView tvTitle) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.formAbout = formAbout;
    this.formFavorite = formFavorite;
    this.formHistory = formHistory;
    this.formMine = formMine;
    this.formPrivacy = formPrivacy;
    this.formUserAgreement = formUserAgreement;
    this.ivLauncher = ivLauncher;
    this.llParent = llParent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_mine, parent, false);
    // When attachToParent is true, the root is added to parent after inflation, and parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceMineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ad_native;
      AdNativeView adNative = (AdNativeView) rootView.findViewById(id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.form_about;
      HandForm formAbout = (HandForm) rootView.findViewById(id);
      if (formAbout == null) {
        break missingId;
      }

      id = R.id.form_favorite;
      HandForm formFavorite = (HandForm) rootView.findViewById(id);
      if (formFavorite == null) {
        break missingId;
      }

      id = R.id.form_history;
      HandForm formHistory = (HandForm) rootView.findViewById(id);
      if (formHistory == null) {
        break missingId;
      }

      id = R.id.form_mine;
      HandForm formMine = (HandForm) rootView.findViewById(id);
      if (formMine == null) {
        break missingId;
      }

      id = R.id.form_privacy;
      HandForm formPrivacy = (HandForm) rootView.findViewById(id);
      if (formPrivacy == null) {
        break missingId;
      }

      id = R.id.form_user_agreement;
      HandForm formUserAgreement = (HandForm) rootView.findViewById(id);
      if (formUserAgreement == null) {
        break missingId;
      }

      id = R.id.iv_launcher;
      // ImageFilterView comes from the ConstraintLayout library's utils package, so the view under
      // iv_launcher must be that class or a subclass for the cast to succeed.
      ImageFilterView ivLauncher = (ImageFilterView) rootView.findViewById(id);
      if (ivLauncher == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = (LinearLayout) rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      HandTextView tvSubTitle = (HandTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is the last lookup, so reaching the constructor means all eleven ids resolved.
      HandTextView tvTitle = (HandTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentFaceMineBinding((ConstraintLayout) rootView, adNative, formAbout,
          formFavorite, formHistory, formMine, formPrivacy, formUserAgreement, ivLauncher, llParent,
          tvSubTitle, tvTitle);
    }
    // Example: if tv_sub_title alone is absent, nine lookups succeed, id holds R.id.tv_sub_title,
    // and the message ends with a name of the form package:id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
