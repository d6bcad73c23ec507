/*
 * Binds the web-view layout: a ConstraintLayout root with one WebView child. Both inflate
 * overloads lead into bind. bind throws NullPointerException naming the id when the WebView is
 * absent, so mWebView is set in every instance.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only stores this reference; it performs no WebView setup of any kind.
   */
  @NonNull
  public final WebView mWebView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the view handed to bind is this layout's
    // ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    WebView mWebView = rootView.findViewById(R.id.mWebView);
    if (mWebView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mWebView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting to ConstraintLayout throws ClassCastException if the bound root is of another type.
    return new ActivityWebViewBinding((ConstraintLayout) rootView, mWebView);
  }
}
