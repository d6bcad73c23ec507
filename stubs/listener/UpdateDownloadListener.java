// Stand-in for the UpdateAppUtils library, not the real SDK: progress of the APK download.
package listener;

/**
 * Progress of the update download: onStart, onDownload with 0-100, then onFinish or onError.
 */
public interface UpdateDownloadListener {
    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
