/*
 * Runs the runtime permission flow for QrCodeActivity, which asks for camera and vibrate together.
 * requestPermissionsWithCheck takes one of three paths: it calls target.morePermisition at once
 * when every permission is already held, hands a request object to showMorePermisitionRationale,
 * or asks the system directly. The activity must pass the system's answer back into
 * onRequestPermissionsResult, which then calls morePermisition or onMorePermisitionDenied. The
 * nested request object lets the rationale UI resume or abandon that same request later.
 */
package com.belviria.feiyu.ui.expressage;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("WeakerAccess")
public final class QrCodeActivityPermissionsDispatcher {

    /**
     * Request code 1 is how the system's answer is routed back to this flow. Other codes are
     * ignored, so it must stay distinct from any other request the activity issues.
     */
    private static final int REQUEST_MOREPERMISITION = 1;

    private static final String[] PERMISSION_MOREPERMISITION = new String[] {"android.permission.CAMERA", "android.permission.VIBRATE"};

    private QrCodeActivityPermissionsDispatcher() {
    }

    /**
     * Returns the shared array itself, so a caller writing into it changes every later check and
     * request.
     */
    public static String[] getPermissions() {
        return PERMISSION_MOREPERMISITION;
    }

    public static void requestPermissionsWithCheck(@NonNull QrCodeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_MOREPERMISITION)) {
            target.morePermisition();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_MOREPERMISITION)) {
                target.showMorePermisitionRationale(new QrCodeActivityMorePermisitionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
            }
        }
    }

    public static void onRequestPermissionsResult(@NonNull QrCodeActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_MOREPERMISITION:
                // The feature runs only when every entry in grantResults is granted. A single
                // denial goes to the denied handler.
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

    public static final class QrCodeActivityMorePermisitionPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale dialog does not keep the activity alive. If the
         * activity has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<QrCodeActivity> weakTarget;

        private QrCodeActivityMorePermisitionPermissionRequest(@NonNull QrCodeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            QrCodeActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
        }

        @Override
        public void cancel() {
            QrCodeActivity target = weakTarget.get();
            if (target == null) return;
            target.onMorePermisitionDenied();
        }
    }
}
