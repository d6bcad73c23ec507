/*
 * Binds the footview_expressage_detail layout, a FrameLayout root with one required image view,
 * and exposes that image through a typed field. inflate builds the tree from the layout and
 * delegates to bind, which looks up the image by id and throws if it is absent.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class FootviewExpressageDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView haveImage;

  private FootviewExpressageDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView haveImage) {
    this.rootView = rootView;
    this.haveImage = haveImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootviewExpressageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootviewExpressageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; a true attachToParent
    // then adds the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.footview_expressage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootviewExpressageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Single-check form of the labeled block: a missing have_image breaks to the throw below with
    // id still set to R.id.have_image, so the message names it; otherwise the root is cast to
    // FrameLayout and wrapped.
    missingId: {
      id = R.id.have_image;
      AppCompatImageView haveImage = rootView.findViewById(id);
      if (haveImage == null) {
        break missingId;
      }

      return new FootviewExpressageDetailBinding((FrameLayout) rootView, haveImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
