/*
 * Binds the activity_move_expressage layout, whose root is a SmoothRefreshLayout, to fields for
 * one MyButton, two MyTextViews, four TextViews and a MyImageView. Inflation passes the root to
 * bind, which looks these eight views up by id in order and throws a NullPointerException naming
 * the first one missing. Unlike the other fields, smoothRefreshLayout is not looked up: it is the
 * root itself, so it and getRoot refer to the same object.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyTextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public final class ActivityMoveExpressageBinding implements ViewBinding {
  @NonNull
  private final SmoothRefreshLayout rootView;

  @NonNull
  public final MyButton btn;

  /**
   * moveEtFloor and moveEtNum are MyTextView, while moveEtPlace and the three save fields are
   * plain TextView. If a view's class changes in the layout, the field type must change with it,
   * or the cast in bind fails.
   */
  @NonNull
  public final MyTextView moveEtFloor;

  @NonNull
  public final MyTextView moveEtNum;

  @NonNull
  public final TextView moveEtPlace;

  @NonNull
  public final TextView saveEtFloor;

  @NonNull
  public final TextView saveEtNum;

  @NonNull
  public final TextView saveEtPlace;

  @NonNull
  public final MyImageView scancode;

  /**
   * This is the same instance as rootView, only under a public name; refreshing through either one
   * affects the same view.
   */
  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  private ActivityMoveExpressageBinding(@NonNull SmoothRefreshLayout rootView,
      @NonNull MyButton btn, @NonNull MyTextView moveEtFloor, @NonNull MyTextView moveEtNum,
      @NonNull TextView moveEtPlace, @NonNull TextView saveEtFloor, @NonNull TextView saveEtNum,
      @NonNull TextView saveEtPlace, @NonNull MyImageView scancode,
      @NonNull SmoothRefreshLayout smoothRefreshLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.moveEtFloor = moveEtFloor;
    this.moveEtNum = moveEtNum;
    this.moveEtPlace = moveEtPlace;
    this.saveEtFloor = saveEtFloor;
    this.saveEtNum = saveEtNum;
    this.saveEtPlace = saveEtPlace;
    this.scancode = scancode;
    this.smoothRefreshLayout = smoothRefreshLayout;
  }

  @Override
  @NonNull
  public SmoothRefreshLayout getRoot() {
    // Returns the same object as the smoothRefreshLayout field.
    return rootView;
  }

  @NonNull
  public static ActivityMoveExpressageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveExpressageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done below by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_move_expressage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMoveExpressageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; for example, if scancode alone is missing, all seven earlier
    // views are found and the break reports R.id.scancode.
    missingId: {
      id = R.id.btn;
      MyButton btn = (MyButton) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.move_et_floor;
      MyTextView moveEtFloor = (MyTextView) rootView.findViewById(id);
      if (moveEtFloor == null) {
        break missingId;
      }

      id = R.id.move_et_num;
      MyTextView moveEtNum = (MyTextView) rootView.findViewById(id);
      if (moveEtNum == null) {
        break missingId;
      }

      id = R.id.move_et_place;
      TextView moveEtPlace = (TextView) rootView.findViewById(id);
      if (moveEtPlace == null) {
        break missingId;
      }

      id = R.id.save_et_floor;
      TextView saveEtFloor = (TextView) rootView.findViewById(id);
      if (saveEtFloor == null) {
        break missingId;
      }

      id = R.id.save_et_num;
      TextView saveEtNum = (TextView) rootView.findViewById(id);
      if (saveEtNum == null) {
        break missingId;
      }

      id = R.id.save_et_place;
      TextView saveEtPlace = (TextView) rootView.findViewById(id);
      if (saveEtPlace == null) {
        break missingId;
      }

      id = R.id.scancode;
      MyImageView scancode = (MyImageView) rootView.findViewById(id);
      if (scancode == null) {
        break missingId;
      }

      // No lookup or null check is needed, because rootView itself is the view; only the cast can
      // fail, with a ClassCastException.
      SmoothRefreshLayout smoothRefreshLayout = (SmoothRefreshLayout) rootView;

      // rootView is cast twice to the same type and passed as both the root and
      // smoothRefreshLayout.
      return new ActivityMoveExpressageBinding((SmoothRefreshLayout) rootView, btn, moveEtFloor,
          moveEtNum, moveEtPlace, saveEtFloor, saveEtNum, saveEtPlace, scancode,
          smoothRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the failed id to its package:type/entry name for the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
