/*
 * Runs a countdown on a TextView. The constructor disables the view and shows the full count, and
 * doInBackground sleeps once per tick and publishes the seconds left. onProgressUpdate writes each
 * value on the UI thread until zero restores the view. getInstance holds one shared instance and
 * cancels and resets the previous task before replacing it. Neither the constructor nor
 * getInstance starts the task; the caller must call execute with the tick length in ms.
 */
package com.belviria.feiyu.utils;

import android.os.AsyncTask;
import android.widget.TextView;

/**
 * 自定义显示验证码 倒计时 异步更新UI  带来了视觉上的时间倒计时
 */

public class MyTimeAsyncTask extends AsyncTask<Integer, Integer, Integer> {

    private TextView textView;
    private int totalTime;
    /**
     * String resource id shown when the count reaches zero.
     */
    private int res;
    private static MyTimeAsyncTask instance = null;

    public MyTimeAsyncTask(TextView textView, int totalTime, int res) {
        this.textView = textView;
        this.totalTime = totalTime;
        this.res = res;
        textView.setEnabled(false);
        textView.setText("剩（" + totalTime + "S)");
    }

    /**
     * A second call while a task is counting cancels it and sets the old view back to "获取验证码" and
     * enabled. It then returns a new task whose constructor disables the new view.
     */
    synchronized public static MyTimeAsyncTask getInstance(TextView textView, int totalTime, int res) {
        if (instance == null) {
            instance = new MyTimeAsyncTask(textView, totalTime, res);
        } else {
            instance.cancel(true);
            instance.textView.setText("获取验证码");
            instance.textView.setEnabled(true);
            instance = new MyTimeAsyncTask(textView, totalTime, res);
        }

        return instance;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Integer doInBackground(Integer... params) {
        int mTime = totalTime;
        // With totalTime 60 and params[0] 1000, each pass sleeps one second and publishes 59, 58,
        // … 0, so the view re-enables after about 60 s. cancel(true) interrupts the sleep; the
        // exception is caught, and the next pass sees isCancelled and returns.
        while (mTime > 0) {
            try {
                if (isCancelled()) {
                    return null;
                } else {
                    Thread.sleep(params[0]);
                    publishProgress(--mTime);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        if (textView instanceof TextView) {
            // Zero ends the countdown: the view is re-enabled at full opacity and shows the res
            // string. Any other value shows the seconds left.
            if (values[0] == 0) {
                textView.setEnabled(true);
                textView.setAlpha(1.0f);
                textView.setText(res);
            } else {
                textView.setText("剩（" + values[0] + "S)");
            }
        } else {
            if (values[0] == 0) {
                textView.setEnabled(true);
                textView.setAlpha(1.0f);
                textView.setText(res);
            } else {
                textView.setText("剩（" + values[0] + "S)");
            }
        }
        super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
    }
}
