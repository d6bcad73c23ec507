/*
 * Runs the screen for placing a parcel mail-out order. At startup it shows a loading dialog and
 * requests two lists: package types and the province, city and district tree. Both responses come
 * back through onDataProcessed, keyed by request tag. The type list fills the names shown in the
 * type picker. The area tree is parsed on a pool thread into three parallel nested lists that the
 * two area pickers read. The submit button is disabled on tap, then the form is checked and the
 * order posted; onNetWorkResult turns the button back on, and a successful order posts an RxBus
 * event and closes the screen.
 */
package com.belviria.feiyu.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.belviria.feiyu.R;
import com.belviria.feiyu.base.BaseActivity;
import com.belviria.feiyu.bean.ExpressTypeBean;
import com.belviria.feiyu.bean.ProvinceBean;
import com.belviria.feiyu.bluetooth.ThreadPool;
import com.belviria.feiyu.net.HttpHelper;
import com.belviria.feiyu.rx.RxBusHelper;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.ParseUtils;
import com.belviria.feiyu.utils.PickerUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄件下单
 */
public class AddPostExpressageActivity extends BaseActivity {

    @BindView(R.id.sender_area)         public TextView sender_area;
    @BindView(R.id.receiver_area)       public TextView receiver_area;
    @BindView(R.id.package_type)        public TextView package_type;
    @BindView(R.id.sender_name)         public EditText sender_name;
    @BindView(R.id.sender_tel)          public EditText sender_tel;
    @BindView(R.id.sender_address)      public EditText sender_address;
    @BindView(R.id.sender_zipcode)      public EditText sender_zipcode;
    @BindView(R.id.receiver_name)       public EditText receiver_name;
    @BindView(R.id.receiver_tel)        public EditText receiver_tel;
    @BindView(R.id.receiver_address)    public EditText receiver_address;
    @BindView(R.id.receiver_zipcode)    public EditText receiver_zipcode;
    @BindView(R.id.express_weight)      public EditText express_weight;
    @BindView(R.id.remark)              public EditText remark;
    @BindView(R.id.btn)                 public Button   btn;

    private int mExpressId = 0;//物流公司id
    /**
     * Zero means no package type has been chosen, and placeAnOrder rejects the form in that case;
     * onPackageTypeSelected sets it to the chosen bean's id.
     */
    private int mExpressTypeId = 0;//物流类型id

    /**
     * Kept in step with mExpressTypeList: entry i is the package_type text of bean i, so one
     * picker index selects both the label and the id.
     */
    private List<String> mExpressTypeNameList = new ArrayList<>();
    private List<ExpressTypeBean> mExpressTypeList = new ArrayList<>();

