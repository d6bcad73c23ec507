/*
 * Runs the runtime permission flow for SplashActivity, covering ten permissions at once: location,
 * storage, phone state, calling, SMS, audio recording, camera and vibrate. Like the other
 * dispatchers, requestPermissionsWithCheck either runs morePermisition directly, routes through
 * the activity's rationale UI, or opens the system request. The answer must come back through
 * onRequestPermissionsResult, and the nested request class carries a deferred request across the
 * rationale step.
 */
package com.belviria.feiyu.ui.guide;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("WeakerAccess")
public final class SplashActivityPermissionsDispatcher {

    /**
     * Code 2 identifies this request. Any other code reaching onRequestPermissionsResult falls to
     * the default branch and is ignored.
     */
    private static final int REQUEST_MOREPERMISITION = 2;

    /**
     * All ten are handled as one group. One missing permission sends the whole array to the system
     * dialog again, and one denial in the result counts as denial of the group.
     */
    private static final String[] PERMISSION_MOREPERMISITION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.SEND_SMS", "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.VIBRATE"};

    private SplashActivityPermissionsDispatcher() {
    }

    public static String[] getPermissions() {
        return PERMISSION_MOREPERMISITION;
    }

    public static void requestPermissionsWithCheck(@NonNull SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_MOREPERMISITION)) {
            target.morePermisition();
        } else {
            // Taken when the system reports that at least one permission in the group should have
            // its reason explained. The activity then decides through proceed or cancel on the
            // object it receives.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_MOREPERMISITION)) {
                target.showMorePermisitionRationale(new SplashActivityMorePermisitionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
            }
        }
    }

    /**
     * Must be called from the activity's own onRequestPermissionsResult. Without that call,
     * neither morePermisition nor onMorePermisitionDenied runs after the system dialog closes.
     */
    public static void onRequestPermissionsResult(@NonNull SplashActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_MOREPERMISITION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.morePermisition();
                } else {
                    target.onMorePermisitionDenied();
                }
                break;
            default:
                break;
        }
    }

    public static final class SplashActivityMorePermisitionPermissionRequest implements PermissionRequest {

        private final WeakReference<SplashActivity> weakTarget;

        private SplashActivityMorePermisitionPermissionRequest(@NonNull SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            // Reuses request code 2 so the answer lands in onRequestPermissionsResult exactly like
            // a direct request.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
        }

        @Override
        public void cancel() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            target.onMorePermisitionDenied();
        }
    }
}
