/*
 * Wraps the web-view screen layout so callers reach its LinearLayout root, status view, title bar
 * and WebView through typed final fields instead of repeated lookups. Both inflate overloads
 * create the layout detached, add it to the parent on request, then pass the root to bind. bind
 * resolves each child once and builds the immutable holder.
 */
package com.calsalix.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsalix.lib_common.R;
import com.calsalix.lib_common.view.PublicTitleBar;

public final class LayoutBaseWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusView;

  @NonNull
  public final PublicTitleBar titleBar;

  @NonNull
  public final WebView webView;

  private LayoutBaseWebViewBinding(@NonNull LinearLayout rootView, @NonNull View statusView,
      @NonNull PublicTitleBar titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseWebViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, and the returned view
    // stays the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_base_web_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order, and the first missing one breaks out with id still holding its
    // resource ID, so the error names exactly that view.
    missingId: {
      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      PublicTitleBar titleBar = (PublicTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutBaseWebViewBinding((LinearLayout) rootView, statusView, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
