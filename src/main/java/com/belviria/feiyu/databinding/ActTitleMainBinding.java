/*
 * Holds typed references to a title-bar layout from act_title_main: its root LinearLayout and
 * eight views inside it. Either inflate overload builds the view tree and passes it to bind, or a
 * caller passes an existing tree straight to bind. bind looks up each required id in a fixed order
 * and builds the instance only when all of them are found. Otherwise it throws and names the first
 * missing id. Every field is final and is set once by the private constructor.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActTitleMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actTitleMain;

  @NonNull
  public final TextView actTitleMainContent;

  @NonNull
  public final LinearLayout actTitleMainLeft;

  @NonNull
  public final ImageView actTitleMainLeftImg;

  @NonNull
  public final TextView actTitleMainLeftTv;

  @NonNull
  public final LinearLayout actTitleMainLlRight;

  @NonNull
  public final TextView actTitleMainRight;

  /**
   * titleView is the root layout itself rather than a child found by id, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final View vFlag;

  private ActTitleMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actTitleMain, @NonNull TextView actTitleMainContent,
      @NonNull LinearLayout actTitleMainLeft, @NonNull ImageView actTitleMainLeftImg,
      @NonNull TextView actTitleMainLeftTv, @NonNull LinearLayout actTitleMainLlRight,
      @NonNull TextView actTitleMainRight, @NonNull LinearLayout titleView, @NonNull View vFlag) {
    this.rootView = rootView;
    this.actTitleMain = actTitleMain;
    this.actTitleMainContent = actTitleMainContent;
    this.actTitleMainLeft = actTitleMainLeft;
    this.actTitleMainLeftImg = actTitleMainLeftImg;
    this.actTitleMainLeftTv = actTitleMainLeftTv;
    this.actTitleMainLlRight = actTitleMainLlRight;
    this.actTitleMainRight = actTitleMainRight;
    this.titleView = titleView;
    this.vFlag = vFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTitleMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTitleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params suit that container, but false stops
    // inflate from attaching it. Attaching happens below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_title_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTitleMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, past the return, to the throw below. If
    // both act_title_main_content and act_title_main_right are absent, the content id is the one
    // named.
    missingId: {
      id = R.id.act_title_main;
      // A null result means no view in the tree has this id. A view with this id that is not a
      // RelativeLayout makes the cast throw ClassCastException.
      RelativeLayout actTitleMain = (RelativeLayout) rootView.findViewById(id);
      if (actTitleMain == null) {
        break missingId;
      }

      id = R.id.act_title_main_content;
      TextView actTitleMainContent = (TextView) rootView.findViewById(id);
      if (actTitleMainContent == null) {
        break missingId;
      }

      id = R.id.act_title_main_left;
      LinearLayout actTitleMainLeft = (LinearLayout) rootView.findViewById(id);
      if (actTitleMainLeft == null) {
        break missingId;
      }

      id = R.id.act_title_main_left_img;
      ImageView actTitleMainLeftImg = (ImageView) rootView.findViewById(id);
      if (actTitleMainLeftImg == null) {
        break missingId;
      }

      id = R.id.act_title_main_left_tv;
      TextView actTitleMainLeftTv = (TextView) rootView.findViewById(id);
      if (actTitleMainLeftTv == null) {
        break missingId;
      }

      id = R.id.act_title_main_ll_right;
      LinearLayout actTitleMainLlRight = (LinearLayout) rootView.findViewById(id);
      if (actTitleMainLlRight == null) {
        break missingId;
      }

      id = R.id.act_title_main_right;
      TextView actTitleMainRight = (TextView) rootView.findViewById(id);
      if (actTitleMainRight == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot break out. A root that is not
      // a LinearLayout throws ClassCastException instead.
      LinearLayout titleView = (LinearLayout) rootView;

      id = R.id.v_flag;
      // v_flag is kept as a plain View, so a view of any type with this id is accepted.
      View vFlag = rootView.findViewById(id);
      if (vFlag == null) {
        break missingId;
      }

      return new ActTitleMainBinding((LinearLayout) rootView, actTitleMain, actTitleMainContent,
          actTitleMainLeft, actTitleMainLeftImg, actTitleMainLeftTv, actTitleMainLlRight,
          actTitleMainRight, titleView, vFlag);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
