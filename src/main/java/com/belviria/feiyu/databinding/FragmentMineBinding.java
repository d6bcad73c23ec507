/*
 * Holds typed references to the fragment_mine layout's RecyclerView, five MyLinearLayout rows and
 * five text views, with the root cast to FrameLayout. inflate builds the tree and passes it to
 * bind. bind looks up the eleven ids in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set only by the constructor after bind's null check. Like every field here, it is final, so it
   * keeps pointing at the same view.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyLinearLayout mineLlChangePwd;

  @NonNull
  public final MyLinearLayout mineLlExit;

  @NonNull
  public final MyLinearLayout mineLlSchool;

  @NonNull
  public final MyLinearLayout mineLlSmsRecharge;

  @NonNull
  public final MyLinearLayout mineLlVersion;

  @NonNull
  public final TextView mineTvIsVersion;

  /**
   * Declared as AppCompatTextView, so the layout must hold that class or a subclass under these
   * four ids. A plain TextView would make bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView moneyTv;

  @NonNull
  public final AppCompatTextView msmNumTv;

  @NonNull
  public final AppCompatTextView userAccountTv;

  @NonNull
  public final AppCompatTextView validityPeriodTv;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mRecyclerView,
      @NonNull MyLinearLayout mineLlChangePwd, @NonNull MyLinearLayout mineLlExit,
      @NonNull MyLinearLayout mineLlSchool, @NonNull MyLinearLayout mineLlSmsRecharge,
      @NonNull MyLinearLayout mineLlVersion, @NonNull TextView mineTvIsVersion,
      @NonNull AppCompatTextView moneyTv, @NonNull AppCompatTextView msmNumTv,
      @NonNull AppCompatTextView userAccountTv, @NonNull AppCompatTextView validityPeriodTv) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mineLlChangePwd = mineLlChangePwd;
    this.mineLlExit = mineLlExit;
    this.mineLlSchool = mineLlSchool;
    this.mineLlSmsRecharge = mineLlSmsRecharge;
    this.mineLlVersion = mineLlVersion;
    this.mineTvIsVersion = mineTvIsVersion;
    this.moneyTv = moneyTv;
    this.msmNumTv = msmNumTv;
    this.userAccountTv = userAccountTv;
    this.validityPeriodTv = validityPeriodTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind cast and stored, the same object on every call.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Adding happens by hand so that bind
    // gets the layout root, which means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A break here skips the return and leaves id at the failed lookup. For example, a layout
    // lacking mine_ll_exit reports that entry even if later ids are missing too, since the search
    // stops there.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_ll_change_pwd;
      MyLinearLayout mineLlChangePwd = rootView.findViewById(id);
      if (mineLlChangePwd == null) {
        break missingId;
      }

      id = R.id.mine_ll_exit;
      MyLinearLayout mineLlExit = rootView.findViewById(id);
      if (mineLlExit == null) {
        break missingId;
      }

      id = R.id.mine_ll_school;
      MyLinearLayout mineLlSchool = rootView.findViewById(id);
      if (mineLlSchool == null) {
        break missingId;
      }

      id = R.id.mine_ll_sms_recharge;
      MyLinearLayout mineLlSmsRecharge = rootView.findViewById(id);
      if (mineLlSmsRecharge == null) {
        break missingId;
      }

      id = R.id.mine_ll_version;
      MyLinearLayout mineLlVersion = rootView.findViewById(id);
      if (mineLlVersion == null) {
        break missingId;
      }

      id = R.id.mine_tv_is_version;
      TextView mineTvIsVersion = rootView.findViewById(id);
      if (mineTvIsVersion == null) {
        break missingId;
      }

      id = R.id.money_tv;
      AppCompatTextView moneyTv = rootView.findViewById(id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.msm_num_tv;
      AppCompatTextView msmNumTv = rootView.findViewById(id);
      if (msmNumTv == null) {
        break missingId;
      }

      id = R.id.user_account_tv;
      AppCompatTextView userAccountTv = rootView.findViewById(id);
      if (userAccountTv == null) {
        break missingId;
      }

      id = R.id.validity_period_tv;
      AppCompatTextView validityPeriodTv = rootView.findViewById(id);
      if (validityPeriodTv == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded. The FrameLayout cast of rootView is the last
      // check and throws ClassCastException for any other root type.
      return new FragmentMineBinding((FrameLayout) rootView, mRecyclerView, mineLlChangePwd,
          mineLlExit, mineLlSchool, mineLlSmsRecharge, mineLlVersion, mineTvIsVersion, moneyTv,
          msmNumTv, userAccountTv, validityPeriodTv);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message. An id
    // unknown to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
