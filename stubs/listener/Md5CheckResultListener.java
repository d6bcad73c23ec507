// Stand-in for the UpdateAppUtils library, not the real SDK: result of the downloaded APK's check.
package listener;

/**
 * Hears whether the downloaded APK is signed with the same certificate as the installed app.
 */
public interface Md5CheckResultListener {
    void onResult(boolean result);
}