    /**
     * Three parallel levels: citys.get(p) holds the city names of provinces.get(p), and
     * areas.get(p).get(c) holds the district names of that city, so one set of picker indices
     * addresses all three.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> citys = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * Starting selection for the sender picker only, set in initProvinceData from the agent's
     * area; each stays 0 when nothing matches.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_post_expressage;
    }

    @Override
    public void initView2() {
        setTitle("寄件下单", true);
        // The dialog is dismissed on the area-tree path (on success, on an empty list or on a
        // parse error) or by the order response.
        showDialog(true);
        getProvinces();
        getExpressType();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData2() {

    }

    @Override public void onNetWorkResult(String tag, String url, JSONObject object) {
        // Turns the submit button back on after onViewClicked turned it off, so another attempt
        // can be made.
        btn.setClickable(true);
    }

    @Override public void onDataProcessed(JSONObject object, String tag, boolean status) {
        switch (tag) {
            case "agent/package_type":
                try {
                    mExpressTypeNameList.clear();
                    // Replaces the list reference. If parsing yields null or an empty list, the
                    // name list stays empty after the clear above and the picker has nothing to
                    // show.
                    mExpressTypeList = ParseUtils.parseJsonArray(object.getString("data"), ExpressTypeBean.class);
                    if (mExpressTypeList != null && mExpressTypeList.size() > 0) {
                        for (ExpressTypeBean bean : mExpressTypeList) {
                            mExpressTypeNameList.add(bean.getPackage_type());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "agent/city_json":
                // The nested lists are built in a pool task rather than on the UI thread.
                ThreadPool.getInstantiation().addParallelTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing runs on a pool thread; the finished results are handed to
                            // provinces, citys and areas together on the UI thread.
                            List<ProvinceBean>    provinceBeanList = ParseUtils.parseJsonArray(object.getString("data"), ProvinceBean.class);
                            if (provinceBeanList != null && provinceBeanList.size() > 0) {
                                initProvinceData(provinceBeanList);
                            } else {
                                // initProvinceData is not reached here, so the loading dialog has
                                // to be dismissed directly.
                                runOnUiThread(() -> dismiss());
                            }

                        } catch (JSONException e) {
                            runOnUiThread(() -> dismiss());
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case "agent/mailingPackageProcess":
                dismiss();
                // An empty string is posted purely as a signal to RxBus subscribers that an order
                // was placed.
                RxBusHelper.post("");
                finish();
                break;
        }
    }

    private void getExpressType() {
        httpHelper.getExpressType(this, this);
    }

    private void getProvinces() {
        httpHelper.getProvinces(this, this);
    }

    /**
     * 加载省市区数据
     */
    private void initProvinceData(List<ProvinceBean> provinceBeanList) {
        // The agent's area is split on "-": for "X-Y", X is compared against city labels (the
        // second level) and Y against district labels.
        String arr[] = userBean.getAgent().getArea().split("-");
        ArrayList<ArrayList<String>> cityData = new ArrayList<>();
        List<ArrayList<ArrayList<String>>> areaData = new ArrayList<>();
        // The result is built in local lists rather than the fields, so the pickers never see a
        // half-filled tree.
        for (int x = 0; x < provinceBeanList.size(); x++) {
            //保存城市
            ArrayList<String> CityList = new ArrayList<>();
            //保存当前省份所有城市的区域
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int y = 0; y < provinceBeanList.get(x).getChildren().size(); y++) {
                //获取省的城市对象
                ProvinceBean.Children city = provinceBeanList.get(x).getChildren().get(y);
                String cityname = city.getLabel();
                // On a match, position1 takes the province index and position2 the city index; a
                // later match overwrites an earlier one.
                if(arr[0].trim().equals(cityname)){
                    position1 = x;
                    position2 = y;
                }
                //添加城市到集合
                CityList.add(cityname);

                //初始化保存区域
                ArrayList<String> city_AreaList = new ArrayList<String>();
                for (int z = 0; z < provinceBeanList.get(x).getChildren().get(y).getChildren().size(); z++) {
                    //添加所有区域，一个二维数组，第一个角标为城市索引，第二个为当前城市的所有区域索引 exg:[上海][浦东新区，崇明岛，万盛区]
                    if(provinceBeanList.get(x).getChildren().get(y).getChildren().get(z).getLabel() == null) {
                        city_AreaList.add("");
                    } else {
                        String quyuname = provinceBeanList.get(x).getChildren().get(y).getChildren().get(z).getLabel();
                        // A district from any city can match, so position3 ends up as the index of
                        // the last matching district found.
                        if(arr[1].trim().equals(quyuname)) {
                            position3 = z;
                        }
                        city_AreaList.add(quyuname);
                    }
                }
                //弄一个三维数组包二维数组，再把二维数组移到到list
                // [广东][广州,深圳,东莞,惠州][天河,白云,荔湾,越秀][南山，福田，罗湖，盐田]
                Province_AreaList.add(city_AreaList);
            }
            /**
             * 添加城市数据，三维数据
             */
            cityData.add(CityList);
            areaData.add(Province_AreaList);
        }

