/*
 * Turns one spoken utterance into a formatted text result. The constructor sets up a cloud
 * Mandarin recognizer and a Handler. start() begins listening, and the recognizer's callbacks pack
 * their outcome into Messages whose what is SPEECH_START, SPEECH_SUCCESS, SPEECH_ERROR or
 * SPEECH_FAIL. The Handler then delivers each one to the listener set by setResultListener, or
 * shows a toast for SPEECH_FAIL, on the thread that built the manager.
 */
package com.belviria.feiyu.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别
 */
public class LSpeechManager {
	private SpeechRecognizer mIat;
	private Context mContext;
	/**
	 * These codes are shared by the recognizer callbacks and the Handler. The listener interface
	 * has no method for SPEECH_FAIL, which is handled only by the toast.
	 */
	public static final int SPEECH_SUCCESS = 0;
	public static final int SPEECH_START = 1;
	public static final int SPEECH_ERROR = 2;
	public static final int SPEECH_FAIL = -1;

	private LSpeechManager.LSpeechResultListener resultListener;

	@SuppressLint("HandlerLeak")
	public LSpeechManager(final Context mContext) {
		this.mContext = mContext;
		//使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(mContext, null);
		mIat.setParameter("domain", "iat");
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent", "mandarin");
		mIat.setParameter("engine_mode", "msc");
		mIat.setParameter("engine_type", "cloud");
		mIat.setParameter("text_encoding", "utf-8");

		// A Handler built without a Looper argument binds to the constructing thread's Looper. The
		// constructor must therefore run on a thread that has one, and listener calls and the
		// toast then run on that thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case SPEECH_SUCCESS:
						String result = (String) msg.obj;
						// With no listener set, the message is dropped. The listener is read at
						// delivery time, so setting it after start still takes effect.
						if(resultListener != null){
							resultListener.onSuccess(result);
						}
						break;
					case SPEECH_START:
						if(resultListener != null){
							resultListener.onStart();
						}
						break;
					case SPEECH_ERROR:
						String error = (String) msg.obj;
						if(resultListener != null){
							resultListener.onError(error);
						}
						break;
					case SPEECH_FAIL:
						Toast.makeText(mContext, "请将金额数字按普通话讲出", Toast.LENGTH_SHORT).show();
						break;
				}
			}

		};
	}

	public void setResultListener(LSpeechManager.LSpeechResultListener resultListener){
		this.resultListener = resultListener;
	}
	private Handler mHandler ;
	public void start(){
		// A new builder for each start call keeps text from earlier sessions out, while partial
		// results within one session accumulate in it.
		StringBuilder sb = new StringBuilder();
		mIat.startListening(new RecognizerListener() {
			@Override
			public void onVolumeChanged(int volume, byte[] data) {

			}

			@Override
			public void onBeginOfSpeech() {
				Message start = mHandler.obtainMessage();
				start.what = SPEECH_START;
				mHandler.sendMessage(start);
			}

			@Override
			public void onEndOfSpeech() {

			}

			@Override
			public void onResult(RecognizerResult results, boolean isLast) {
				try {
					JSONObject resultJson = new JSONObject(results.getResultString());
					// Each "ws" entry holds candidate words under "cw"; every candidate's "w"
					// text is appended in order, the last result's words too.
					JSONArray jsonArray = resultJson.getJSONArray("ws");
					for (int i = 0 ;i <jsonArray.length();i ++ ){
						JSONObject obj = jsonArray.getJSONObject(i);
						JSONArray items = obj.getJSONArray("cw");
						for(int l = 0 ;l < items.length();l++){
							JSONObject item = items.getJSONObject(l);
							sb.append(item.getString("w"));
						}
					}
					// A result flagged "ls" is the last one; it ends listening and formats
					// everything gathered so far.
					if (resultJson.getBoolean("ls")){
						// Listening stops here, on the final result, rather than in onEndOfSpeech,
						// which does nothing.
						mIat.stopListening();
						String result = LDataFormat.format(sb.toString());
						// Null, empty and "0" results all count as failure. "".equals(null) is
						// false, so the null test after it is still reached.
						if (!"".equals(result) && result != null && !"0".equals(result)) {
							Message msg = mHandler.obtainMessage();
							msg.what = SPEECH_SUCCESS;
							msg.obj = result;
							mHandler.sendMessage(msg);
						} else {
							Message msg = mHandler.obtainMessage();
							msg.what = SPEECH_FAIL;
							mHandler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					// A malformed result is only logged and no message is sent, so the listener
					// hears nothing for that result.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(SpeechError speechError) {
				// The plain description of the error, as a String, is what reaches onError.
				String errorMsg = speechError.getPlainDescription(true);
				Message msg = mHandler.obtainMessage();
				msg.what = SPEECH_ERROR;
				msg.obj = errorMsg;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
			}

		});
	}
	/**
	 * 语音识别监听
	 */

	public interface LSpeechResultListener {
		/**
		 * Receives the text returned by LDataFormat.format, which is never null, empty or "0" when
		 * this is called.
		 */
		void onSuccess(String result);

		void onError(String error);

		void onStart();
	}


}
