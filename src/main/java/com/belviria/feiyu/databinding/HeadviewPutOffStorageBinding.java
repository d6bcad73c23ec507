/*
 * Binds the views of R.layout.headview_put_off_storage: a numeric keypad of ten digit buttons plus
 * two confirm and two delete buttons, a sancode_code EditText with its image, and the soft-keypad
 * containers. Callers either use inflate, which inflates the layout and hands the new root to
 * bind, or call bind directly on a root they already hold. bind looks up all nineteen child ids in
 * a fixed order and either returns an instance holding every one of them or throws on the first id
 * it cannot find. An instance keeps only these view references and no other state.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyImageView;
import com.belviria.feiyu.view.MyLinearLayout;
import com.belviria.feiyu.view.MyTextView;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views it was built from.
 */
public final class HeadviewPutOffStorageBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout, so a root of another class fails with a
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Digit keys 0 to 9 are held in btnNum0 through btnNum9, each bound from the matching btn_num_N
   * id.
   */
  @NonNull
  public final MyButton btnNum0;

  @NonNull
  public final MyButton btnNum1;

  @NonNull
  public final MyButton btnNum2;

  @NonNull
  public final MyButton btnNum3;

  @NonNull
  public final MyButton btnNum4;

  @NonNull
  public final MyButton btnNum5;

  @NonNull
  public final MyButton btnNum6;

  @NonNull
  public final MyButton btnNum7;

  @NonNull
  public final MyButton btnNum8;

  @NonNull
  public final MyButton btnNum9;

  /**
   * The two confirm keys and two delete keys are bound separately, and the layout must contain all
   * four or bind throws.
   */
  @NonNull
  public final MyButton btnNumConfirm;

  @NonNull
  public final MyButton btnNumConfirm2;

  @NonNull
  public final MyButton btnNumDel;

  @NonNull
  public final MyButton btnNumDel2;

  /**
   * Typed as MyTextView, so the view at head_img_soft must be a MyTextView or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MyTextView headImgSoft;

  @NonNull
  public final MyLinearLayout headLlSoft;

  @NonNull
  public final MyImageView imgScancode;

  @NonNull
  public final LinearLayout llSoft;

  @NonNull
  public final EditText sancodeCode;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private HeadviewPutOffStorageBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnNum0,
      @NonNull MyButton btnNum1, @NonNull MyButton btnNum2, @NonNull MyButton btnNum3,
      @NonNull MyButton btnNum4, @NonNull MyButton btnNum5, @NonNull MyButton btnNum6,
      @NonNull MyButton btnNum7, @NonNull MyButton btnNum8, @NonNull MyButton btnNum9,
      @NonNull MyButton btnNumConfirm, @NonNull MyButton btnNumConfirm2,
      @NonNull MyButton btnNumDel, @NonNull MyButton btnNumDel2, @NonNull MyTextView headImgSoft,
      @NonNull MyLinearLayout headLlSoft, @NonNull MyImageView imgScancode,
      @NonNull LinearLayout llSoft, @NonNull EditText sancodeCode) {
    this.rootView = rootView;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.btnNumConfirm = btnNumConfirm;
    this.btnNumConfirm2 = btnNumConfirm2;
    this.btnNumDel = btnNumDel;
    this.btnNumDel2 = btnNumDel2;
    this.headImgSoft = headImgSoft;
    this.headLlSoft = headLlSoft;
    this.imgScancode = imgScancode;
    this.llSoft = llSoft;
    this.sancodeCode = sancodeCode;
  }

  /**
   * Returns the root that was passed to bind; callers place this view on screen rather than the
   * individual fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent and no attach, so the root's layout_
   * attributes get no parent to produce layout params from.
   */
  @NonNull
  public static HeadviewPutOffStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadviewPutOffStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes produce matching layout params, while
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.headview_put_off_storage, parent, false);
    // Attaching is done by hand after inflation, so bind below always receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadviewPutOffStorageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below with id still
    // set to that lookup's id; the block is left only through a break or the return.
    missingId: {
      // id is overwritten before each lookup, so if btn_num_0 to btn_num_2 are found but btn_num_3
      // is missing, id equals R.id.btn_num_3 when the block is left and that name is reported.
      id = R.id.btn_num_0;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id; a view with the id but of another class fails on this assignment with a
      // ClassCastException instead.
      MyButton btnNum0 = rootView.findViewById(id);
      if (btnNum0 == null) {
        break missingId;
      }

      id = R.id.btn_num_1;
      MyButton btnNum1 = rootView.findViewById(id);
      if (btnNum1 == null) {
        break missingId;
      }

      id = R.id.btn_num_2;
      MyButton btnNum2 = rootView.findViewById(id);
      if (btnNum2 == null) {
        break missingId;
      }

      id = R.id.btn_num_3;
      MyButton btnNum3 = rootView.findViewById(id);
      if (btnNum3 == null) {
        break missingId;
      }

      id = R.id.btn_num_4;
      MyButton btnNum4 = rootView.findViewById(id);
      if (btnNum4 == null) {
        break missingId;
      }

      id = R.id.btn_num_5;
      MyButton btnNum5 = rootView.findViewById(id);
      if (btnNum5 == null) {
        break missingId;
      }

      id = R.id.btn_num_6;
      MyButton btnNum6 = rootView.findViewById(id);
      if (btnNum6 == null) {
        break missingId;
      }

      id = R.id.btn_num_7;
      MyButton btnNum7 = rootView.findViewById(id);
      if (btnNum7 == null) {
        break missingId;
      }

      id = R.id.btn_num_8;
      MyButton btnNum8 = rootView.findViewById(id);
      if (btnNum8 == null) {
        break missingId;
      }

      id = R.id.btn_num_9;
      MyButton btnNum9 = rootView.findViewById(id);
      if (btnNum9 == null) {
        break missingId;
      }

      id = R.id.btn_num_confirm;
      MyButton btnNumConfirm = rootView.findViewById(id);
      if (btnNumConfirm == null) {
        break missingId;
      }

      id = R.id.btn_num_confirm2;
      MyButton btnNumConfirm2 = rootView.findViewById(id);
      if (btnNumConfirm2 == null) {
        break missingId;
      }

      id = R.id.btn_num_del;
      MyButton btnNumDel = rootView.findViewById(id);
      if (btnNumDel == null) {
        break missingId;
      }

      id = R.id.btn_num_del2;
      MyButton btnNumDel2 = rootView.findViewById(id);
      if (btnNumDel2 == null) {
        break missingId;
      }

      id = R.id.head_img_soft;
      MyTextView headImgSoft = rootView.findViewById(id);
      if (headImgSoft == null) {
        break missingId;
      }

      id = R.id.head_ll_soft;
      MyLinearLayout headLlSoft = rootView.findViewById(id);
      if (headLlSoft == null) {
        break missingId;
      }

      id = R.id.img_scancode;
      MyImageView imgScancode = rootView.findViewById(id);
      if (imgScancode == null) {
        break missingId;
      }

      id = R.id.ll_soft;
      LinearLayout llSoft = rootView.findViewById(id);
      if (llSoft == null) {
        break missingId;
      }

      id = R.id.sancode_code;
      EditText sancodeCode = rootView.findViewById(id);
      if (sancodeCode == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new HeadviewPutOffStorageBinding((LinearLayout) rootView, btnNum0, btnNum1, btnNum2,
          btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9, btnNumConfirm,
          btnNumConfirm2, btnNumDel, btnNumDel2, headImgSoft, headLlSoft, imgScancode, llSoft,
          sancodeCode);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message identifies
    // exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
