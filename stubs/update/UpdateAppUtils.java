// Stand-in for the UpdateAppUtils library, not the real SDK: shows an update dialog on the current
// screen, downloads the APK with OkHttp while reporting progress, optionally checks its signing
// certificate against the installed app and opens the system installer.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One update run, built with getInstance().apkUrl(..)...update(). The dialog appears on the
 * screen in front, which init(Application) keeps track of.
 */
public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static OkHttpClient client;

    private final Handler main = new Handler(Looper.getMainLooper());

    private String apkUrl;
    private String title = "";
    private String content = "";
    private UpdateConfig updateConfig = new UpdateConfig();
    private Md5CheckResultListener md5Listener;
    private UpdateDownloadListener downloadListener;

    private UpdateAppUtils() {
    }

    /**
     * Starts tracking the resumed activity, where update() shows its dialog. Call once from the
     * Application.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * A new, empty update run.
     */
    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String url) {
        this.apkUrl = url;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    /** The dialog always shows the title and the release notes. */
    public UpdateAppUtils uiConfig(UiConfig config) {
        // The config is ignored in this stub, so the dialog is always a plain platform AlertDialog
        // with fixed button labels. The real UpdateAppUtils library applies the UiConfig to its
        // update dialog, setting the dialog style and the button texts and colours.
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        if (config != null) {
            this.updateConfig = config;
        }
        return this;
    }

    public UpdateAppUtils setMd5CheckResultListener(Md5CheckResultListener listener) {
        this.md5Listener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    /**
     * Shows the update dialog on the screen in front. A forced update has no way to skip it.
     */
    public void update() {
        main.post(this::showUpdateDialog);
    }

    private Activity activity() {
        Activity a = currentActivity.get();
        return a == null || a.isFinishing() ? null : a;
    }

    private void showUpdateDialog() {
        Activity activity = activity();
        if (activity == null) {
            Log.w(TAG, "no screen in front to show the update on");
            return;
        }
        boolean force = updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setCancelable(!force)
                .setMessage(content)
                .setPositiveButton("立即更新", (d, w) -> confirmNetworkThenDownload());
        if (updateConfig.getNotifyImgRes() != 0) {
            builder.setIcon(updateConfig.getNotifyImgRes());
        }
        if (!force) {
            builder.setNegativeButton("暂不更新", null);
        }
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(!force);
    }

    private void confirmNetworkThenDownload() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(apkUrl)) {
            Toast.makeText(activity, "下载地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (updateConfig.isCheckWifi() && !isWifi(activity)) {
            boolean force = updateConfig.isForce();
            new AlertDialog.Builder(activity)
                    .setMessage("当前不是WiFi网络，确定使用移动数据下载吗？")
                    .setCancelable(!force)
                    .setPositiveButton("下载", (d, w) -> download())
                    .setNegativeButton("取消", (d, w) -> {
                        if (force) {
                            showUpdateDialog();
                        }
                    })
                    .show();
        } else {
            download();
        }
    }

    @SuppressWarnings("deprecation")
    private static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private void download() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        final Context appContext = activity.getApplicationContext();
        final boolean force = updateConfig.isForce();

        final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        LinearLayout box = new LinearLayout(activity);
        int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, pad / 2);
        box.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("正在下载 0%")
                .setView(box)
                .setCancelable(false);
        if (!force) {
            // The download goes on when the dialog is hidden.
            builder.setNegativeButton("后台下载", null);
        }
        final AlertDialog progressDialog = builder.show();

        final File apk = apkFile(appContext);
        if (downloadListener != null) {
            downloadListener.onStart();
        }
        Request request = new Request.Builder().url(apkUrl).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e, progressDialog, appContext);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[16 * 1024];
                    if (apk.exists()) {
                        apk.delete();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    final int p = percent;
                                    main.post(() -> {
                                        bar.setProgress(p);
                                        progressDialog.setTitle("正在下载 " + p + "%");
                                        if (downloadListener != null) {
                                            downloadListener.onDownload(p);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    main.post(() -> finished(apk, progressDialog, appContext));
                } catch (IOException | RuntimeException e) {
                    failed(e, progressDialog, appContext);
                }
            }
        });
    }

    private void failed(Throwable e, AlertDialog progressDialog, Context appContext) {
        Log.e(TAG, "download failed", e);
        main.post(() -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (downloadListener != null) {
                downloadListener.onError(e);
            }
            Toast.makeText(appContext, "下载失败，请重试", Toast.LENGTH_SHORT).show();
            if (updateConfig.isForce()) {
                showUpdateDialog();
            }
        });
    }

    private void finished(File apk, AlertDialog progressDialog, Context appContext) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (downloadListener != null) {
            downloadListener.onDownload(100);
            downloadListener.onFinish();
        }
        if (updateConfig.isNeedCheckMd5()) {
            boolean same = sameSigner(appContext, apk);
            if (md5Listener != null) {
                md5Listener.onResult(same);
            }
            if (!same) {
                Toast.makeText(appContext, "安装包校验失败", Toast.LENGTH_LONG).show();
                apk.delete();
                if (updateConfig.isForce()) {
                    showUpdateDialog();
                }
                return;
            }
        }
        install(appContext, apk);
    }

    private static File apkFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "update.apk");
    }

    /**
     * True when the APK's first signing certificate has the same MD5 digest as the installed
     * app's.
     */
    @SuppressWarnings("deprecation")
    static boolean sameSigner(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        try {
            Signature[] installed;
            Signature[] downloaded;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                PackageInfo file = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNING_CERTIFICATES);
                installed = own.signingInfo == null ? null : own.signingInfo.getApkContentsSigners();
                downloaded = file == null || file.signingInfo == null ? null : file.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                PackageInfo file = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                installed = own.signatures;
                downloaded = file == null ? null : file.signatures;
            }
            if (installed == null || downloaded == null || installed.length == 0 || downloaded.length == 0) {
                return false;
            }
            return Arrays.equals(md5(installed[0].toByteArray()), md5(downloaded[0].toByteArray()));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the system installer. From Android 7 the APK is shared through a FileProvider with
     * the authority "&lt;package&gt;.fileprovider", which the app must declare.
     */
    private static void install(Context context, File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileprovider";
            if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
                Toast.makeText(context, "安装包已下载：" + apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
                Log.w(TAG, "no FileProvider " + authority + " declared; cannot open the installer");
                return;
            }
            uri = FileProvider.getUriForFile(context, authority, apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开安装程序", Toast.LENGTH_LONG).show();
        }
    }
}
