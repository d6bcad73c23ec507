/*
 * Binds the search title layout act_title_search_main to typed fields: the root LinearLayout plus
 * three views looked up by id. The inflate overloads build the tree and hand it to bind. bind
 * either returns a complete instance or throws naming the first id it could not find.
 */
package com.belviria.feiyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belviria.feiyu.R;

public final class ActTitleSearchMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actTitleMain;

  @NonNull
  public final TextView search;

  @NonNull
  public final LinearLayout searchFinish;

  /**
   * titleView is the same object as rootView, because bind takes it from the root and does no
   * lookup.
   */
  @NonNull
  public final LinearLayout titleView;

  private ActTitleSearchMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actTitleMain, @NonNull TextView search,
      @NonNull LinearLayout searchFinish, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.actTitleMain = actTitleMain;
    this.search = search;
    this.searchFinish = searchFinish;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTitleSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTitleSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate does not attach the root here. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.act_title_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTitleSearchMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run act_title_main, then search, then search_finish, and the first one that is
    // absent is reported.
    missingId: {
      id = R.id.act_title_main;
      RelativeLayout actTitleMain = (RelativeLayout) rootView.findViewById(id);
      if (actTitleMain == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = (TextView) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_finish;
      LinearLayout searchFinish = (LinearLayout) rootView.findViewById(id);
      if (searchFinish == null) {
        break missingId;
      }

      // This cast cannot fail on a missing id, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout titleView = (LinearLayout) rootView;

      return new ActTitleSearchMainBinding((LinearLayout) rootView, actTitleMain, search,
          searchFinish, titleView);
    }
    // The numeric id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
