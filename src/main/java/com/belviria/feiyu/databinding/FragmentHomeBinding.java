/*
 * Holds typed references to the views of the fragment_home layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind can also wrap a tree inflated elsewhere. bind looks up 36 child views by id in a
 * fixed order and hands them, with the root cast to FrameLayout, to the private constructor, so an
 * instance exists only when every view was found. The first absent id stops the search and is
 * reported by its resource name in a NullPointerException.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyLinearLayout;
import com.belviria.feiyu.view.MyTextView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Meets the ViewBinding contract by returning its root from getRoot. Every field is final and set
 * only through bind, so a binding refers to one view tree for its whole lifetime.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It stays private and is reached through getRoot, which
   * narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like each public view field below, this is stored once by the constructor from a lookup in
   * bind that was already checked for null, so it is never null once the binding exists.
   */
  @NonNull
  public final TextView dayFailSms;

  @NonNull
  public final TextView dayInStoreroom;

  @NonNull
  public final TextView dayOutStoreroom;

  @NonNull
  public final TextView daySuccessSms;

  @NonNull
  public final TextView dayTodoSms;

  @NonNull
  public final LinearLayout deviceFunctionLayout;

  @NonNull
  public final ImageView homeImgAdvantage;

  @NonNull
  public final ImageView homeImgRecommend;

  @NonNull
  public final MyLinearLayout homeLlBatch;

  @NonNull
  public final MyLinearLayout homeLlDevice;

  @NonNull
  public final MyLinearLayout homeLlFind;

  @NonNull
  public final MyLinearLayout homeLlJoin;

  @NonNull
  public final MyLinearLayout homeLlList;

  @NonNull
  public final MyLinearLayout homeLlOperation;

  @NonNull
  public final MyLinearLayout homeLlOutDevice;

  @NonNull
  public final MyLinearLayout homeLlPhotograph;

  @NonNull
  public final MyLinearLayout homeLlPickupCode;

  @NonNull
  public final MyLinearLayout homeLlPostExpressage;

  @NonNull
  public final MyLinearLayout homeLlRecommend;

  @NonNull
  public final MyLinearLayout homeLlSmsRecord;

  @NonNull
  public final MyLinearLayout homeLlStatistics;

  @NonNull
  public final MyLinearLayout homeLlStrandedInA;

  @NonNull
  public final MyLinearLayout homeLlTakeList;

  @NonNull
  public final MyLinearLayout homeLlTaketheList;

  @NonNull
  public final MyLinearLayout homeLlUp;

  @NonNull
  public final MyLinearLayout homeLlUpDevice;

  @NonNull
  public final MyLinearLayout homeLlUser;

  @NonNull
  public final TextView homeTvRecommend;

  @NonNull
  public final TextView homeTvTitleContent;

  @NonNull
  public final TextView homeTvTitleFoot;

  @NonNull
  public final TextView homeTvTitleHead;

  @NonNull
  public final TextView kucStoreroom;

  /**
   * Found by id inside the FrameLayout root like the other fields, unlike the SMS record binding
   * below, where the refresh layout is the root itself.
   */
  @NonNull
  public final SmoothRefreshLayout smoothRefreshLayout;

  @NonNull
  public final MyTextView tvAgreement;

  @NonNull
  public final MyTextView tvAgreement2;

  @NonNull
  public final TextView ziliuStoreroom;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores them and does no checks of its own.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView dayFailSms,
      @NonNull TextView dayInStoreroom, @NonNull TextView dayOutStoreroom,
      @NonNull TextView daySuccessSms, @NonNull TextView dayTodoSms,
      @NonNull LinearLayout deviceFunctionLayout, @NonNull ImageView homeImgAdvantage,
      @NonNull ImageView homeImgRecommend, @NonNull MyLinearLayout homeLlBatch,
      @NonNull MyLinearLayout homeLlDevice, @NonNull MyLinearLayout homeLlFind,
      @NonNull MyLinearLayout homeLlJoin, @NonNull MyLinearLayout homeLlList,
      @NonNull MyLinearLayout homeLlOperation, @NonNull MyLinearLayout homeLlOutDevice,
      @NonNull MyLinearLayout homeLlPhotograph, @NonNull MyLinearLayout homeLlPickupCode,
      @NonNull MyLinearLayout homeLlPostExpressage, @NonNull MyLinearLayout homeLlRecommend,
      @NonNull MyLinearLayout homeLlSmsRecord, @NonNull MyLinearLayout homeLlStatistics,
      @NonNull MyLinearLayout homeLlStrandedInA, @NonNull MyLinearLayout homeLlTakeList,
      @NonNull MyLinearLayout homeLlTaketheList, @NonNull MyLinearLayout homeLlUp,
      @NonNull MyLinearLayout homeLlUpDevice, @NonNull MyLinearLayout homeLlUser,
      @NonNull TextView homeTvRecommend, @NonNull TextView homeTvTitleContent,
      @NonNull TextView homeTvTitleFoot, @NonNull TextView homeTvTitleHead,
      @NonNull TextView kucStoreroom, @NonNull SmoothRefreshLayout smoothRefreshLayout,
      @NonNull MyTextView tvAgreement, @NonNull MyTextView tvAgreement2,
      @NonNull TextView ziliuStoreroom) {
    this.rootView = rootView;
    this.dayFailSms = dayFailSms;
    this.dayInStoreroom = dayInStoreroom;
    this.dayOutStoreroom = dayOutStoreroom;
    this.daySuccessSms = daySuccessSms;
    this.dayTodoSms = dayTodoSms;
    this.deviceFunctionLayout = deviceFunctionLayout;
    this.homeImgAdvantage = homeImgAdvantage;
    this.homeImgRecommend = homeImgRecommend;
    this.homeLlBatch = homeLlBatch;
    this.homeLlDevice = homeLlDevice;
    this.homeLlFind = homeLlFind;
    this.homeLlJoin = homeLlJoin;
    this.homeLlList = homeLlList;
    this.homeLlOperation = homeLlOperation;
    this.homeLlOutDevice = homeLlOutDevice;
    this.homeLlPhotograph = homeLlPhotograph;
    this.homeLlPickupCode = homeLlPickupCode;
    this.homeLlPostExpressage = homeLlPostExpressage;
    this.homeLlRecommend = homeLlRecommend;
    this.homeLlSmsRecord = homeLlSmsRecord;
    this.homeLlStatistics = homeLlStatistics;
    this.homeLlStrandedInA = homeLlStrandedInA;
    this.homeLlTakeList = homeLlTakeList;
    this.homeLlTaketheList = homeLlTaketheList;
    this.homeLlUp = homeLlUp;
    this.homeLlUpDevice = homeLlUpDevice;
    this.homeLlUser = homeLlUser;
    this.homeTvRecommend = homeTvRecommend;
    this.homeTvTitleContent = homeTvTitleContent;
    this.homeTvTitleFoot = homeTvTitleFoot;
    this.homeTvTitleHead = homeTvTitleHead;
    this.kucStoreroom = kucStoreroom;
    this.smoothRefreshLayout = smoothRefreshLayout;
    this.tvAgreement = tvAgreement;
    this.tvAgreement2 = tvAgreement2;
    this.ziliuStoreroom = ziliuStoreroom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root object that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container turns the root's layout attributes into
    // LayoutParams. The caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout root rather than the
    // parent. When a parent is given, it still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attachment is done by hand after inflation so that bind receives the layout root. A true
    // attachToParent therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already have been added to parent. If an id is missing, the
    // exception is thrown with the root already inside that parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all 36 ids. rootView must itself be a FrameLayout, or the
   * cast just before the constructor throws ClassCastException once every lookup has passed.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A break out of this labeled block skips the return and falls to the error path with id still
    // holding the failed lookup. For example, if day_fail_sms is found but day_in_storeroom is
    // not, id equals R.id.day_in_storeroom, the message names that entry, and later ids are never
    // searched.
    missingId: {
      id = R.id.day_fail_sms;
      // findViewById checks rootView and then its descendants and returns the first match, so a
      // repeated id in the tree binds whichever view the search reaches first.
      TextView dayFailSms = rootView.findViewById(id);
      if (dayFailSms == null) {
        break missingId;
      }

      id = R.id.day_in_storeroom;
      TextView dayInStoreroom = rootView.findViewById(id);
      if (dayInStoreroom == null) {
        break missingId;
      }

      id = R.id.day_out_storeroom;
      TextView dayOutStoreroom = rootView.findViewById(id);
      if (dayOutStoreroom == null) {
        break missingId;
      }

      id = R.id.day_success_sms;
      TextView daySuccessSms = rootView.findViewById(id);
      if (daySuccessSms == null) {
        break missingId;
      }

      id = R.id.day_todo_sms;
      TextView dayTodoSms = rootView.findViewById(id);
      if (dayTodoSms == null) {
        break missingId;
      }

      id = R.id.device_function_layout;
      LinearLayout deviceFunctionLayout = rootView.findViewById(id);
      if (deviceFunctionLayout == null) {
        break missingId;
      }

      id = R.id.home_img_advantage;
      ImageView homeImgAdvantage = rootView.findViewById(id);
      if (homeImgAdvantage == null) {
        break missingId;
      }

      id = R.id.home_img_recommend;
      ImageView homeImgRecommend = rootView.findViewById(id);
      if (homeImgRecommend == null) {
        break missingId;
      }

      id = R.id.home_ll_batch;
      // findViewById's generic result is cast to MyLinearLayout on assignment. A view of another
      // type with this id throws ClassCastException here instead of taking the missing-id path.
      MyLinearLayout homeLlBatch = rootView.findViewById(id);
      if (homeLlBatch == null) {
        break missingId;
      }

      id = R.id.home_ll_device;
      MyLinearLayout homeLlDevice = rootView.findViewById(id);
      if (homeLlDevice == null) {
        break missingId;
      }

      id = R.id.home_ll_find;
      MyLinearLayout homeLlFind = rootView.findViewById(id);
      if (homeLlFind == null) {
        break missingId;
      }

      id = R.id.home_ll_join;
      MyLinearLayout homeLlJoin = rootView.findViewById(id);
      if (homeLlJoin == null) {
        break missingId;
      }

      id = R.id.home_ll_list;
      MyLinearLayout homeLlList = rootView.findViewById(id);
      if (homeLlList == null) {
        break missingId;
      }

      id = R.id.home_ll_operation;
      MyLinearLayout homeLlOperation = rootView.findViewById(id);
      if (homeLlOperation == null) {
        break missingId;
      }

      id = R.id.home_ll_out_device;
      MyLinearLayout homeLlOutDevice = rootView.findViewById(id);
      if (homeLlOutDevice == null) {
        break missingId;
      }

      id = R.id.home_ll_photograph;
      MyLinearLayout homeLlPhotograph = rootView.findViewById(id);
      if (homeLlPhotograph == null) {
        break missingId;
      }

      id = R.id.home_ll_pickup_code;
      MyLinearLayout homeLlPickupCode = rootView.findViewById(id);
      if (homeLlPickupCode == null) {
        break missingId;
      }

      id = R.id.home_ll_post_expressage;
      MyLinearLayout homeLlPostExpressage = rootView.findViewById(id);
      if (homeLlPostExpressage == null) {
        break missingId;
      }

      id = R.id.home_ll_recommend;
      MyLinearLayout homeLlRecommend = rootView.findViewById(id);
      if (homeLlRecommend == null) {
        break missingId;
      }

      id = R.id.home_ll_sms_record;
      MyLinearLayout homeLlSmsRecord = rootView.findViewById(id);
      if (homeLlSmsRecord == null) {
        break missingId;
      }

      id = R.id.home_ll_statistics;
      MyLinearLayout homeLlStatistics = rootView.findViewById(id);
      if (homeLlStatistics == null) {
        break missingId;
      }

      id = R.id.home_ll_stranded_in_a;
      MyLinearLayout homeLlStrandedInA = rootView.findViewById(id);
      if (homeLlStrandedInA == null) {
        break missingId;
      }

      id = R.id.home_ll_take_list;
      MyLinearLayout homeLlTakeList = rootView.findViewById(id);
      if (homeLlTakeList == null) {
        break missingId;
      }

      id = R.id.home_ll_taketheList;
      MyLinearLayout homeLlTaketheList = rootView.findViewById(id);
      if (homeLlTaketheList == null) {
        break missingId;
      }

      id = R.id.home_ll_up;
      MyLinearLayout homeLlUp = rootView.findViewById(id);
      if (homeLlUp == null) {
        break missingId;
      }

      id = R.id.home_ll_up_device;
      MyLinearLayout homeLlUpDevice = rootView.findViewById(id);
      if (homeLlUpDevice == null) {
        break missingId;
      }

      id = R.id.home_ll_user;
      MyLinearLayout homeLlUser = rootView.findViewById(id);
      if (homeLlUser == null) {
        break missingId;
      }

      id = R.id.home_tv_recommend;
      TextView homeTvRecommend = rootView.findViewById(id);
      if (homeTvRecommend == null) {
        break missingId;
      }

      id = R.id.home_tv_title_content;
      TextView homeTvTitleContent = rootView.findViewById(id);
      if (homeTvTitleContent == null) {
        break missingId;
      }

      id = R.id.home_tv_title_foot;
      TextView homeTvTitleFoot = rootView.findViewById(id);
      if (homeTvTitleFoot == null) {
        break missingId;
      }

      id = R.id.home_tv_title_head;
      TextView homeTvTitleHead = rootView.findViewById(id);
      if (homeTvTitleHead == null) {
        break missingId;
      }

      id = R.id.kuc_storeroom;
      TextView kucStoreroom = rootView.findViewById(id);
      if (kucStoreroom == null) {
        break missingId;
      }

      id = R.id.smoothRefreshLayout;
      // Assigned as the library's SmoothRefreshLayout type. A view with this id must be that class
      // or a subclass, or the assignment throws ClassCastException.
      SmoothRefreshLayout smoothRefreshLayout = rootView.findViewById(id);
      if (smoothRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      // Typed as MyTextView, so a plain TextView under tv_agreement or tv_agreement2 fails the
      // implicit cast rather than counting as missing.
      MyTextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement2;
      MyTextView tvAgreement2 = rootView.findViewById(id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.ziliu_storeroom;
      TextView ziliuStoreroom = rootView.findViewById(id);
      if (ziliuStoreroom == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The FrameLayout cast of rootView
      // happens here, after every lookup.
      return new FragmentHomeBinding((FrameLayout) rootView, dayFailSms, dayInStoreroom,
          dayOutStoreroom, daySuccessSms, dayTodoSms, deviceFunctionLayout, homeImgAdvantage,
          homeImgRecommend, homeLlBatch, homeLlDevice, homeLlFind, homeLlJoin, homeLlList,
          homeLlOperation, homeLlOutDevice, homeLlPhotograph, homeLlPickupCode, homeLlPostExpressage,
          homeLlRecommend, homeLlSmsRecord, homeLlStatistics, homeLlStrandedInA, homeLlTakeList,
          homeLlTaketheList, homeLlUp, homeLlUpDevice, homeLlUser, homeTvRecommend,
          homeTvTitleContent, homeTvTitleFoot, homeTvTitleHead, kucStoreroom, smoothRefreshLayout,
          tvAgreement, tvAgreement2, ziliuStoreroom);
    }
    // getResourceName turns the int id into its package:type/entry name, such as
    // package:id/day_in_storeroom, so the message is readable. It throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view is reported as a NullPointerException. concat appends the
    // resolved name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
