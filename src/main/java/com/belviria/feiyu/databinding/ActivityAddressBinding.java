/*
 * Binds the address-picking screen from activity_address: a RelativeLayout root with a MyButton
 * search button, a search input, two images, a TextureMapView map and a city text. The inflate
 * overloads build the tree and pass it to bind. bind looks up all six children by id and builds
 * the instance only when each is found, otherwise it throws naming the first absent id. The root
 * itself is not exposed as a field and is reached through getRoot.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.belviria.feiyu.R;
import com.belviria.feiyu.view.MyButton;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyButton btnSearch;

  @NonNull
  public final EditText etSearchAddress;

  @NonNull
  public final ImageView imgsDatouzheng;

  @NonNull
  public final ImageView ivCurrentPoi;

  /**
   * The map view is bound from the id mMapView, and a missing one stops binding like any other
   * view.
   */
  @NonNull
  public final TextureMapView mMapView;

  @NonNull
  public final TextView tvSearchCity;

  private ActivityAddressBinding(@NonNull RelativeLayout rootView, @NonNull MyButton btnSearch,
      @NonNull EditText etSearchAddress, @NonNull ImageView imgsDatouzheng,
      @NonNull ImageView ivCurrentPoi, @NonNull TextureMapView mMapView,
      @NonNull TextView tvSearchCity) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearchAddress = etSearchAddress;
    this.imgsDatouzheng = imgsDatouzheng;
    this.ivCurrentPoi = ivCurrentPoi;
    this.mMapView = mMapView;
    this.tvSearchCity = tvSearchCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate does not attach the root. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order is btn_search, et_search_address, imgs_datouzheng, iv_current_poi,
    // mMapView, tv_search_city. If the map and the city text are both absent, mMapView is
    // reported.
    missingId: {
      id = R.id.btn_search;
      MyButton btnSearch = (MyButton) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search_address;
      EditText etSearchAddress = (EditText) rootView.findViewById(id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.imgs_datouzheng;
      ImageView imgsDatouzheng = (ImageView) rootView.findViewById(id);
      if (imgsDatouzheng == null) {
        break missingId;
      }

      id = R.id.iv_current_poi;
      ImageView ivCurrentPoi = (ImageView) rootView.findViewById(id);
      if (ivCurrentPoi == null) {
        break missingId;
      }

      id = R.id.mMapView;
      // A view with this id that is not a TextureMapView makes the cast throw ClassCastException
      // instead of taking the missing-id path.
      TextureMapView mMapView = (TextureMapView) rootView.findViewById(id);
      if (mMapView == null) {
        break missingId;
      }

      id = R.id.tv_search_city;
      TextView tvSearchCity = (TextView) rootView.findViewById(id);
      if (tvSearchCity == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups pass, so a wrong root type
      // throws ClassCastException at this point.
      return new ActivityAddressBinding((RelativeLayout) rootView, btnSearch, etSearchAddress,
          imgsDatouzheng, ivCurrentPoi, mMapView, tvSearchCity);
    }
    // The numeric id of the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
