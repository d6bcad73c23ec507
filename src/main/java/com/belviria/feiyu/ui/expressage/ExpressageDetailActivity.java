/*
 * Shows the details of one package. The package bean passed in the intent under "value" drives a
 * package-info request. When the bean reports an image, it also drives a record-log request. Both
 * replies come back through onDataProcessed, chosen by action. The info reply inflates a header,
 * fills its text views from the parsed PacketInfoBean and hands the running entries to the
 * adapter. The log reply loads an image URL into the footer's image view with Glide. The header
 * and footer views are fields shared between the inflating helpers and that reply handler.
 */
package com.belviria.feiyu.ui.expressage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.ExpressageDetailAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PacketInfoBean;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.decoration.DividerItemDecoration;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.UIController;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressageDetailActivity extends BaseActivity {

    /**
     * Package read once from the intent in initView2; the image flag on it decides both whether
     * the log request is sent and whether a footer tap opens the image screen.
     */
    private PutawayPackageBean.PackageBean mDetailData;
    /**
     * Header labels, reassigned by getView each time a header is inflated and written right after
     * by the package-info branch of onDataProcessed.
     */
    private TextView header_title, header_type, header_num1, header_phone, header_name, header_num2;
    /**
     * Footer image view set up by getFootView; the record-log reply loads its picture into it.
     */
    private ImageView imageView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    /**
     * Starts empty and is the adapter's backing list; rows come from the running entries of the
     * package-info reply.
     */
    private List<PacketInfoBean.RunningBean> mList;
    private ExpressageDetailAdapter mAdapter;

    /**
     * Without intent extras nothing is requested and mDetailData stays null; otherwise the info
     * request is always sent and the log request only when the package has an image.
     */
    @Override
    public void initView2() {
        setTitle("详情", true);
        if (getIntent().getExtras() != null) {
            showDialog(false);
            mDetailData = (PutawayPackageBean.PackageBean) getIntent().getExtras().getSerializable("value");
            httpHelper.getPackageInfo(mDetailData.getPid(), mDetailData.getExpress_num(), this, this);
            if (mDetailData.isHave_image()) {
                httpHelper.getRecordLog(mDetailData.getExpress_num(),this,this);
            }
        }
    }

    @Override
    public void initListener() {
        // Pull-to-refresh only calls dismiss; no request is sent again.
        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                dismiss();
            }
        });
    }

    @Override
    public void initData2() {
        // Rows are stacked vertically with a divider between them; the adapter and its footer are
        // attached last, in initAdapter.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        initAdapter();

    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mAdapter = new ExpressageDetailAdapter(mList);
        // The footer is added once, here; the header is added later, when the package-info reply
        // arrives.
        mAdapter.addFooterView(getFootView(R.layout.footview_expressage_detail, getListener()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private View.OnClickListener getListener() {
        return view -> onImageClicked(view);
    }

    /**
     * A tap on the footer image opens the image screen with the same package bean only when it has
     * an image; otherwise the tap does nothing.
     */
    private void onImageClicked(View view) {
        if (mDetailData.isHave_image()) {
            UIController.toImageActivity(context, mDetailData);
        }
    }

    private View getView(int id, View.OnClickListener listener) {
        // The parent is passed only for layout parameters; attachToRoot false leaves attaching to
        // the adapter that receives the returned view.
        View headView = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerView.getParent(), false);
        header_title = headView.findViewById(R.id.header_title);
        header_type = headView.findViewById(R.id.header_type);
        header_num1 = headView.findViewById(R.id.header_num1);
        header_phone = headView.findViewById(R.id.header_phone);
        header_name = headView.findViewById(R.id.header_name);
        header_num2 = headView.findViewById(R.id.header_num2);
        headView.setOnClickListener(listener);
        return headView;
    }

    private View getFootView(int id, View.OnClickListener listener) {
        View footView = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerView.getParent(), false);
        imageView = footView.findViewById(R.id.have_image);
        imageView.setOnClickListener(listener);
        return footView;
    }

    /**
     * Any action other than the two listed is ignored.
     */
    @Override
    public void onDataProcessed(JSONObject result, String action, boolean isSucceed) {
        switch (action) {
            case "agent/get_package_info":
                // The header is added before parsing, so it is present even if the reply's data
                // cannot be parsed.
                mAdapter.addHeaderView(getView(R.layout.headview_expressage_detail, null));
                try {
                    PacketInfoBean packetInfoBean = ParseUtils.parseJsonObject(result.getString("data"),
                            PacketInfoBean.class);
                    // The title comes from the logged-in user's agent name, not from the reply.
                    header_title.setText(userBean.getAgent().getName());
                    header_type.setText(packetInfoBean.getInfo().getStatecn());
                    // For example, number 123 and company X give the prefix followed by 123(X).
                    header_num1.setText("快递单号：" + packetInfoBean.getInfo().getExpress_num() + "(" + packetInfoBean.getInfo().getExpress_company() + ")");
                    header_phone.setText("电话号码：" + packetInfoBean.getInfo().getClient_tel());
                    header_name.setText("收件人：" + packetInfoBean.getInfo().getClient_name());
                    header_num2.setText("快递编号：" + packetInfoBean.getInfo().getPackage_code());
                    // A null or empty running list leaves the adapter's current rows untouched.
                    if (packetInfoBean.getRunning() != null && packetInfoBean.getRunning().size() > 0)
                        mAdapter.setNewData(packetInfoBean.getRunning());
                } catch (JSONException e) {
                    // A parse failure is only logged; the header stays with whatever text was set
                    // before the failure.
                    e.printStackTrace();
                }
                break;
            case "agent/get_record_log":
                try {
                    // The data field is read as text and parsed again to reach its image URL.
                    JSONObject data = new JSONObject(result.getString("data"));
                    String image = data.getString("image");
                    Glide.with(context).load(image).into(imageView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNetWorkResult(String action, String errorMsg, JSONObject resultModel) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expressage_detail;
    }


}