        // The finished lists are swapped in and the dialog dismissed once, on the UI thread.
        runOnUiThread(() -> {
            // The existing list objects are cleared and refilled instead of replaced, so every
            // holder of these references sees the new data.
            provinces.clear();
            citys.clear();
            areas.clear();
            provinces.addAll(provinceBeanList);
            citys.addAll(cityData);
            areas.addAll(areaData);
            dismiss();
        });
    }

    private void onSenderAreaSelected(int options1, int options2, int options3, View v) {
        // Builds "province-city-district" from the picked indices; placeAnOrder sends this text as
        // sender_area.
        String tx = provinces.get(options1).getLabel()
                + "-" + citys.get(options1).get(options2)
                + "-" + areas.get(options1).get(options2).get(options3);
        sender_area.setText(tx);
    }

    private void onReceiverAreaSelected(int options1, int options2, int options3, View v) {
        String tx = provinces.get(options1).getLabel()
                + "-" + citys.get(options1).get(options2)
                + "-" + areas.get(options1).get(options2).get(options3);
        receiver_area.setText(tx);
    }

    /**
     * options1 indexes both parallel lists, giving the label shown and the id that is sent.
     */
    private void onPackageTypeSelected(int options1, int option2, int options3, View v) {
        package_type.setText(mExpressTypeNameList.get(options1));
        mExpressTypeId = mExpressTypeList.get(options1).getId();
    }

    private void placeAnOrder() {
        String _sender_area = sender_area.getText().toString().trim();
        String _receiver_area = receiver_area.getText().toString().trim();
        String _sender_name = sender_name.getText().toString().trim();
        String _sender_tel = sender_tel.getText().toString().trim();
        String _sender_address = sender_address.getText().toString().trim();
        String _sender_zipcode = sender_zipcode.getText().toString().trim();
        String _receiver_name = receiver_name.getText().toString().trim();
        String _receiver_tel = receiver_tel.getText().toString().trim();
        String _receiver_address = receiver_address.getText().toString().trim();
        String _receiver_zipcode = receiver_zipcode.getText().toString().trim();
        String _express_weight = express_weight.getText().toString().trim();
        String _remark = remark.getText().toString().trim();

        // Weight and remark are optional. Every other field, both areas and a chosen package type
        // are required.
        if (_sender_area.isEmpty() ||
                _receiver_area.isEmpty() ||
                mExpressTypeId == 0 ||
                _sender_name.isEmpty() ||
                _sender_tel.isEmpty() ||
                _sender_address.isEmpty() ||
                _sender_zipcode.isEmpty() ||
                _receiver_name.isEmpty() ||
                _receiver_tel.isEmpty() ||
                _receiver_address.isEmpty() ||
                _receiver_zipcode.isEmpty()) {
            DialogUtils.showLongToast(this, "信息不完整！");
            // No request goes out, so the button must be turned back on here or it stays disabled.
            btn.setClickable(true);
            return;
        }

        // Only an empty weight or the exact text "0" becomes "1"; for example "0.0" is sent
        // unchanged because the check is a literal string match.
        if (_express_weight.isEmpty() || "0".equals(_express_weight)) {
            _express_weight = "1";
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("sender_area", _sender_area);
        httpParams.put("receiver_area", _receiver_area);
        httpParams.put("sender_name", _sender_name);
        httpParams.put("sender_tel", _sender_tel);
        httpParams.put("sender_address", _sender_address);
        httpParams.put("sender_zipcode", _sender_zipcode);
        httpParams.put("receiver_name", _receiver_name);
        httpParams.put("receiver_tel", _receiver_tel);
        httpParams.put("receiver_address", _receiver_address);
        httpParams.put("receiver_zipcode", _receiver_zipcode);
        httpParams.put("weight", _express_weight);
        httpParams.put("remark", _remark);
        httpParams.put("sender_area", _sender_area);
        // The numeric type id is sent, not the name shown in package_type.
        httpParams.put("package_type", mExpressTypeId);
        showDialog(true);
        HttpHelper.getInstance(this).mailingPackageProcess(httpParams, this, this);
    }

    @OnClick({R.id.sender_area, R.id.receiver_area, R.id.package_type, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sender_area:      //发件人地址
                // The picker opens only after the area tree has loaded; before that a tap does
                // nothing.
                if (!provinces.isEmpty()  && !citys.isEmpty() && !areas.isEmpty()) {
                    PickerUtil.showProvincesPickerView(this, position1, position2, position3, provinces, citys, areas, (options1, options2, options3, v) -> {
                        onSenderAreaSelected(options1, options2, options3, v);
                    });
                }
                break;
            case R.id.receiver_area:    //收件人地址
                if (!provinces.isEmpty()  && !citys.isEmpty() && !areas.isEmpty()) {
                    // The receiver picker always starts at the first province, city and district,
                    // unlike the sender picker.
                    PickerUtil.showProvincesPickerView(this, 0, 0, 0, provinces, citys, areas, (options1, options2, options3, v) -> {
                        onReceiverAreaSelected(options1, options2, options3, v);
                    });
                }
                break;
            case R.id.package_type:     //物品类型
                PickerUtil.showOptionssPickerView(this, mExpressTypeNameList, sender_area, (options1, option2, options3, v) -> {
                    onPackageTypeSelected(options1, option2, options3, v);
                });
                break;
            case R.id.btn:
                // Disabled before the request so repeated taps do not send duplicate orders; a
                // validation failure or onNetWorkResult turns it back on.
                btn.setClickable(false);
                placeAnOrder();
                break;
        }
    }
}
