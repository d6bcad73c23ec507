/*
 * Wires RealNameAttestationActivity's layout into its fields and click handling. The constructor
 * looks up each view by id under the source view, casts it to the field's declared type and
 * assigns it straight to the activity's fields, so those fields cannot be private. Ten views get a
 * listener that forwards to the single onViewClicked(View): tv_type, tv_address, the seven image
 * views and btn. That method must therefore branch on the view id. The views that carry listeners
 * are kept here so unbind can detach them; unbind reverses all of it and may run only once.
 */
package com.belviria.feiyu.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyTextView;
import com.belviria.feiyu.view.XCRoundRectImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RealNameAttestationActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, and that null also marks the bindings as
   * cleared.
   */
  private RealNameAttestationActivity target;

  /**
   * Kept only so unbind can remove the click listener; every bound...View field below follows the
   * same pattern.
   */
  private View boundTvTypeView;

  private View boundTvAddressView;

  private View boundImgIdcardZView;

  private View boundImgIdcardBView;

  private View boundImgIdcardSView;

  private View boundImgStory1View;

  private View boundImgStory2View;

  private View boundImgStory3View;

  private View boundImgStory4View;

  private View boundBtnView;

  @UiThread
  public RealNameAttestationActivity_ViewBinding(RealNameAttestationActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source makes Utils.findRequiredView throw IllegalStateException with the
   * quoted description in its message, and a view of the wrong class makes castView throw as well.
   */
  @UiThread
  public RealNameAttestationActivity_ViewBinding(final RealNameAttestationActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is fetched once as a plain View, then cast for
    // the field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    boundTvTypeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous one, so a rapid double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.etAreaName = Utils.findRequiredViewAsType(source, R.id.et_area_name, "field 'etAreaName'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdcardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'etIdcardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", MyTextView.class);
    boundTvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.cbTabOne = Utils.findRequiredViewAsType(source, R.id.cb_tab_one, "field 'cbTabOne'", CheckBox.class);
    target.cbTabTwo = Utils.findRequiredViewAsType(source, R.id.cb_tab_two, "field 'cbTabTwo'", CheckBox.class);
    // Each of the seven image views gets the same treatment as tv_type: a field typed
    // XCRoundRectImageView plus a listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_idcard_z, "field 'imgIdcardZ' and method 'onViewClicked'");
    target.imgIdcardZ = Utils.castView(view, R.id.img_idcard_z, "field 'imgIdcardZ'", XCRoundRectImageView.class);
    boundImgIdcardZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard_b, "field 'imgIdcardB' and method 'onViewClicked'");
    target.imgIdcardB = Utils.castView(view, R.id.img_idcard_b, "field 'imgIdcardB'", XCRoundRectImageView.class);
    boundImgIdcardBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard_s, "field 'imgIdcardS' and method 'onViewClicked'");
    target.imgIdcardS = Utils.castView(view, R.id.img_idcard_s, "field 'imgIdcardS'", XCRoundRectImageView.class);
    boundImgIdcardSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_story_1, "field 'imgStory1' and method 'onViewClicked'");
    target.imgStory1 = Utils.castView(view, R.id.img_story_1, "field 'imgStory1'", XCRoundRectImageView.class);
    boundImgStory1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_story_2, "field 'imgStory2' and method 'onViewClicked'");
    target.imgStory2 = Utils.castView(view, R.id.img_story_2, "field 'imgStory2'", XCRoundRectImageView.class);
    boundImgStory2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_story_3, "field 'imgStory3' and method 'onViewClicked'");
    target.imgStory3 = Utils.castView(view, R.id.img_story_3, "field 'imgStory3'", XCRoundRectImageView.class);
    boundImgStory3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_story_4, "field 'imgStory4' and method 'onViewClicked'");
    target.imgStory4 = Utils.castView(view, R.id.img_story_4, "field 'imgStory4'", XCRoundRectImageView.class);
    boundImgStory4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn must be a MyButton in the layout; any other class makes castView throw before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", MyButton.class);
    boundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAttestationActivity target = this.target;
    // A second call finds target already null and throws, because the fields it would clear are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above is in force for every later call.
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; activity code that
    // uses them after unbind gets a NullPointerException.
    target.tvType = null;
    target.etAreaName = null;
    target.etTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etIdcardNum = null;
    target.tvAddress = null;
    target.etAddressDetail = null;
    target.tvIntro = null;
    target.cbTabOne = null;
    target.cbTabTwo = null;
    target.imgIdcardZ = null;
    target.imgIdcardB = null;
    target.imgIdcardS = null;
    target.imgStory1 = null;
    target.imgStory2 = null;
    target.imgStory3 = null;
    target.imgStory4 = null;
    target.btn = null;
    target.smoothRefreshLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the bound...View field is then nulled so this binding holds no views
    // either.
    boundTvTypeView.setOnClickListener(null);
    boundTvTypeView = null;
    boundTvAddressView.setOnClickListener(null);
    boundTvAddressView = null;
    boundImgIdcardZView.setOnClickListener(null);
    boundImgIdcardZView = null;
    boundImgIdcardBView.setOnClickListener(null);
    boundImgIdcardBView = null;
    boundImgIdcardSView.setOnClickListener(null);
    boundImgIdcardSView = null;
    boundImgStory1View.setOnClickListener(null);
    boundImgStory1View = null;
    boundImgStory2View.setOnClickListener(null);
    boundImgStory2View = null;
    boundImgStory3View.setOnClickListener(null);
    boundImgStory3View = null;
    boundImgStory4View.setOnClickListener(null);
    boundImgStory4View = null;
    boundBtnView.setOnClickListener(null);
    boundBtnView = null;
  }
}
