/*
 * Wrap-content popup that lists AllBean items in a vertical RecyclerView through a PhoneAdapter
 * and shows itself centered over the host activity. The adapter starts empty. setData replaces its
 * contents, and setOnItemClickListener forwards item taps to the caller. showPop dims the activity
 * before displaying the popup.
 */
package com.belviria.feiyu.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PhoneAdapter;
import com.belviria.feiyu.bean.AllBean;

import java.util.ArrayList;
import java.util.List;

public class PhonePop extends BasePop {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private PhoneAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.pop_phone;
    }

    public PhonePop(Context context) {
        super(context);
        // The base constructor has already inflated and bound mRecyclerView, so it is non-null
        // here.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list so the popup can be built before any data is available.
        mAdapter = new PhoneAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<AllBean> data) {
        // Replaces the adapter's current list instead of adding to it.
        mAdapter.setNewData(data);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // Forwards straight to the adapter, so the caller's listener receives the adapter and the
        // tapped position.
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public int getPopWidth() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getPopHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getPopAnimationStyle() {
        // Zero tells BasePop to skip setAnimationStyle and keep the default animation.
        return 0;
    }

    @Override
    public boolean isLayoutInScreen() {
        // The base constructor writes this value into PopupWindow's layout-in-screen field.
        return false;
    }

    @Override
    public void showPop() {
        // Dims the activity through BasePop before the popup is placed.
        super.showPop();
        // showAtLocation only needs a view for a window token; the activity's decor view is used as
        // that anchor.
        View root = ((Activity) context).getWindow().getDecorView();
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }

}
