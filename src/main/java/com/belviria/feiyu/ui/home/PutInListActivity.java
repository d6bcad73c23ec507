/*
 * Shows a batch of pending put-in records, passed in as a JSON array string under the "value"
 * extra, and lets the user edit, delete or submit them. Submission works from the front of mData:
 * enterStorehouse sends mData.get(0), and each onDataProcessed callback removes index 0, saves
 * what is left under "batch_put_in_storage" and sends the next record. When the list runs out, the
 * saved key is removed, the loading dialog is closed and the activity finishes. "Save and exit"
 * stores the current list under the same key, and "delete all" removes that key.
 */
package com.belviria.feiyu.ui.home;

import android.app.Dialog;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PutInListAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.PutInInfoBean;
import com.belviria.feiyu.cache.SPUtil;
import com.belviria.feiyu.decoration.DividerItemDecoration;
import com.belviria.feiyu.utils.DateUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;

import java.util.List;

import org.json.JSONObject;

public class PutInListActivity extends BaseActivity {
    @BindView(R.id.put_in_list_rv)
    public RecyclerView mRecyclerView;
    private PutInListAdapter mAdapter;
    /**
     * Set only in initListener, and only when the intent carries extras.
     */
    private List<PutInInfoBean> mData;

    /**
     * Loading dialog from showDialog; it stays up for the whole submit chain and is closed by
     * dismiss().
     */
    public Dialog dialog;
    /**
     * Kept so onClearAllConfirmed can close the confirmation dialog it belongs to.
     */
    private Dialog mHintDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_in_list;
    }

    @Override
    public void initView2() {
        setTitle("入库列表",true);
    }

    @Override
    public void dismiss() {
        // Calling this with no dialog, or one already hidden, does nothing.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void initListener() {
        // With no extras, no adapter is attached and mData stays null.
        if (getIntent().getExtras()!=null){
            String str = getIntent().getExtras().getString("value");
            Log.e(getClass().getSimpleName(),str);
            // Each element of the JSON array becomes one PutInInfoBean, in array order, and that
            // order is the submit order.
            mData = ParseUtils.parseJsonArray(str, PutInInfoBean.class);
            Log.e(getClass().getSimpleName(),mData.size()+"");
            mAdapter = new PutInListAdapter(mData);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        }
    }

    @Override
    public void initData2() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showModifyDialog(position);
    }

    /**
     * A row's delete button removes that record from mData only in memory. The stored copy changes
     * only when saveData runs.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.del_data:
                mData.remove(position);
                mAdapter.notifyItemRemoved(position);
                Log.e("xxxxx",position+"xxx");
                break;
            default: break;
        }
    }

    /**
     * Runs after each put-in request. The record at index 0 is the one just sent. With 3 records
     * this runs three times, and the third call empties the list and takes the else branch.
     */
    @Override
    public void onDataProcessed(JSONObject json, String url, boolean success) {
        // Removing index 0 matches enterStorehouse always sending mData.get(0). Without this, the
        // same record would be sent again.
        mData.remove(0);
        mAdapter.notifyItemRemoved(0);
        // Saving after every success keeps the stored list equal to the records not yet sent.
        saveData();
        if(mData.size()>0){
            enterStorehouse();
        }else{
            dismiss();
            SPUtil.remove(this,"batch_put_in_storage");
            DialogUtils.showLongToast(this,"入库完成!");
            finish();
        }
    }

    @Override
    public void onNetWorkResult(String url, String msg, JSONObject json) {
        // Only a toast is shown: the failed record stays at index 0, the chain stops, and pressing
        // submit again starts from that record.
        DialogUtils.showLongToast(this,"入库异常请稍后尝试！");
    }

    private void saveData(){
        SPUtil.put(this,"batch_put_in_storage", ParseUtils.parseArrayString(mData));
    }

    @OnClick({R.id.all_del, R.id.save_exit, R.id.submit_warehousing_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_del:
                delAllData();
                break;
            case R.id.save_exit:
                saveData();
                finish();
                break;
            case R.id.submit_warehousing_btn:
                // With an empty list, neither the dialog nor a request is started.
                if(mData.isEmpty()){
                    break;
                }
                showDialog();
                // The list is not empty here, so mData.get(0) has a record to read.
                enterStorehouse();
                break;
            default:
                break;
        }
    }

    private void delAllData(){
        // The list is cleared only after the user confirms, in onClearAllConfirmed.
        mHintDialog = DialogUtils.showMyHintDialog(this, "是否删除所有数据？", view -> onClearAllConfirmed(view));
    }

    private void onClearAllConfirmed(View view){
        // Only the stored copy is removed; mData is dropped when the activity finishes.
        SPUtil.remove(this,"batch_put_in_storage");
        mHintDialog.dismiss();
        finish();
    }

    //入库;
    private void enterStorehouse(){
      PutInInfoBean bean = mData.get(0);
      String tel = bean.getClient_tel();
      // A phone number containing '*' (masked, e.g. 12***34) is sent as an empty string instead.
      String phone = tel.contains("*")?"":tel;
      // getComcode() is passed both as the first and as the tenth argument, and this activity is
      // passed as both listener arguments.
      httpHelper.agent_put_storage_v2(bean.getComcode(),bean.getClient_name(),phone,bean.getBeizhuxin()
      ,bean.getExpress_num(),"",bean.getRack_num(),bean.getFloor_num(),bean.getDaofuPrice(),bean.getComcode(),bean.getPcode(),this,this);
    };

    //展示进度框
    public Dialog showDialog() {
        // The previous dialog is closed before the field is replaced, so no shown dialog is left
        // without a reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏（去掉电池条）
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);

        dialog.show();
        //不能通过点击其他区域取消加载进度框
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, back and outside taps cannot close the dialog; only
        // dismiss() does.
        dialog.setCancelable(false);
        return dialog;
    }

    public void showModifyDialog(int position) {
        // This local dialog shadows the dialog field, so editing never touches the loading dialog.
        final Dialog dialog = new Dialog(this, R.style.PrivacyThemeDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_batch_put_in_revamp);

        PutInInfoBean bean = mData.get(position);
        TextView information = dialog.findViewById(R.id.modify_information);
        EditText orderNum = dialog.findViewById(R.id.modify_order_num);
        EditText orderPhone = dialog.findViewById(R.id.modify_order_phone);
        View cancleBtn = dialog.findViewById(R.id.modify_cancel_btn);
        View confirmBtn = dialog.findViewById(R.id.modify_confirm_btn);

        cancleBtn.setOnClickListener(v->{
            dialog.dismiss();
        });

        confirmBtn.setOnClickListener(v->{
            saveModifiedInfo(position,orderNum,orderPhone,dialog,v);
        });

        // A pcode longer than 3 characters is shown as rack-pcode. A shorter one gets the current
        // day of month in front, e.g. rack A1 and pcode 05 give A1-<day>05.
        if(bean.getPcode().length()>3){
            information.setText("修改信息（"+bean.getRack_num()+"-"+bean.getPcode()+"）");
        }else{
            information.setText("修改信息（"+bean.getRack_num()+"-"+ DateUtils.getCurrentDayOfMonth()+bean.getPcode()+"）");
        }
        orderNum.setText(bean.getExpress_num());
        orderPhone.setText(bean.getClient_tel());

        //获取屏幕宽高
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 80% of the display width, e.g. 1080 px gives 864 px.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        //不能通过点击其他区域取消对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Only the express number and the phone are editable, and both are trimmed before they are
     * stored.
     */
    private void saveModifiedInfo(int position, EditText num, EditText phone, Dialog dialog, View v){
        mData.get(position).setExpress_num(num.getText().toString().trim());
        mData.get(position).setClient_tel(phone.getText().toString().trim());

        // The same values are written to the adapter's own data list, so the row it redraws shows
        // the edit.
        mAdapter.getData().get(position).setExpress_num(num.getText().toString().trim());
        mAdapter.getData().get(position).setClient_tel(phone.getText().toString().trim());

        // Edits stay in memory until saveData runs, through save-and-exit or the next successful
        // submit.
        mAdapter.notifyItemChanged(position);

        dialog.dismiss();

    }

}
