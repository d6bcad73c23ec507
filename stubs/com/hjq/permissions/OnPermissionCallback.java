// Stand-in for the XXPermissions library, not the real SDK: the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of {@link XXPermissions#request}: onGranted gets the granted permissions (all = every
 * asked one), onDenied the refused ones (never = the user asked not to be asked again).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
