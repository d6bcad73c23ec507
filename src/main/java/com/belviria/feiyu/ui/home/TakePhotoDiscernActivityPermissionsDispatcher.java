/*
 * Runs the runtime permission flow for TakePhotoDiscernActivity, requesting camera, vibrate and
 * external storage read and write as one group. requestPermissionsWithCheck chooses between
 * running morePermisition, showing the rationale through showMorePermisitionRationale, and asking
 * the system. onRequestPermissionsResult closes the loop once the activity forwards the system's
 * answer to it, and the nested request class lets the rationale step continue or abandon the
 * request.
 */
package com.belviria.feiyu.ui.home;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("WeakerAccess")
public final class TakePhotoDiscernActivityPermissionsDispatcher {

    /**
     * Code 3 tags this request. It differs from the code OcrPutInActivityPermissionsDispatcher
     * uses in the same package.
     */
    private static final int REQUEST_MOREPERMISITION = 3;

    private static final String[] PERMISSION_MOREPERMISITION = new String[] {"android.permission.CAMERA", "android.permission.VIBRATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private TakePhotoDiscernActivityPermissionsDispatcher() {
    }

    /**
     * Returns the live array; changing its contents changes what later requests ask for.
     */
    public static String[] getPermissions() {
        return PERMISSION_MOREPERMISITION;
    }

    public static void requestPermissionsWithCheck(@NonNull TakePhotoDiscernActivity target) {
        // Example: if the camera is granted but either storage permission is not, this check fails
        // and the flow moves on to the rationale test.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_MOREPERMISITION)) {
            target.morePermisition();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_MOREPERMISITION)) {
                target.showMorePermisitionRationale(new TakePhotoDiscernActivityMorePermisitionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
            }
        }
    }

    /**
     * Only request code 3 is acted on. Results for other codes pass through without calling the
     * activity.
     */
    public static void onRequestPermissionsResult(@NonNull TakePhotoDiscernActivity target, int requestCode,
            @NonNull int[] grantResults) {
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

    public static final class TakePhotoDiscernActivityMorePermisitionPermissionRequest
            implements PermissionRequest {

        /**
         * Weakly held, so an abandoned rationale dialog does not pin the activity; proceed and
         * cancel then become no-ops.
         */
        private final WeakReference<TakePhotoDiscernActivity> weakTarget;

        private TakePhotoDiscernActivityMorePermisitionPermissionRequest(
                @NonNull TakePhotoDiscernActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            TakePhotoDiscernActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same code and array as the direct request, so the answer returns through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_MOREPERMISITION, REQUEST_MOREPERMISITION);
        }

        @Override
        public void cancel() {
            TakePhotoDiscernActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling ends in the same denied callback as a refusal in the system dialog.
            target.onMorePermisitionDenied();
        }
    }
}
