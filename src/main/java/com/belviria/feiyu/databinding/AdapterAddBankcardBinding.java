/*
 * Binds the add-bankcard row layout, which exposes only its LinearLayout root and no child views.
 * inflate works as in the other bindings. bind has nothing to look up, so it only checks and casts
 * the root.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class AdapterAddBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterAddBankcardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the LinearLayout row itself is returned. Asking to attach with a
    // null parent throws.
    View root = inflater.inflate(R.layout.adapter_add_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddBankcardBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check: a null view fails here with the message
    // rootView, rather than at the cast or at some later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new AdapterAddBankcardBinding((LinearLayout) rootView);
  }
}
