/*
 * Binds the popupwindow_hit_putaway layout: its LinearLayout root plus a MyButton, an ImageView, a
 * nested LinearLayout and a TextView. inflate creates the view tree and bind resolves the four
 * children by id. The fields are filled only from one completed lookup pass and stay fixed for the
 * binding's life.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class PopupwindowHitPutawayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton popBtn;

  @NonNull
  public final ImageView popDel;

  /**
   * popLl is resolved by the pop_ll id, unlike rootView, which is the inflated root itself.
   */
  @NonNull
  public final LinearLayout popLl;

  @NonNull
  public final TextView popNum;

  private PopupwindowHitPutawayBinding(@NonNull LinearLayout rootView, @NonNull MyButton popBtn,
      @NonNull ImageView popDel, @NonNull LinearLayout popLl, @NonNull TextView popNum) {
    this.rootView = rootView;
    this.popBtn = popBtn;
    this.popDel = popDel;
    this.popLl = popLl;
    this.popNum = popNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowHitPutawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowHitPutawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_hit_putaway, parent, false);
    if (attachToParent) {
      // Adding after inflation means that a true attachToParent still returns a binding over this
      // layout's root. It requires a non-null parent; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowHitPutawayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The four lookups run in the order pop_btn, pop_del, pop_ll, pop_num. id is rewritten
      // before each one, so an early break keeps the id that failed rather than a later one.
      id = R.id.pop_btn;
      MyButton popBtn = rootView.findViewById(id);
      if (popBtn == null) {
        break missingId;
      }

      id = R.id.pop_del;
      ImageView popDel = rootView.findViewById(id);
      if (popDel == null) {
        break missingId;
      }

      id = R.id.pop_ll;
      LinearLayout popLl = rootView.findViewById(id);
      if (popLl == null) {
        break missingId;
      }

      id = R.id.pop_num;
      TextView popNum = rootView.findViewById(id);
      if (popNum == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast requires a LinearLayout root.
      return new PopupwindowHitPutawayBinding((LinearLayout) rootView, popBtn, popDel, popLl,
          popNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
