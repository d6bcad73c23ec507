/*
 * Shows a two-column grid of recharge packages with a footer that holds payment tiles, an optional
 * custom-amount field and a confirm button, and starts payment for the chosen package. The integer
 * extra `code`, read in initView2, picks the mode: mode 1 loads agent_recharge_info, shows the
 * amount field and hides the balance tile, while any other value loads agent_sms_recharge_info and
 * allows paying from balance. Server replies arrive in onDataProcessed, keyed by API path. A list
 * reply marks its first item as selected, and a pay_info reply hands its order string to Alipay on
 * a worker thread whose result returns through mHandler. A successful payment posts "pay" on RxBus
 * and closes the screen. The selected package is kept as a flag on each RechargeBean and shared by
 * selectItem, handleClick and the list reply.
 */
package com.belviria.feiyu.ui.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.RechargeAdapter;
import com.belviria.feiyu.aipay.PayResult;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.RechargeBean;
import com.belviria.feiyu.decoration.GridSpacingItemDecoration;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DensityUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smoothRefreshLayout)
    public MaterialSmoothRefreshLayout smoothRefreshLayout;
    public RechargeAdapter rechargeAdapter;
    /**
     * Initial list passed to the adapter. Later replies go in through setNewData, so the code
     * reads the current items from rechargeAdapter.getData() rather than from this field.
     */
    public List<RechargeBean> rechargeList = new ArrayList<>();
    /**
     * Footer views, assigned only inside getView. They stay null until initAdapter has inflated
     * the footer.
     */
    private TextView tv_yue;
    private LinearLayout type_alipay, type_yue;
    /**
     * Assigned only when code == 1 and null in every other mode, so every read of it sits behind a
     * code == 1 check.
     */
    private EditText etInPut;

    /**
     * 1 余额充值  2 短信充值
     */
    private int code = 1;
    /**
     * 支付方式 0支付宝 1余额
     */
    private int payType = 0;
    /**
     * Set only outside mode 1, from the first list item's getBalance, and shown in tv_yue.
     */
    private double balance;
    /**
     * Resets both payment tiles to the grey background, then highlights the tapped one. The view
     * must be one of the two tiles.
     */
    private void changePayType(View view) {
        type_alipay.setBackgroundResource(R.drawable.bg_2px_gray_c);
        type_yue.setBackgroundResource(R.drawable.bg_2px_gray_c);
        view.setBackgroundResource(R.drawable.bg_2px_red_white);
    }

    /**
     * Routes the confirm button and both payment tiles to the single handleClick dispatcher.
     */
    private View.OnClickListener getListener() {
        return view -> handleClick(view);
    }

    /**
     * Inflates the footer against the RecyclerView's parent without attaching it, because the
     * adapter adds it itself. As a side effect it assigns the tile, balance-text and input fields
     * that later code depends on.
     */
    private View getView(int layoutId, View.OnClickListener listener) {
        View v = getLayoutInflater().inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
        v.findViewById(R.id.btn_confirm).setOnClickListener(listener);
        type_alipay = v.findViewById(R.id.type_alipay);
        type_yue = v.findViewById(R.id.type_yue);
        tv_yue = v.findViewById(R.id.tv_yue);
        type_alipay.setOnClickListener(listener);
        type_yue.setOnClickListener(listener);
        if(code==1){
            // INVISIBLE rather than GONE keeps the balance tile's space in the layout while hiding
            // it, since balance payment is not offered in mode 1.
            type_yue.setVisibility(View.INVISIBLE);
            etInPut = v.findViewById(R.id.et_input);
            etInPut.setVisibility(View.VISIBLE);
            v.findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
        }

        return v;
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        rechargeAdapter = new RechargeAdapter(rechargeList,code);
        // The footer must be added before setAdapter so the grid is created with it in place.
        rechargeAdapter.addFooterView(getView(R.layout.footview_recharge, getListener()));
        mRecyclerView.setAdapter(rechargeAdapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, (int) DensityUtils.piWPx(context, 30), true));
    }

    @Override
    public void initView2() {
        setTitle("充值", true);
        // getExtras() must not be null. If the "code" key is absent, getInt returns 0, which takes
        // the non-1 branch everywhere.
        code = getIntent().getExtras().getInt("code");
    }

    @Override
    public void initListener() {
        // Each pull-to-refresh requests the package list for the current mode, and the reply is
        // handled in onDataProcessed.
        setRefresh(smoothRefreshLayout, new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                if(code==1){
                    httpHelper.agent_recharge_info(RechargeActivity.this,RechargeActivity.this);
                }else {
                    httpHelper.agent_sms_recharge_info(RechargeActivity.this,RechargeActivity.this);
                }
            }
        });
        // Needs rechargeAdapter, which initAdapter creates inside initData2, so this must run
        // after initData2.
        rechargeAdapter.setOnItemClickListener((adapter, view, position) -> selectItem(adapter, view, position));
    }

    @Override
    public void initData2() {
        initAdapter();
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm://确定
                // An empty or null list means the packages never loaded, so a toast replaces the
                // order request.
                if (rechargeAdapter.getData() != null && rechargeAdapter.getData().size() > 0) {
                    String price = "";
                    // The first selected item wins. price stays "" if nothing is selected, but
                    // every non-empty list reply preselects item 0.
                    for (int i = 0; i < rechargeAdapter.getData().size(); i++) {
                        if (rechargeAdapter.getData().get(i).isSeclet()) {
                            price = rechargeAdapter.getData().get(i).getPrice();
                            break;
                        }
                    }
                    showDialog(true);
                    if(code==1){
                        // In mode 1 a typed amount overrides the selected package: with package
                        // "100" selected and "50" typed, "50" is sent. payType is ignored in this
                        // mode, so the order always goes through Alipay as balance_recharge.
                        if(TextUtils.isEmpty(etInPut.getText().toString())){
                            httpHelper.agent_pay_info(price, "balance_recharge", RechargeActivity.this,RechargeActivity.this);
                        }else {
                            httpHelper.agent_pay_info(etInPut.getText().toString(), "balance_recharge", RechargeActivity.this,RechargeActivity.this);
                        }

                    }else {
                        //code==2
                        if(payType==0){
                            // Alipay order for the SMS package. Its reply comes back as
                            // agent/pay_info, like mode 1.
                            httpHelper.agent_pay_info(price, "sms_recharge", RechargeActivity.this,RechargeActivity.this);
                        }else {
                            //余额
                            httpHelper.sms_recharge_balance(price,RechargeActivity.this,RechargeActivity.this);
                        }

                    }
                } else {
                    DialogUtils.showShortToast(context, "信息获取失败，请检查网络后刷新页面。");
                }
                break;
            // Tile taps only record payType and move the highlight; nothing is requested until
            // confirm is pressed.
            case R.id.type_alipay://支付宝
                payType =0;
                changePayType(view);
                break;
            case R.id.type_yue://余额
                payType = 1;
                changePayType(view);
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread and may show toasts and call finish().
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what == 1 is the value mALipay sets on the payment result message.
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    String resultInfo = payResult.getResult();
                    // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // Only the status "9000" counts as success; any other status shows the failure
                    // toast and keeps the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                        // Listeners such as SMSBalanceActivity refresh their data when they
                        // receive "pay".
                        RxBusHelper.post("pay");
                        finish();
                    } else {
                        // 判断resultStatus 为非同一支付结果，请到商户后台查询最终支付结果
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted back to mHandler as a message with what = 1.
     */
    private void mALipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void selectItem(BaseQuickAdapter adapter, View view, int position) {
        // In mode 1 a typed amount would override the tile in handleClick, so picking a tile
        // clears the field to make the tile's price take effect.
        if(code==1 && !TextUtils.isEmpty(etInPut.getText().toString())){
            etInPut.setText("");
        }
        // Clears every flag before setting the tapped one, so exactly one item is selected.
        for (int i = 0; i < rechargeAdapter.getData().size(); i++) {
            rechargeAdapter.getData().get(i).setSeclet(false);
        }
        rechargeAdapter.getData().get(position).setSeclet(true);
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onNetWorkResult(String apiUrl, String msg, JSONObject jsonObject) {

    }

    @Override
    public void onDataProcessed(JSONObject data, String apiUrl, boolean result) {
        // Dispatches on the request path. The two list endpoints share one parsing branch.
        switch (apiUrl) {
            case "agent/recharge_info"://充值列表
            case "agent/sms_recharge_info":
                try {
                    List<RechargeBean> rechargeBeanList = ParseUtils.parseJsonArray(data.getString("data"), RechargeBean.class);
                    // Resets all flags and preselects item 0. A null or empty list skips this and
                    // is passed to setNewData unchanged.
                    if (rechargeBeanList != null && rechargeBeanList.size() > 0) {
                        for (RechargeBean bean : rechargeBeanList) {
                            bean.setSeclet(false);
                        }
                        rechargeBeanList.get(0).setSeclet(true);
                    }
                    rechargeAdapter.setNewData(rechargeBeanList);
                   // The balance is read from the first item only outside mode 1, where the
                   // balance tile is visible.
                   if(code==2 && rechargeBeanList != null && rechargeBeanList.size() > 0){
                       balance = rechargeBeanList.get(0).getBalance();
                       tv_yue.setText("余额￥"+balance);
                   }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/pay_info"://支付信息
                try {
                    // The reply's "data" string is passed unchanged to payV2 as the order info.
                    mALipay(data.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/sms_recharge_balance"://余额支付
               // No status is checked here: reaching this case is treated as success, with the
               // same exit as an Alipay success.
               Toast.makeText(this,"充值成功",Toast.LENGTH_SHORT).show();
               RxBusHelper.post("pay");
               finish();
                break;
        }
    }
}
