/*
 * Wraps OkGo so app screens can call a configured server: each request goes to the stored service
 * base address plus a relative path, carries token, auid and tel headers, and reports back through
 * the two callback interfaces. One shared instance uses a static context that every getInstance
 * call replaces. That context supplies the base address, the header values and the tag for most
 * requests. String responses are parsed as JSON and routed by their code field, and POST requests
 * also get ts, city and an MD5 sign built from the sorted parameters.
 */
package com.belviria.feiyu.net;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.belviria.feiyu.cache.CommonFunction;
import com.belviria.feiyu.cache.SharedPreferencesUtils;
import com.belviria.feiyu.utils.DialogUtils;
import com.belviria.feiyu.utils.MD5Utils;
import com.belviria.feiyu.utils.PinyinComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Internet {


    /**
     * Replaced on every getInstance call, so each later request reads preferences and tags with
     * whichever context was passed last.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    private static Internet instance;

    /**
     * Stores the given context before returning the shared instance, so callers pass a context
     * each time even when the instance already exists.
     */
    public static Internet getInstance(Context context) {
        mContext = context;

        if (instance == null) {
            instance = new Internet();

        }
        return instance;


    }

    //生成md5Apikey
    private String getMd5Apikey(String signStr) {
        // Hashes the sign string with MD5, appends the fixed key to that hex digest, then hashes
        // the result again; post() sends this as the sign parameter.
        return MD5Utils.encode(MD5Utils.encode(signStr) + "YOUR_API_SIGN_KEY");
    }

    /**
     * Success logs the saved path, shows a toast and passes the path under "path" to the data
     * callback; failures go to the error callback.
     */
    public void downloadFile(final String url, final NetWorkDataProcessingCallBack callBack, final NetWorkError errorCallback) {

        // Downloads are tagged with the singleton rather than the context, unlike the other
        // requests. The data callback receives only the absolute file path wrapped as {"path":
        // ...}, with the success flag set to true.
        OkGo.<File>get(SharedPreferencesUtils.getServiceData(mContext) + url)
                .tag(this)
                .execute(new FileCallback() {

                    @Override
                    public void onSuccess(Response<File> response) {
                        Logger.t(url).i(response.body().getAbsolutePath());
                        DialogUtils.showShortToast(getContext(), "下载成功");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("path", response.body().getAbsolutePath());
                            if (callBack != null) {
                                callBack.processingData(jsonObject, url, true);
                            }
                        } catch (JSONException e) {
                            if (errorCallback != null) {
                                errorCallback.netWork(url,"服务器数据异常",null);
                            }
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (errorCallback != null) {
                            errorCallback.netWork(url,"无法连接到服务器(1,-1),请检查你的网络或稍后重试",null);
                        }
                    }


                });
    }


    /**
     * Params are sent as given, without the ts, city and sign fields that post() adds. A null
     * headers object is replaced so the three identity headers can still be attached.
     */
    public void get(final String url, final HttpParams params, HttpHeaders headers, final NetWorkDataProcessingCallBack callBack, final NetWorkError errorCallback) {


        if (headers == null) {
            headers = new HttpHeaders();
        }

        // These identity headers overwrite any caller-provided values with the same names.
        headers.put("token", CommonFunction.getToken(mContext));
        headers.put("auid", CommonFunction.getUid(mContext));
        headers.put("tel", CommonFunction.getTel(mContext));
        OkGo.<String>get(SharedPreferencesUtils.getServiceData(mContext) + url)
                .tag(mContext)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        Logger.i(response.body());
                        errorCallback.netWork(url,"无法连接到服务器(1,-1),请检查你的网络或稍后重试",null);


                    }

                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            Logger.t(url).json(response.body().toString());


                            // A response counts as success when code is an empty string or the
                            // integer 0; any other code sends the server's msg and the full JSON
                            // to the error callback. For example, code 0 reaches processingData,
                            // while code 1 with msg "x" reaches netWork(url, "x", json). A
                            // non-numeric code, a missing code or msg, or a body that is not JSON
                            // throws JSONException and ends in the generic data error.
                            if (jsonObject.getString("code").equals("") || jsonObject.getInt("code") == 0) {
                                callBack.processingData(jsonObject, url, true);
                            } else {
                                errorCallback.netWork(url, jsonObject.getString("msg"),jsonObject);
                            }

                        } catch (JSONException e) {
                            // The generic message comes with null JSON, so error handlers must
                            // accept a null third argument.
                            errorCallback.netWork(url,"服务器数据异常",null);
                            e.printStackTrace();
                        }
                    }
                });
    }


    public void post(final String url, HttpParams params, HttpHeaders headers, final NetWorkDataProcessingCallBack callBack, final NetWorkError errorCallback) {

        if (headers == null) {
            headers = new HttpHeaders();
        }

        headers.put("token", CommonFunction.getToken(mContext));
        headers.put("auid", CommonFunction.getUid(mContext));
        headers.put("tel", CommonFunction.getTel(mContext));

        // The sign covers only the first value of each parameter, plus ts and city, each as a
        // key=value string.
        List<String> data = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            params = new HttpParams();
        }


        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            data.add(entry.getKey() + "=" + entry.getValue().get(0));

        }
        // ts is Unix time in whole seconds.
        data.add("ts=" + System.currentTimeMillis() / 1000);
        data.add("city=" + CommonFunction.getLocCityData(mContext));
        // Sorting gives a fixed order, so the same parameters always produce the same string
        // before the parts are joined with '&'.
        Collections.sort(data, new PinyinComparator());
        for (int i = 0; i < data.size(); i++) {
            builder.append(data.get(i));
            builder.append("&");
        }
        // Removes the trailing '&'. The list always holds at least ts and city, so the builder is
        // never empty here; with one param a=1 it holds three parts joined by '&' in the
        // comparator's order.
        builder.deleteCharAt(builder.length() - 1);


        // These fields are added only after the sign string is built, so sign is never part of its
        // own input.
        params.put("ts", System.currentTimeMillis() / 1000);
        params.put("city", CommonFunction.getLocCityData(mContext));
        params.put("sign", getMd5Apikey(builder.toString()));

        OkGo.<String>post(SharedPreferencesUtils.getServiceData(mContext) + url)
                .tag(mContext)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {

                        // Logs the exception message rather than the body; the user sees the same
                        // connection message as in get().
                        Logger.e(response.getException().getMessage());
                        errorCallback.netWork(url,"无法连接到服务器(1,-1),请检查你的网络或稍后重试",null);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            Logger.t(url).json(response.body().toString());


                            // Same result rule as get(): a code that is empty or 0 means success,
                            // otherwise msg and the JSON go to the error callback.
                            if (jsonObject.getString("code").equals("") || jsonObject.getInt("code") == 0) {
                                callBack.processingData(jsonObject, url, true);
                            } else {
                                errorCallback.netWork(url, jsonObject.getString("msg"),jsonObject);
                            }

                        } catch (JSONException e) {
                            errorCallback.netWork(url,"服务器数据异常",null);
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Sends one file as the multipart field "headpic" with fresh identity headers, and no caller
     * headers, params or sign.
     */
    public void uploadFile(final String url, File file, final NetWorkDataProcessingCallBack callBack, final NetWorkError errorCallback) {


        HttpHeaders headers = new HttpHeaders();
        headers.put("token", CommonFunction.getToken(mContext));
        headers.put("auid", CommonFunction.getUid(mContext));
        headers.put("tel", CommonFunction.getTel(mContext));
        OkGo.<String>post(SharedPreferencesUtils.getServiceData(mContext) + url)
                .tag(mContext)
                .isMultipart(true)
                .headers(headers)
                .params("headpic", file)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        Logger.i(response.body());
                        errorCallback.netWork(url,"无法连接到服务器(1,-1),请检查你的网络或稍后重试",null);


                    }

                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            Logger.t(url).json(response.body().toString());


                            if (jsonObject.getString("code").equals("") || jsonObject.getInt("code") == 0) {
                                callBack.processingData(jsonObject, url, true);
                            } else {
                                errorCallback.netWork(url, jsonObject.getString("msg"),jsonObject);
                            }

                        } catch (JSONException e) {
                            errorCallback.netWork(url,"服务器数据异常",null);
                            e.printStackTrace();
                        }

                    }

                });
    }


    /**
     * Multipart variant that sends the caller's params without a sign and with only the three
     * identity headers.
     */
    public void uploadFile(final String url, HttpParams params, final NetWorkDataProcessingCallBack callBack, final NetWorkError errorCallback) {


        HttpHeaders headers = new HttpHeaders();
        headers.put("token", CommonFunction.getToken(mContext));
        headers.put("auid", CommonFunction.getUid(mContext));
        headers.put("tel", CommonFunction.getTel(mContext));
        OkGo.<String>post(SharedPreferencesUtils.getServiceData(mContext) + url)
                .tag(mContext)
                .isMultipart(true)
                .headers(headers)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        Logger.i(response.body());
                        errorCallback.netWork(url,"无法连接到服务器(1,-1),请检查你的网络或稍后重试",null);


                    }

                    @Override
                    public void onSuccess(Response<String> response) {


                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            Logger.t(url).json(response.body().toString());


                            // Results follow the same code rule as get() and post().
                            if (jsonObject.getString("code").equals("") || jsonObject.getInt("code") == 0) {
                                callBack.processingData(jsonObject, url, true);
                            } else {
                                errorCallback.netWork(url, jsonObject.getString("msg"),jsonObject);
                            }

                        } catch (JSONException e) {
                            errorCallback.netWork(url,"服务器数据异常",null);
                            e.printStackTrace();
                        }

                    }

                });
    }
}
