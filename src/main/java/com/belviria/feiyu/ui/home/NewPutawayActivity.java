/*
 * Drives the put-in form through asynchronous httpHelper calls whose replies arrive in
 * onDataProcessed, keyed by url, or in netWork on failure. Several fields carry state from a
 * request to its reply: vCLASS decides whether a get_shelves reply opens the shelf or the floor
 * picker, isCode whether a company reply takes the first company or opens a picker, and maxPhone
 * whether a customer reply fills the name or shows suggestions. sid is the shelf whose floors are
 * asked for. comcode and client_name_tmp are only set from replies and picks, and submit sends
 * them with the typed fields.
 */
package com.belviria.feiyu.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belviria.feiyu.R;
import com.belviria.feiyu.adapter.PhoneAdapter;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.AllBean;
import com.belviria.feiyu.bean.VclassBean;
import com.belviria.feiyu.databinding.ActivityNewPutawayBinding;
import com.belviria.feiyu.listener.SimpleTextWatcher;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.ui.expressage.QrCodeActivity;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;
import com.belviria.feiyu.utils.UIController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Put-in form for one parcel: waybill number (typed or scanned), express company, recipient phone
 * and name (with suggestions from the station's customers), shelf and floor, remark and
 * price on delivery. Submitting stores the parcel with agent/put_storage_v2 and shows the pickup
 * code; the form is then cleared for the next parcel, keeping shelf and floor.
 */
public class NewPutawayActivity extends BaseActivity {

    /** Request code of the scanner; it answers with result code 101 and the "value" extra. */
    private static final int REQUEST_SCAN = 1;
    private static final int RESULT_SCANNED = 101;

    private ActivityNewPutawayBinding binding;

    /**
     * Set just before each get_shelves request and read again when the reply comes, so the reply
     * is routed by the value it holds at that moment.
     */
    private String vCLASS = "1"; // 1 shelves, 2 floors of the shelf sid
    /**
     * Id of the shelf last picked in onShelfPicked, empty until then; pickFloor sends it to get
     * that shelf's floors.
     */
    private String sid = "";
    /**
     * Company code sent with the parcel; it is only set together with the name shown in etCompany,
     * from the first scanned match or the picked entry, and resetForm empties both.
     */
    private String comcode = "";
    /**
     * Name of the customer chosen from a suggestion or found by a full 11-digit number; submit
     * sends it beside whatever is typed in etName, and it is emptied when the phone is cleared or
     * the form reset.
     */
    private String client_name_tmp = "";
    /** The company lookup was started by a scan: take the first company instead of a picker. */
    private boolean isCode;
    /** Length of the phone text when the last customer lookup was sent. */
    private int maxPhone;

    private final List<AllBean> phoneList = new ArrayList<>();
    private PhoneAdapter phoneAdapter;
    /**
     * Kept so the dialog's own button can dismiss it and onDestroy can close it if it is still
     * showing.
     */
    private Dialog mPutawayDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_putaway;
    }

    @Override
    public void initView2() {
        setTitle("快递入库", true);
        binding = ActivityNewPutawayBinding.bind(getLyContentView());
        // The form only scrolls; it has nothing to refresh or load.
        binding.getRoot().setDisableRefresh(true);
        binding.getRoot().setDisableLoadMore(true);
        // The storage place shown is the name of the logged-in user's station.
        binding.saveTvPlace.setText(userBean.getAgent().getName());
        // These controls have no function on this form.
        binding.voice.setVisibility(View.GONE);
        binding.voice2.setVisibility(View.GONE);
        binding.rbOne.setVisibility(View.GONE);
        binding.rbTwo.setVisibility(View.GONE);
        binding.rbThree.setVisibility(View.GONE);
    }

    @Override
    public void initData2() {
        binding.phoneRcv.setLayoutManager(new LinearLayoutManager(context));
        phoneAdapter = new PhoneAdapter(phoneList);
        binding.phoneRcv.setAdapter(phoneAdapter);
    }

    @Override
    public void initListener() {
        // The scanner's answer comes to onActivityResult, which only accepts this request code
        // together with RESULT_SCANNED.
        binding.scancode.setOnClickListener(v -> UIController.toOtherActivity(context, QrCodeActivity.class, REQUEST_SCAN));
        binding.etCompany.setOnClickListener(v -> pickCompany());
        binding.saveTvNum.setOnClickListener(v -> pickShelf());
        binding.saveTvFloor.setOnClickListener(v -> pickFloor());
        binding.delOne.setOnClickListener(v -> clearPhone());
        binding.delTwo.setOnClickListener(v -> binding.etName.setText(""));
        binding.printPickupCode.setOnClickListener(v -> UIController.toPickupCodePrintActivity(context));
        binding.btn.setOnClickListener(v -> submit());

        binding.etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Updated on every change, including the setText calls in this class, so a reply
                // handler sees the length the field has when the reply arrives.
                maxPhone = s.length();
                // Customers are looked up at 4, 8 and 11 digits, not on every keystroke.
                if (s.length() == 4 || s.length() == 8 || s.length() == 11) {
                    // Old suggestions are hidden before the new lookup so none from a shorter
                    // number stay on screen while it runs.
                    phoneAdapter.setNewData(null);
                    httpHelper.agent_get_my_user(s.toString(), NewPutawayActivity.this, NewPutawayActivity.this);
                }
                // Emptying the field, by hand, by clearPhone or by resetForm, hides the list
                // without sending a request.
                if (s.length() == 0) {
                    phoneAdapter.setNewData(null);
                }
            }
        });
        binding.etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                phoneAdapter.setNewData(null);
            }
        });
        phoneAdapter.setOnItemClickListener((adapter, view, position) -> onPhoneItemClick(position));
    }

    private void onPhoneItemClick(int position) {
        AllBean bean = phoneAdapter.getData().get(position);
        client_name_tmp = bean.getName();
        binding.etName.setText(bean.getName());
        // Setting the phone fires the text watcher again; with an 11-digit tel that sends one more
        // lookup, whose reply, with maxPhone 11, sets the name through findByTel.
        binding.etPhone.setText(bean.getTel());
        phoneAdapter.setNewData(null);
    }

    private void clearPhone() {
        binding.etPhone.setText("");
        binding.etName.setText("");
        client_name_tmp = "";
        // The field is made focusable and given focus before the keyboard is raised, so typing
        // goes straight into the phone field.
        binding.etPhone.setFocusable(true);
        binding.etPhone.setFocusableInTouchMode(true);
        binding.etPhone.requestFocus();
        DialogUtils.popupInputMethodWindow(context);
    }

    private void pickCompany() {
        // Companies are looked up by waybill number, so one must be typed or scanned first.
        if (TextUtils.isEmpty(binding.etNumber.getText().toString())) {
            DialogUtils.showShortToast(context, "请输入快递编号或者扫描");
            return;
        }
        // A manual lookup: the reply opens a picker instead of taking the first company.
        isCode = false;
        showDialog(true);
        httpHelper.public_express_company(binding.etNumber.getText().toString(), this, this);
    }

    private void pickShelf() {
        vCLASS = "1";
        showDialog(true);
        httpHelper.getShelves(vCLASS, "", this, this);
    }

    private void pickFloor() {
        // Floors are listed per shelf, so a shelf must be chosen first.
        if (TextUtils.isEmpty(binding.saveTvNum.getText().toString())) {
            DialogUtils.showShortToast(context, "请先选择货架号");
            return;
        }
        vCLASS = "2";
        showDialog(true);
        httpHelper.getShelves(vCLASS, sid, this, this);
    }

    private void submit() {
        // Only number, company and phone are required; name, shelf, floor, remark and price may be
        // empty and are sent as they stand, untrimmed.
        String number = binding.etNumber.getText().toString().trim();
        String phone = binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            DialogUtils.showShortToast(context, "请输入快递编号或者扫描");
            return;
        }
        // etCompany is only ever filled together with comcode, so a shown company means comcode is
        // set as well.
        if (TextUtils.isEmpty(binding.etCompany.getText().toString())) {
            DialogUtils.showShortToast(context, "请选择快递公司");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showShortToast(context, "请输入收件人电话号码");
            return;
        }
        showDialog(true);
        httpHelper.agent_put_storage_v2(comcode,
                binding.etName.getText().toString(),
                phone,
                binding.etApply.getText().toString(),   // remark
                number,
                "",
                binding.saveTvNum.getText().toString(),  // shelf
                binding.saveTvFloor.getText().toString(), // floor
                binding.saveEtPay.getText().toString(),  // price on delivery
                client_name_tmp,
                "",
                this, this);
    }

    /**
     * After a parcel is stored the per-parcel fields are cleared; shelf and floor stay.
     */
    private void resetForm() {
        // Clearing etPhone fires the watcher, which records length 0 and hides suggestions; sid
        // and the shelf and floor texts are kept, so the next parcel goes to the same place.
        comcode = "";
        client_name_tmp = "";
        binding.etNumber.setText("");
        binding.etCompany.setText("");
        binding.etApply.setText("");
        binding.etPhone.setText("");
        binding.etName.setText("");
        binding.saveEtPay.setText("");
        phoneAdapter.setNewData(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled scan or a result without an intent are ignored.
        if (data == null || requestCode != REQUEST_SCAN || resultCode != RESULT_SCANNED) {
            return;
        }
        String number = data.getStringExtra("value");
        if (TextUtils.isEmpty(number)) {
            return;
        }
        binding.etNumber.setText(number);
        // A scanned number picks its company by itself.
        isCode = true;
        // The reply lands in the public/express_company case, where isCode skips the picker.
        httpHelper.public_express_company(number, this, this);
    }

    @Override
    public void onDataProcessed(JSONObject json, String url, boolean ok) {
        // Each case matches the url of one request; a url with no case is ignored.
        switch (url) {
            case "agent/get_my_user":
                try {
                    // The customers come as a JSON array in the reply's data field; a missing
                    // field throws JSONException, which is only logged.
                    List<AllBean> users = ParseUtils.parseJsonArray(json.getString("data"), AllBean.class);
                    if (users == null || users.isEmpty()) {
                        // Example: typing four digits sends a lookup; with maxPhone 4 a non-empty
                        // reply is shown as suggestions, while at 11 digits the list stays hidden
                        // and only the name is filled.
                        phoneAdapter.setNewData(null);
                    } else if (maxPhone == 11) {
                        // A full number: take the name of the customer with that number, no suggestion list.
                        phoneAdapter.setNewData(null);
                        // With no customer returned by findByTel the name field keeps what the
                        // user typed.
                        AllBean user = AllBean.findByTel(users, binding.etPhone.getText().toString());
                        if (user != null) {
                            binding.etName.setText(user.getName());
                            client_name_tmp = user.getName();
                        }
                    } else {
                        phoneAdapter.setNewData(users);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "public/express_company":
                try {
                    List<AllBean> companies = ParseUtils.parseJsonArray(json.getString("data"), AllBean.class);
                    if (companies == null || companies.isEmpty()) {
                        DialogUtils.showShortToast(context, "未查到快递公司");
                    } else if (isCode) {
                        // Reset at once, so a later tap on the company field opens a picker again.
                        isCode = false;
                        binding.etCompany.setText(companies.get(0).getComname());
                        comcode = companies.get(0).getComcode();
                    } else {
                        final List<String> names = new ArrayList<>();
                        for (AllBean company : companies) {
                            names.add(company.getComname());
                        }
                        // names is built from companies in the same order, so options1 indexes
                        // both lists in the callback.
                        PickerUtil.showOptionssPickerView(context, names, binding.etCompany,
                                (options1, options2, options3, v) -> {
                                    binding.etCompany.setText(names.get(options1));
                                    comcode = companies.get(options1).getComcode();
                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/get_shelves":
                try {
                    final List<VclassBean> beans = ParseUtils.parseJsonArray(json.getString("data"), VclassBean.class);
                    if (beans == null || beans.isEmpty()) {
                        // The message depends on vCLASS at reply time, telling whether the shelf
                        // list or a shelf's floor list came back empty.
                        DialogUtils.showShortToast(context, "1".equals(vCLASS) ? "暂无货架" : "该货架暂无层号");
                        break;
                    }
                    final List<String> names = new ArrayList<>();
                    for (VclassBean bean : beans) {
                        names.add(bean.getName());
                    }
                    if ("1".equals(vCLASS)) {
                        PickerUtil.showOptionssPickerView(context, names, binding.saveTvNum,
                                (options1, options2, options3, v) -> onShelfPicked(beans.get(options1)));
                    } else {
                        PickerUtil.showOptionssPickerView(context, names, binding.saveTvFloor,
                                (options1, options2, options3, v) -> binding.saveTvFloor.setText(names.get(options1)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/put_storage_v2":
                try {
                    // pcode is the pickup code of the stored parcel; the form is reset before the
                    // dialog shows it.
                    String pcode = json.getJSONObject("data").getString("pcode");
                    resetForm();
                    // The callback reads mPutawayDialog only when its button is pressed, after
                    // this assignment has finished.
                    mPutawayDialog = DialogUtils.showPutawayDialog(context, pcode, v -> mPutawayDialog.dismiss());
                    // Lists showing stored parcels reload on this event.
                    RxBusHelper.post("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void onShelfPicked(VclassBean shelf) {
        // A different shelf has other floors: the floor must be picked again.
        if (!TextUtils.equals(shelf.getSid(), sid)) {
            binding.saveTvFloor.setText("");
        }
        binding.saveTvNum.setText(shelf.getName());
        // This is the sid that pickFloor sends next.
        sid = shelf.getSid();
    }

    /**
     * An unknown phone number is not an error on this form (a new customer), so that lookup fails
     * silently; every other failure is shown.
     */
    @Override
    public void netWork(String url, String msg, JSONObject json) {
        // Returns before super, so the base failure handling never runs for this url.
        if ("agent/get_my_user".equals(url)) {
            phoneAdapter.setNewData(null);
            return;
        }
        if ("public/express_company".equals(url)) {
            // A failed scan lookup must not leave isCode set, or the next manual lookup would take
            // the first company instead of opening a picker.
            isCode = false;
        }
        super.netWork(url, msg, json);
    }

    @Override
    public void onNetWorkResult(String url, String msg, JSONObject json) {

    }

    @Override
    public void onDestroy() {
        // A dialog still open when the activity goes would leak its window, so it is dismissed
        // first.
        if (mPutawayDialog != null && mPutawayDialog.isShowing()) {
            mPutawayDialog.dismiss();
        }
        super.onDestroy();
    }
}
