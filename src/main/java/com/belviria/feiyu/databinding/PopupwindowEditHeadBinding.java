/*
 * Holds direct references to the three MyButton views of the popupwindow_edit_head layout under
 * its LinearLayout root. Both inflate overloads end in bind, which looks each view up by id and
 * either builds the binding or throws. The constructor is private, so every instance comes from
 * bind with all fields set and non-null.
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
import com.belviria.feiyu.view.MyButton;

public final class PopupwindowEditHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton popEditAlbum;

  @NonNull
  public final MyButton popEditCancel;

  @NonNull
  public final MyButton popEditPhotograph;

  private PopupwindowEditHeadBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton popEditAlbum, @NonNull MyButton popEditCancel,
      @NonNull MyButton popEditPhotograph) {
    this.rootView = rootView;
    this.popEditAlbum = popEditAlbum;
    this.popEditCancel = popEditCancel;
    this.popEditPhotograph = popEditPhotograph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout's own root, not the parent, reaches bind, while a
    // non-null parent still supplies layout params. An attachToParent of true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.popupwindow_edit_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowEditHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves the failing id in it. For example,
      // with album present but cancel and photograph both absent, the lookups stop at cancel and
      // the message names pop_edit_cancel.
      id = R.id.pop_edit_album;
      MyButton popEditAlbum = rootView.findViewById(id);
      if (popEditAlbum == null) {
        break missingId;
      }

      id = R.id.pop_edit_cancel;
      MyButton popEditCancel = rootView.findViewById(id);
      if (popEditCancel == null) {
        break missingId;
      }

      id = R.id.pop_edit_photograph;
      MyButton popEditPhotograph = rootView.findViewById(id);
      if (popEditPhotograph == null) {
        break missingId;
      }

      return new PopupwindowEditHeadBinding((LinearLayout) rootView, popEditAlbum, popEditCancel,
          popEditPhotograph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
