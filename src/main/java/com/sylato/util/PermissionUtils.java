/*
 * Wraps Android runtime permission checks and requests for a fixed set of audio, camera, storage
 * and location permissions. requestPermission handles one permission chosen by its index in
 * requestPermissions. requestMultiPermissions and requestLivePermissions use
 * getNoGrantedPermission to split the ungranted ones by whether a rationale should be shown, then
 * request one group under CODE_MULTI_PERMISSION. Grant results come back through the calling
 * Activity, not through these methods. A location-services check can prompt the user to open the
 * system location settings.
 */
package com.sylato.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.wise.telravio7.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members; the private constructor blocks instantiation.
 */
public class PermissionUtils {
    private static final String TAG = PermissionUtils.class.getSimpleName();

    /**
     * Request code for the batched requests, and the code passed to PermissionGrant when every
     * permission in a result is granted.
     */
    public static final int CODE_MULTI_PERMISSION = 100;

    /**
     * Single-permission request codes; requestPermission also uses a code as the index into
     * requestPermissions.
     */
    public static final int CODE_RECORD_AUDIO = 0;
    public static final int CODE_CAMERA = 1;
    public static final int CODE_READ_EXTERNAL_STORAGE = 2;
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 3;
    public static final int CODE_ACCESS_COARSE_LOCATION = 4;

    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    public static final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;

    /**
     * Order matters: requestPermission reads the entry at requestCode, so index 0 is RECORD_AUDIO
     * and index 1 is CAMERA; getNoGrantedPermission walks the whole array but skips the
     * coarse-location entry.
     */
    public static final String[] requestPermissions = {
            PERMISSION_RECORD_AUDIO,
            PERMISSION_CAMERA,
            PERMISSION_READ_EXTERNAL_STORAGE,
            PERMISSION_WRITE_EXTERNAL_STORAGE,
            PERMISSION_ACCESS_FINE_LOCATION,
            PERMISSION_ACCESS_COARSE_LOCATION
    };

    private PermissionUtils() {

    }

    /**
     * Returns true only when the permission is already granted or the API level is below 23. When
     * it launches a system request it returns false, and the answer arrives in the Activity's
     * onRequestPermissionsResult with the same requestCode. A null activity or out-of-range code
     * returns false without a request.
     */
    public static boolean requestPermission(Activity activity, int requestCode) {
        boolean result = false;
        int requestPermissionResult;

        if (null == activity) {
            return result;
        }

        Log.i(TAG, "requestPermission requestCode:" + requestCode);
        // Valid codes run from 0 to requestPermissions.length - 1, that is 0 to 5; for example -1
        // or 6 only logs a warning.
        if ((requestCode < 0) || (requestCode >= requestPermissions.length)) {
            Log.w(TAG, "requestPermission illegal requestCode:" + requestCode);
        } else {
            String permission = requestPermissions[requestCode];
            // Runtime permissions start at API 23, so older devices count as granted.
            if (Build.VERSION.SDK_INT < 23) {
                // Android 6.0以前，全选择默认授权
                result = true;
            } else {
                try {
                    requestPermissionResult = ActivityCompat.checkSelfPermission(activity, permission);
                } catch (RuntimeException e) {
                    Toast.makeText(activity, "please open this permission", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "RuntimeException:" + e.getMessage());
                    return result;
                }

                // Code 4 also checks system location services and may show the settings dialog,
                // whether or not the permission itself is granted.
                if (requestCode == CODE_ACCESS_COARSE_LOCATION) {
                    isLocationEnabled(activity);
                }
                if (requestPermissionResult != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "requestCameraPermission else");
                    // Requests only this single permission, keyed by requestCode so the result can
                    // be matched.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                } else {
                    result = true;
                }

            }
        }

