/*
 * Holds typed references to a reusable form row: check box, arrow, avatar, icon, title and
 * subtitle texts, and bottom divider, with the ConstraintLayout root doubling as formLayout.
 * inflate creates the row detached, adds it to the parent on request, then calls bind. bind looks
 * up each child by ID and either returns the filled holder or throws, naming the first ID it could
 * not find.
 */
package com.calsalix.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calsalix.lib_common.R;

public final class LayoutPublicFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ImageView ivFormArrow;

  @NonNull
  public final ImageFilterView ivFormAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFormSubTitle;

  @NonNull
  public final TextView tvFormTitle;

  @NonNull
  public final View viewFormBottomLine;

  /**
   * Parameter names differ from the fields they fill: formIv becomes formLayout, arrow
   * ivFormArrow, image ivFormAvatar, icon ivIcon, secondTitle tvFormSubTitle, title tvFormTitle
   * and view viewFormBottomLine.
   */
  private LayoutPublicFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout formIv,
      @NonNull ImageView arrow, @NonNull ImageFilterView image, @NonNull ImageView icon,
      @NonNull TextView secondTitle, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.formLayout = formIv;
    this.ivFormArrow = arrow;
    this.ivFormAvatar = image;
    this.ivIcon = icon;
    this.tvFormSubTitle = secondTitle;
    this.tvFormTitle = title;
    this.viewFormBottomLine = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublicFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added afterwards so the returned
    // view stays the row's own root.
    View root = inflater.inflate(R.layout.layout_public_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublicFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is check box, arrow, avatar, icon, subtitle, title, bottom line. If both the
    // avatar and the title are missing, the exception names iv_form_avatar, because the block
    // stops at the first null.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // formLayout is the root itself, so it needs no lookup and cannot be missing, but a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout formIv = (ConstraintLayout) rootView;

      id = R.id.iv_form_arrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_form_avatar;
      // The view under iv_form_avatar must be an ImageFilterView; a plain ImageView there fails
      // with ClassCastException rather than the missing-view error.
      ImageFilterView image = (ImageFilterView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_form_sub_title;
      TextView secondTitle = (TextView) rootView.findViewById(id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.tv_form_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_form_bottom_line;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new LayoutPublicFormBinding((ConstraintLayout) rootView, checkBox, formIv, arrow,
          image, icon, secondTitle, title, view);
    }
    // This is reached only through a break, so id always holds the failed lookup; getResourceName
    // turns the number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
