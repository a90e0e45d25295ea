/*
 * Binds the face detail screen: a native ad view, three ConstraintLayout containers, an
 * ImageFilterView icon, a title bar and a title text. Instances come from inflate, which builds
 * the layout and passes its root to bind, or from bind on a root already inflated. All seven ids
 * are required, and bind throws on the first one it cannot find, so fields are never null.
 */
package com.midezo.face.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.midezo.face.R;
import com.midezo.face.common.view.HandTitleBar;
import com.calsalix.lib_ad.template.AdNativeView;
import com.calsalix.lib_common.view.hand.HandTextView;

public final class FragmentFaceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ad view is required like every other field. If it is absent from the layout, bind throws
   * before it looks up any later id.
   */
  @NonNull
  public final AdNativeView adNative;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clFace;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ImageFilterView ivIcon;

  @NonNull
  public final HandTitleBar titleBar;

  @NonNull
  public final HandTextView tvDetailTitle;

  private FragmentFaceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdNativeView adNative, @NonNull ConstraintLayout clDownload,
      @NonNull ConstraintLayout clFace, @NonNull ConstraintLayout clIcon,
      @NonNull ImageFilterView ivIcon, @NonNull HandTitleBar titleBar,
      @NonNull HandTextView tvDetailTitle) {
    this.rootView = rootView;
    this.adNative = adNative;
    this.clDownload = clDownload;
    this.clFace = clFace;
    this.clIcon = clIcon;
    this.ivIcon = ivIcon;
    this.titleBar = titleBar;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent only supplying layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow alphabetical id order, from ad_native through tv_detail_title.
    missingId: {
      id = R.id.ad_native;
      AdNativeView adNative = rootView.findViewById(id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = rootView.findViewById(id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.cl_face;
      ConstraintLayout clFace = rootView.findViewById(id);
      if (clFace == null) {
        break missingId;
      }

      id = R.id.cl_icon;
      ConstraintLayout clIcon = rootView.findViewById(id);
      if (clIcon == null) {
        break missingId;
      }

      // The search covers only this root's subtree, so the same id used in other layouts does not
      // matter here.
      id = R.id.iv_icon;
      ImageFilterView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      HandTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      HandTextView tvDetailTitle = rootView.findViewById(id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // If an id appears more than once under the root, only one of those views is bound. The root
      // must be a ConstraintLayout for the cast to succeed.
      return new FragmentFaceDetailBinding((ConstraintLayout) rootView, adNative, clDownload, clFace,
          clIcon, ivIcon, titleBar, tvDetailTitle);
    }
    // id still holds the id that failed, turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