        return result;
    }

    /**
     * Callback that requestMultiResult fires with CODE_MULTI_PERMISSION once every permission in a
     * result is granted.
     */
    interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * Processes one permission result. grantResults must be at least as long as permissions, since
     * both are read at the same index. Grant is called only when all are granted, and must then be
     * non-null.
     */
    private static void requestMultiResult(Activity activity, String[] permissions, int[] grantResults, PermissionGrant Grant) {
        if (null == activity) {
            return;
        }
        Log.d(TAG, "onRequestPermissionsResult permissions length:" + permissions.length);
        Map<String, Integer> perms = new HashMap<String, Integer>();
        ArrayList<String> notGranted = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            Log.d(TAG, "permissions: [i]:" + i + ", permissions[i]" + permissions[i] + ",grantResults[i]:" + grantResults[i]);
            perms.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                notGranted.add(permissions[i]);
        }
        if (notGranted.size() == 0) {
            Toast.makeText(activity, "all permission success" + notGranted, Toast.LENGTH_SHORT).show();
            Grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            // Any denial sends the user to this app's system details page, named by a package: URI
            // built from the activity's package name.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Log.d(TAG, "getPackageName(): " + activity.getPackageName());
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    // -------------------------------------------------------------Multi Permission
    public static void requestMultiPermissions(Activity activity) {
        // The first list holds ungranted permissions with no rationale flag (not yet asked, or
        // denied with "don't ask again"); the second holds those for which the system says a
        // rationale should be shown.
        ArrayList<String> permissionsList = getNoGrantedPermission(activity, false);
        ArrayList<String> shouldRationalePermissionsList = getNoGrantedPermission(activity, true);

        // Either list is null when a permission check threw; nothing is requested then.
        if ((permissionsList == null) || (shouldRationalePermissionsList == null)) {
            Log.d(TAG, "permissionsList == null || shouldRationalePermissionsList == null");

            return;
        }

        Log.d(TAG, "requestMultiPermissions permissionsList:" + permissionsList.size() + ",shouldRationalePermissionsList:" + shouldRationalePermissionsList.size());
        // Only one group is requested per call, and the rationale group only when the first list
        // is empty: with CAMERA never asked and RECORD_AUDIO denied once, this call requests
        // CAMERA alone.
        if (permissionsList.size() > 0) {
            Log.d(TAG, "showMessageOKCancel requestPermissions" );

            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]),
                    CODE_MULTI_PERMISSION);
        } else {
            if (shouldRationalePermissionsList.size() > 0) {
                ActivityCompat.requestPermissions(activity, shouldRationalePermissionsList.toArray(new String[shouldRationalePermissionsList.size()]),
                        CODE_MULTI_PERMISSION);
            }
        }
    }

    /**
     * Opens the system app-details page for packageName; FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it.
     */
    private static void showPackageDetail(String packageName, Context mContext) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        mContext.startActivity(intent);
    }

    /**
     * Same two-list flow and request code as requestMultiPermissions; only the order of logging
     * differs.
     */
    public static void requestLivePermissions(Activity activity) {
        ArrayList<String> permissionsList = getNoGrantedPermission(activity, false);
        ArrayList<String> shouldRationalePermissionsList = getNoGrantedPermission(activity, true);

        if ((permissionsList == null) || (shouldRationalePermissionsList == null)) {
            Log.d(TAG, "permissionsList == null || shouldRationalePermissionsList == null");

            return;
        }

        Log.d(TAG, "requestMultiPermissions permissionsList:" + permissionsList.size() + ",shouldRationalePermissionsList:" + shouldRationalePermissionsList.size());
        if (permissionsList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]),
                    CODE_MULTI_PERMISSION);
            Log.d(TAG, "showMessageOKCancel requestPermissions" );
        } else {
            if (shouldRationalePermissionsList.size() > 0) {
                ActivityCompat.requestPermissions(activity, shouldRationalePermissionsList.toArray(new String[shouldRationalePermissionsList.size()]),
                        CODE_MULTI_PERMISSION);
            }
        }
    }

    /**
     * Shows a two-button dialog; Cancel has no listener and only dismisses, and messageId is shown
     * as literal text.
     */
    private static void showMessageOKCancel(Activity activity,String messageId, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Returns null, after a toast, if any check throws. Otherwise it returns the ungranted
     * permissions whose rationale flag matches isShouldRationale, so calls with true and with
     * false split the ungranted set without overlap.
     */
    public static ArrayList<String> getNoGrantedPermission(Activity activity, boolean isShouldRationale) {
        ArrayList<String> permissions = new ArrayList<String>();
        for (String permission : requestPermissions) {
            // Coarse location is never collected here, so a batched request covers at most five
            // permissions.
            if (PERMISSION_ACCESS_COARSE_LOCATION.equals(permission)) {
                continue;
            }

            int checkResult;
            try {
                checkResult = ActivityCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open those permission", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "RuntimeException:" + e.getMessage());
                return null;
            }
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "getNoGrantedPermission ActivityCompat.checkSelfPermission != PackageManager.PERMISSION_GRANTED:" + permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    Log.d(TAG, "shouldShowRequestPermissionRationale if");
                    if (isShouldRationale) {
                        permissions.add(permission);
                    }
                } else {
                    if (!isShouldRationale) {
                        permissions.add(permission);
                    }
                    Log.d(TAG, "shouldShowRequestPermissionRationale else");
                }
            }
        }

        return permissions;
    }

    /**
     * Acts only above API 22; when location mode is off it shows a dialog whose confirm button
     * opens the location source settings, while cancel and dismiss do nothing.
     */
    public static void isLocationEnabled(final Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!isLocationEnabledCheck(activity)) {//先判断是否有定位
                LogHelper.d("isLocationEnabled :" + activity);
                DialogUtil.getInstance().showDelDialog(activity, activity.getText(R.string.MyCameraStringMix_QuanXianQingQiu) + ""
                        , activity.getText(R.string.MyCameraStringMix_DangQianShouJiBanBenHQWI_FIXXXYKQDWFWQDSZDKWZSQ) + ""
                        , new DialogUtil.Dialogcallback() {
                            @Override
                            public void commit() {
                                gotoLocServiceSettings(activity);
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void dissmiss() {

                            }

                        });
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity.
     */
    public static void gotoLocServiceSettings(Context activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * A missing LOCATION_MODE setting defaults to 0, which equals LOCATION_MODE_OFF and counts as
     * disabled; any other mode counts as enabled.
     */
    private static boolean isLocationEnabledCheck(Activity activity) {
        return Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE, 0)
                != Settings.Secure.LOCATION_MODE_OFF;
    }
}
