/*
 * Receives Internet failures: the request path, a user-facing message, and the server JSON or
 * null.
 */
package com.belviria.feiyu.net;

import org.json.JSONObject;

public interface  NetWorkError {

    void netWork(String url,String errorPrompt,JSONObject jsonObject);
}
