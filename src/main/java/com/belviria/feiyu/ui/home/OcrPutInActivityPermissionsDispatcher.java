/*
 * Runs the runtime permission flow for OcrPutInActivity, requesting camera, vibrate and external
 * storage read and write as one group. requestPermissionsWithCheck runs morePermisition when all
 * are held, shows the activity's rationale when the system asks for one, and otherwise requests
 * them directly. The activity must forward the system result to onRequestPermissionsResult to
 * learn the outcome.
 */
package com.belviria.feiyu.ui.home;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("WeakerAccess")
public final class OcrPutInActivityPermissionsDispatcher {

    /**
     * Code 0 tags this request. onRequestPermissionsResult acts only on this value and ignores the
     * rest.
     */
    private static final int REQUEST_MOREPERMISITION = 0;

    private static final String[] PERMISSION_MOREPERMISITION = new String[] {"android.permission.CAMERA", "android.permission.VIBRATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private OcrPutInActivityPermissionsDispatcher() {
    }

    /**
     * Returns the same array the checks use, not a copy.
     */
    public static String[] getPermissions() {
        return PERMISSION_MOREPERMISITION;
    }

    public static void requestPermissionsWithCheck(@NonNull OcrPutInActivity target) {
        // Succeeds only when all four permissions are granted; one missing permission leads to the
        // rationale check instead.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_MOREPERMISITION)) {
            target.morePermisition();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_MOREPERMISITION)) {
                target.showMorePermisitionRationale(new OcrPutInActivityMorePermisitionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
            }
        }
    }

    /**
     * A grant result with any denied entry leads to onMorePermisitionDenied, even if the other
     * permissions were granted.
     */
    public static void onRequestPermissionsResult(@NonNull OcrPutInActivity target, int requestCode, @NonNull int[] grantResults) {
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

    public static final class OcrPutInActivityMorePermisitionPermissionRequest implements PermissionRequest {

        /**
         * A weak reference, so a rationale dialog outliving the activity does not keep it in
         * memory.
         */
        private final WeakReference<OcrPutInActivity> weakTarget;

        private OcrPutInActivityMorePermisitionPermissionRequest(@NonNull OcrPutInActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            OcrPutInActivity target = weakTarget.get();
            // A collected activity ends the call quietly; no request is made and no denial is
            // reported.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
        }

        @Override
        public void cancel() {
            OcrPutInActivity target = weakTarget.get();
            // Cancelling reports the same denial as a refused system dialog.
            if (target == null) return;
            target.onMorePermisitionDenied();
        }
    }
}
