// Stand-in for the XXPermissions library, not the real SDK: asks Android's runtime permission API
// through a headless androidx Fragment and reports the answer to an OnPermissionCallback.
package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builder for a runtime permission request: with(host).permission(...).request(callback). When
 * everything is already granted the callback hears onGranted(list, true) at once; otherwise the
 * system dialog is shown and the answer reported.
 */
public final class XXPermissions {

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Request from a screen; the context must lead to a FragmentActivity.
     */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    /**
     * Request from a fragment; its activity hosts the request.
     */
    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    /**
     * True when the permission is granted now.
     */
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public XXPermissions permission(String... names) {
        if (names != null) {
            for (String name : names) {
                if (name != null && !permissions.contains(name)) {
                    permissions.add(name);
                }
            }
        }
        return this;
    }

    /**
     * Checks the permissions and, where some are missing, asks the user.
     */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("no permission to request");
        }
        Context ctx = fragment != null && fragment.getContext() != null ? fragment.getContext() : context;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(ctx, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(permissions), true);
            }
            return;
        }
        FragmentActivity activity = fragment != null ? fragment.getActivity() : findActivity(ctx);
        if (activity == null) {
            throw new IllegalArgumentException("a permission request needs a FragmentActivity");
        }
        // Every listed permission goes to Android's runtime dialog, including those already
        // granted. The library's own handling of special permissions, which it sends to a settings
        // page instead, is absent here.
        RequestFragment.start(activity, new ArrayList<>(permissions), callback);
    }

    private static FragmentActivity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Invisible fragment that asks for the permissions when added and removes itself once the
     * answer is reported.
     */
    public static final class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x7E1;

        private List<String> asked;
        private OnPermissionCallback callback;
        private boolean requested;

        public RequestFragment() {
        }

        static void start(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
            RequestFragment f = new RequestFragment();
            f.asked = permissions;
            f.callback = callback;
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.beginTransaction().add(f, "XXPermissions" + System.identityHashCode(f)).commitAllowingStateLoss();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (asked == null) {
                // Recreated by the system without a pending request: nothing to report.
                remove();
                return;
            }
            if (!requested) {
                requested = true;
                requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            Context ctx = getContext();
            for (String p : asked) {
                int index = Arrays.asList(names).indexOf(p);
                boolean ok = index >= 0 && index < grantResults.length
                        ? grantResults[index] == PackageManager.PERMISSION_GRANTED
                        : ctx != null && isGranted(ctx, p);
                (ok ? granted : denied).add(p);
            }
            boolean never = false;
            for (String p : denied) {
                // Refused without the system offering to ask again: "don't ask again" was chosen.
                if (!shouldShowRequestPermissionRationale(p)) {
                    never = true;
                    break;
                }
            }
            OnPermissionCallback cb = callback;
            callback = null;
            remove();
            if (cb != null) {
                if (!granted.isEmpty()) {
                    cb.onGranted(granted, denied.isEmpty());
                }
                if (!denied.isEmpty()) {
                    cb.onDenied(denied, never);
                }
            }
        }

        private void remove() {
            FragmentManager fm = getParentFragmentManager();
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
