/*
 * Binds the view_activity_top_bar_mb3 layout, a RelativeLayout root holding an AppCompatImageView
 * and two TextViews, to typed fields. Unlike the other top-bar bindings here, it looks up
 * img_toobar_setting instead of iv_flash, alongside tv_back and tv_toobar_title. inflate builds
 * and optionally attaches the tree, then bind resolves the children in that order. bind throws
 * NullPointerException naming the first one not found.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ViewActivityTopBarMb3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgToobarSetting;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvToobarTitle;

  private ViewActivityTopBarMb3Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgToobarSetting, @NonNull TextView tvBack,
      @NonNull TextView tvToobarTitle) {
    this.rootView = rootView;
    this.imgToobarSetting = imgToobarSetting;
    this.tvBack = tvBack;
    this.tvToobarTitle = tvToobarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityTopBarMb3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityTopBarMb3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets it directly; addView then attaches it, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_activity_top_bar_mb3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityTopBarMb3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.img_toobar_setting;
      // The found view is cast to AppCompatImageView, so a plain ImageView under this id would
      // throw ClassCastException rather than report a missing view.
      AppCompatImageView imgToobarSetting = rootView.findViewById(id);
      if (imgToobarSetting == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_toobar_title;
      TextView tvToobarTitle = rootView.findViewById(id);
      if (tvToobarTitle == null) {
        break missingId;
      }

      // A non-RelativeLayout root makes this cast throw ClassCastException even after all children
      // were found.
      return new ViewActivityTopBarMb3Binding((RelativeLayout) rootView, imgToobarSetting, tvBack,
          tvToobarTitle);
    }
    // id is the first lookup that came back null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
