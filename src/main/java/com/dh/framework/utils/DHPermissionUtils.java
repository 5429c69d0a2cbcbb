package com.dh.framework.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dh.framework.widget.DHPermissionDialog;

import java.util.ArrayList;

/**
 * Runtime-permission helpers. Below API 23 the checks report everything as granted.
 */
@TargetApi(23)
public abstract class DHPermissionUtils {

    /**
     * From API 23, if a basic permission is missing, this shows DHPermissionDialog and returns
     * false. The outcome then arrives through permissionListener.
     */
    public static boolean hasBasicPermission(Activity context,
            DHPermissionDialog.IPermissionListener permissionListener) {
        if (isMNC()) {
            ArrayList<String> basicPermission = checkBasicPermission(context);
            if (basicPermission.size() > 0) {
                DHPermissionDialog dialog = DHPermissionDialog.newInstance(basicPermission);
                dialog.setPermissionListener(permissionListener);
                dialog.showDialog(context.getFragmentManager(), "permission_dialog");
                return false;
            }
        }
        return true;
    }

    @SuppressLint("NewApi")
    static ArrayList<String> checkBasicPermission(Context context) {
        ArrayList<String> basicPermission = new ArrayList<String>();
        if (isMNC()) {
            if (!hasSelfPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                basicPermission.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (!hasSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                basicPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!hasSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                basicPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        return basicPermission;
    }

    /**
     * Check that all given permissions have been granted by verifying that each
     * entry in the given array is of the value
     * {@link PackageManager#PERMISSION_GRANTED}.
     * 
     * @param grantResults The grant results for the permissions.
     * 
     * @return Returns true if all permissions have been granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array passes as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the given grant result is
     * {@link PackageManager#PERMISSION_GRANTED}.
     * 
     * @param flags The grant result.
     * 
     * @return Returns true if the permission has been granted.
     */
    public static boolean verifyPermission(int flags) {
        return PackageManager.PERMISSION_GRANTED == flags;
    }

    /**
     * Checks whether all of the provided permissions have been granted. Below
     * API 23 this always returns true.
     * 
     * @param context The current context.
     * @param permissions The permissions array.
     * 
     * @return Returns true if all permissions have been granted. Otherwise,
     *         returns false.
     */
    public static boolean hasSelfPermission(Context context, String[] permissions) {
        if (isMNC()) {
            // An empty permissions array returns true.
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks whether the provided permission has been granted. Below API 23
     * this always returns true.
     * 
     * @param context The current context.
     * @param permission The permission to evaluate.
     * 
     * @return Returns true if the permission has been granted. Otherwise,
     *         returns false.
     */
    public static boolean hasSelfPermission(Context context, String permission) {
        return !isMNC() || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks whether the given activity should show request permission
     * rationale or not.
     * 
     * @param context The current activity.
     * @param permission The permission to evaluate.
     * 
     * @return Returns true if the activity needs to show request permission
     *         rationale. Otherwise, returns false.
     */
    public static boolean shouldShowPermissionRational(Activity context, String permission) {
        // Call this only when isMNC() is true; shouldShowRequestPermissionRationale exists from
        // API 23.
        return context.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Requests permissions to be granted to this application. These permissions
     * must be requested in your manifest, they should not be granted to your
     * app, and they should have protection level
     * {@link android.content.pm.PermissionInfo#PROTECTION_DANGEROUS dangerous},
     * regardless whether they are declared by the platform or a third-party
     * app.
     * <p>
     * Normal permissions are not user-facing and are granted to applications if
     * the corresponding permission is requested in their manifest. For more
     * information, see {@link
     * android.content.pm.PermissionInfo#PROTECTION_NORMAL}.
     * 
     * @param context The current context.
     * @param permissions The requested permission to evaluate.
     * @param requestCode Application specific request code to match with a
     *        result reported to Activity.onRequestPermissionsResult(int, String[],
     *        int[]).
     */
    @SuppressLint("NewApi")
    public static void requestPermissions(Activity context, String[] permissions, int requestCode) {
        // Call this only when isMNC() is true; Activity.requestPermissions exists from API 23.
        context.requestPermissions(permissions, requestCode);
    }

    /**
     * Requests permissions to be granted to this application. These permissions
     * must be requested in your manifest, they should not be granted to your
     * app, and they should have protection level
     * {@link android.content.pm.PermissionInfo#PROTECTION_DANGEROUS dangerous},
     * regardless whether they are declared by the platform or a third-party
     * app.
     * <p>
     * Normal permissions are not user-facing and are granted to applications if
     * the corresponding permission is requested in their manifest. For more
     * information, see {@link
     * android.content.pm.PermissionInfo#PROTECTION_NORMAL}.
     * 
     * @param context The current context.
     * @param permissions The requested permission to evaluate.
     * @param requestCode Application specific request code to match with a
     *        result reported to
     *        Fragment.onRequestPermissionsResult(int, String[], int[]).
     */
    @SuppressLint("NewApi")
    public static void requestPermissions(Fragment context, String[] permissions, int requestCode) {
        // Call this only when isMNC() is true; Fragment.requestPermissions exists from API 23.
        context.requestPermissions(permissions, requestCode);
    }

    public static boolean isMNC() {
        // API 23 (Marshmallow) or later.
        return Build.VERSION_CODES.M <= Build.VERSION.SDK_INT;
    }
}
