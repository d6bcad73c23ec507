// Stand-in for the XXPermissions library, not the real SDK: permission name constants.
package com.hjq.permissions;

/**
 * Permission names, the same strings as android.Manifest.permission.
 */
public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}
