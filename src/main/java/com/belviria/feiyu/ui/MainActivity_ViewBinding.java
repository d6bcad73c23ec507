/*
 * Links MainActivity's fields to views in its layout and routes their clicks back to the activity.
 * The constructor finds each required view by id, checks its type and stores it in the activity's
 * field. For clickable views it installs a debouncing listener that calls onViewClicked, or
 * onClicked for the two agreement views. It also keeps its own reference to each of the 19
 * clickable views so unbind can detach their listeners. unbind clears the activity's fields and
 * these references, and may run only once per binding.
 */
package com.belviria.feiyu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;
import com.belviria.feiyu.view.MyLinearLayout;
import com.belviria.feiyu.view.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as a second call.
   */
  private MainActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can remove it. The
   * activity's fields cannot be used for this because four of these views have no activity field.
   */
  private View homeLlFindView;

  private View homeLlUpView;

  private View homeLlListView;

  private View homeLlOperationView;

  private View homeLlRecommendView;

  private View homeLlJoinView;

  private View mineImgHeadView;

  private View mineBtnLoginView;

  private View mineBtnRegisterView;

  private View mineTvMinedataView;

  private View mineTvChanggePsdView;

  private View mineTvPriceView;

  private View mineTvMsgPriceView;

  private View mineTvMycardView;

  private View mineTvSetView;

  private View tvAgreementView;

  private View tvAgreement2View;

  private View homeLlTaketheListView;

  private View homeLlStrandedInAView;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set or the lookups fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. All lookups happen in this constructor, so one
   * missing or mistyped view makes the whole binding throw, and no view after it is bound.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; it holds the untyped view while that view is cast, stored
    // and given a listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text names the field in the
    // exception thrown when the id is absent or the view has another type.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // Clickable views take two steps. findRequiredView comes first so the untyped reference can be
    // kept for unbind, then castView fills the typed field.
    view = Utils.findRequiredView(source, R.id.home_ll_find, "field 'homeLlFind' and method 'onViewClicked'");
    // castView throws if the found view is not a MyLinearLayout, and its message names the field.
    target.homeLlFind = Utils.castView(view, R.id.home_ll_find, "field 'homeLlFind'", MyLinearLayout.class);
    // Kept only so unbind can clear this view's listener.
    homeLlFindView = view;
    // DebouncingOnClickListener drops further clicks until the main loop has run after an accepted
    // click, and this holds across all such listeners. A quick double tap therefore reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One activity method receives the clicked view for many views, so it must branch on the
        // view's id to tell them apart.
        target.onViewClicked(v);
      }
    });
    // The remaining home rows repeat the same find, cast, keep and listen steps, each with its own
    // id and its own kept View field.
    view = Utils.findRequiredView(source, R.id.home_ll_up, "field 'homeLlUp' and method 'onViewClicked'");
    target.homeLlUp = Utils.castView(view, R.id.home_ll_up, "field 'homeLlUp'", MyLinearLayout.class);
    homeLlUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_list, "field 'homeLlList' and method 'onViewClicked'");
    target.homeLlList = Utils.castView(view, R.id.home_ll_list, "field 'homeLlList'", MyLinearLayout.class);
    homeLlListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_operation, "field 'homeLlOperation' and method 'onViewClicked'");
    target.homeLlOperation = Utils.castView(view, R.id.home_ll_operation, "field 'homeLlOperation'", MyLinearLayout.class);
    homeLlOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_recommend, "field 'homeLlRecommend' and method 'onViewClicked'");
    target.homeLlRecommend = Utils.castView(view, R.id.home_ll_recommend, "field 'homeLlRecommend'", MyLinearLayout.class);
    homeLlRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click binding use the one-step lookup and get no kept reference in this class.
    target.homeImgRecommend = Utils.findRequiredViewAsType(source, R.id.home_img_recommend, "field 'homeImgRecommend'", ImageView.class);
    target.homeTvRecommend = Utils.findRequiredViewAsType(source, R.id.home_tv_recommend, "field 'homeTvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_ll_join, "field 'homeLlJoin' and method 'onViewClicked'");
    target.homeLlJoin = Utils.castView(view, R.id.home_ll_join, "field 'homeLlJoin'", MyLinearLayout.class);
    homeLlJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeImgAdvantage = Utils.findRequiredViewAsType(source, R.id.home_img_advantage, "field 'homeImgAdvantage'", ImageView.class);
    target.homeTvTitleHead = Utils.findRequiredViewAsType(source, R.id.home_tv_title_head, "field 'homeTvTitleHead'", TextView.class);
    target.homeTvTitleContent = Utils.findRequiredViewAsType(source, R.id.home_tv_title_content, "field 'homeTvTitleContent'", TextView.class);
    target.homeTvTitleFoot = Utils.findRequiredViewAsType(source, R.id.home_tv_title_foot, "field 'homeTvTitleFoot'", TextView.class);
    // The refresh layout is only bound here; nothing in this class attaches behavior to it.
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmoothRefreshLayout.class);
    // The head image must be a CircleImageView in the layout, or castView throws here.
    view = Utils.findRequiredView(source, R.id.mine_img_head, "field 'mineImgHead' and method 'onViewClicked'");
    target.mineImgHead = Utils.castView(view, R.id.mine_img_head, "field 'mineImgHead'", CircleImageView.class);
    mineImgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineImgIcon = Utils.findRequiredViewAsType(source, R.id.mine_img_icon, "field 'mineImgIcon'", ImageView.class);
    target.mineTvNoLogin = Utils.findRequiredViewAsType(source, R.id.mine_tv_no_login, "field 'mineTvNoLogin'", TextView.class);
    // Login and register are bound as MyButton, and both send their clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mine_btn_login, "field 'mineBtnLogin' and method 'onViewClicked'");
    target.mineBtnLogin = Utils.castView(view, R.id.mine_btn_login, "field 'mineBtnLogin'", MyButton.class);
    mineBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_register, "field 'mineBtnRegister' and method 'onViewClicked'");
    target.mineBtnRegister = Utils.castView(view, R.id.mine_btn_register, "field 'mineBtnRegister'", MyButton.class);
    mineBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvAccount = Utils.findRequiredViewAsType(source, R.id.mine_tv_account, "field 'mineTvAccount'", TextView.class);
    target.mineTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    target.mineTvHi = Utils.findRequiredViewAsType(source, R.id.mine_tv_hi, "field 'mineTvHi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_tv_minedata, "field 'mineTvMinedata' and method 'onViewClicked'");
    target.mineTvMinedata = Utils.castView(view, R.id.mine_tv_minedata, "field 'mineTvMinedata'", MyTextView.class);
    mineTvMinedataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_changge_psd, "field 'mineTvChanggePsd' and method 'onViewClicked'");
    target.mineTvChanggePsd = Utils.castView(view, R.id.mine_tv_changge_psd, "field 'mineTvChanggePsd'", MyTextView.class);
    mineTvChanggePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_price, "field 'mineTvPrice' and method 'onViewClicked'");
    target.mineTvPrice = Utils.castView(view, R.id.mine_tv_price, "field 'mineTvPrice'", MyTextView.class);
    mineTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_msg_price, "field 'mineTvMsgPrice' and method 'onViewClicked'");
    target.mineTvMsgPrice = Utils.castView(view, R.id.mine_tv_msg_price, "field 'mineTvMsgPrice'", MyTextView.class);
    mineTvMsgPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_mycard, "field 'mineTvMycard' and method 'onViewClicked'");
    target.mineTvMycard = Utils.castView(view, R.id.mine_tv_mycard, "field 'mineTvMycard'", MyTextView.class);
    mineTvMycardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_set, "field 'mineTvSet' and method 'onViewClicked'");
    target.mineTvSet = Utils.castView(view, R.id.mine_tv_set, "field 'mineTvSet'", MyTextView.class);
    mineTvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mineLlLogin is bound as a plain LinearLayout, not as MyLinearLayout like the home rows.
    target.mineLlLogin = Utils.findRequiredViewAsType(source, R.id.mine_ll_login, "field 'mineLlLogin'", LinearLayout.class);
    // The two agreement views bind only a method. No activity field is filled, the view is kept
    // only here for unbind, and clicks go to onClicked rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onClicked'");
    tvAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Like the agreement views, these two have no activity field, but their clicks share
    // onViewClicked with the rows above.
    view = Utils.findRequiredView(source, R.id.home_ll_taketheList, "method 'onViewClicked'");
    homeLlTaketheListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_stranded_in_a, "method 'onViewClicked'");
    homeLlStrandedInAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Ends the binding; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else is cleared, so the binding counts as cleared as soon as the
    // check has passed.
    this.target = null;

    // All 29 activity fields filled in the constructor are reset to null; the four method-only
    // views have no field to reset.
    target.mDrawerLayout = null;
    target.homeLlFind = null;
    target.homeLlUp = null;
    target.homeLlList = null;
    target.homeLlOperation = null;
    target.homeLlRecommend = null;
    target.homeImgRecommend = null;
    target.homeTvRecommend = null;
    target.homeLlJoin = null;
    target.homeImgAdvantage = null;
    target.homeTvTitleHead = null;
    target.homeTvTitleContent = null;
    target.homeTvTitleFoot = null;
    target.smoothRefreshLayout = null;
    target.mineImgHead = null;
    target.mineImgIcon = null;
    target.mineTvNoLogin = null;
    target.mineBtnLogin = null;
    target.mineBtnRegister = null;
    target.mineTvAccount = null;
    target.mineTvName = null;
    target.mineTvHi = null;
    target.mineTvMinedata = null;
    target.mineTvChanggePsd = null;
    target.mineTvPrice = null;
    target.mineTvMsgPrice = null;
    target.mineTvMycard = null;
    target.mineTvSet = null;
    target.mineLlLogin = null;

    // Each of the 19 kept views gets a null listener before its reference is dropped, so a click
    // after unbind no longer calls into the activity.
    homeLlFindView.setOnClickListener(null);
    homeLlFindView = null;
    homeLlUpView.setOnClickListener(null);
    homeLlUpView = null;
    homeLlListView.setOnClickListener(null);
    homeLlListView = null;
    homeLlOperationView.setOnClickListener(null);
    homeLlOperationView = null;
    homeLlRecommendView.setOnClickListener(null);
    homeLlRecommendView = null;
    homeLlJoinView.setOnClickListener(null);
    homeLlJoinView = null;
    mineImgHeadView.setOnClickListener(null);
    mineImgHeadView = null;
    mineBtnLoginView.setOnClickListener(null);
    mineBtnLoginView = null;
    mineBtnRegisterView.setOnClickListener(null);
    mineBtnRegisterView = null;
    mineTvMinedataView.setOnClickListener(null);
    mineTvMinedataView = null;
    mineTvChanggePsdView.setOnClickListener(null);
    mineTvChanggePsdView = null;
    mineTvPriceView.setOnClickListener(null);
    mineTvPriceView = null;
    mineTvMsgPriceView.setOnClickListener(null);
    mineTvMsgPriceView = null;
    mineTvMycardView.setOnClickListener(null);
    mineTvMycardView = null;
    mineTvSetView.setOnClickListener(null);
    mineTvSetView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvAgreement2View.setOnClickListener(null);
    tvAgreement2View = null;
    // These two views, like the agreement views, are referenced only in this class, so this is the
    // only place their listeners are removed.
    homeLlTaketheListView.setOnClickListener(null);
    homeLlTaketheListView = null;
    homeLlStrandedInAView.setOnClickListener(null);
    homeLlStrandedInAView = null;
  }
}
