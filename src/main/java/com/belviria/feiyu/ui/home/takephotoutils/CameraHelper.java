/*
 * Wraps the old android.hardware.Camera API for one activity. getNumberOfCameras reports how many
 * camera ids exist. openCamera opens one of them, but only after confirming the CAMERA permission,
 * so callers should request that permission first. Valid ids run from 0 to the count minus one.
 */
package com.belviria.feiyu.ui.home.takephotoutils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

/**
 * Access to the device cameras through android.hardware.Camera for the photo put-in screen.
 */
public class CameraHelper {

    /**
     * Used only as the context for the permission check.
     */
    private final Activity activity;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Number of cameras on the device (0 when there is none).
     */
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Opens the camera with this id (0 = first camera, usually the back one).
     *
     * @throws SecurityException when the CAMERA permission is not granted
     * @throws RuntimeException  when the camera is missing or in use
     */
    public Camera openCamera(int cameraId) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("CAMERA permission not granted");
        }
        return Camera.open(cameraId);
    }
}
