/*
 * Receives parsed JSON from successful Internet requests, along with the request path.
 */
package com.belviria.feiyu.net;

import org.json.JSONObject;

public interface NetWorkDataProcessingCallBack {
    void processingData(JSONObject jsonObject, String url, boolean success);
}
