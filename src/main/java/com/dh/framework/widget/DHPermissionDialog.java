/*
 * Requests a list of runtime permissions from a dialog fragment and keeps asking until they are
 * granted or the user leaves the app. newInstance stores the list in the arguments, onCreate
 * copies it into a static field, and onActivityCreated sends the request with REQUEST_CODE; the
 * result arrives in onRequestPermissionsResult. When verifyPermissions accepts the results, the
 * listener is told and the fragment dismisses itself. Otherwise an alert lists the missing phone
 * and storage permissions and offers three choices: close the app, ask again, or open the app's
 * settings page and end the process.
 */
package com.dh.framework.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dh.framework.utils.DHPermissionUtils;
import com.dh.framework.utils.DHResourceUtils;
import com.dh.framework.utils.DHUIHelper;

import java.util.ArrayList;

/**
 * PermissionDialog Fragment
 */
@TargetApi(23)
public class DHPermissionDialog extends DialogFragment {
    /**
     * Static, so it is shared by every instance and the most recent onCreate wins.
     */
    private static ArrayList<String> permissionList;

    public static DHPermissionDialog newInstance(ArrayList<String> permissionList) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("permissionList", permissionList);
        DHPermissionDialog fragment = new DHPermissionDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called only when the results are accepted. There is no refusal callback, because refusal
     * ends in a new request or in the process being killed.
     */
    public interface IPermissionListener {
        void onGranted();
    }

    private IPermissionListener permissionListener;

    @Override
    public void onAttach(Activity activity) {
        // Language is applied before super.onAttach, and again in onResume and
        // onConfigurationChanged, so each of these points reapplies it to the host activity.
        DHUIHelper.setLanguage(activity);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionList = getArguments().getStringArrayList("permissionList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super view is returned unchanged; only the dialog window is adjusted here.
        // requestWindowFeature works because this runs before the dialog's content is set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        // Setting this on the fragment, not just the dialog, keeps back presses from dismissing
        // it.
        setCancelable(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, since the request needs a host. The answer comes back
        // through onRequestPermissionsResult with this code.
        DHPermissionUtils.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE);
    }

    @Override
    public void onResume() {
        DHUIHelper.setLanguage(getActivity());
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DHUIHelper.setLanguage(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener on detach stops the fragment from holding on to the caller after
        // it leaves the activity.
        if (permissionListener != null) {
            permissionListener = null;
        }
    }

    public void onGranted() {
        if (permissionListener != null) {
            permissionListener.onGranted();
        }
    }

    public void setPermissionListener(IPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void showDialog(FragmentManager fragMgr, String tag) {
        show(fragMgr, tag);
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * The first request and every retry from the Next button use this same code, so all results go
     * through the same case below.
     */
    private static final int REQUEST_CODE = 256;

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // An empty result array arrives when the request is interrupted. Nothing is shown, and the
        // fragment stays up with no request pending.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                if (DHPermissionUtils.verifyPermissions(grantResults)) {

                    onGranted();
                    dismissDialog();

                } else {
                    // Only READ_PHONE_STATE and the two storage permissions are checked here,
                    // whatever permissionList held. Each missing one appends its text to the base
                    // tip and joins basicPermission for a retry.
                    Activity activity = getActivity();
                    String contentPhone = DHResourceUtils.getString("dh_permission_phone", activity);
                    String contentStorage = DHResourceUtils.getString("dh_permission_storage", activity);
                    String contentTips = DHResourceUtils.getString("dh_permission_path", activity);

                    boolean isPhoneDenied = false;
                    boolean isStorageDenied = false;
                    final ArrayList<String> basicPermission = new ArrayList<>();
                    if (!DHPermissionUtils.hasSelfPermission(getActivity(),
                            Manifest.permission.READ_PHONE_STATE)) { // phone read
                        contentTips += contentPhone;
                        basicPermission.add(Manifest.permission.READ_PHONE_STATE);
                        // When the rationale check returns false for a missing permission, the
                        // flag makes the positive button open settings instead of asking again.
                        // For example, with phone granted and storage rationale false, the message
                        // gets only the storage text and the button reads dh_setting.
                        if (!DHPermissionUtils.shouldShowPermissionRational(getActivity(),
                                Manifest.permission.READ_PHONE_STATE)) {
                            isPhoneDenied = true;
                        }
                    }
                    if (!DHPermissionUtils.hasSelfPermission(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE) || !DHPermissionUtils.hasSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // sd card write
                        contentTips += contentStorage;
                        basicPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        basicPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Either storage permission lacking rationale is enough to set the storage
                        // flag, while both are re-requested together.
                        if (!DHPermissionUtils.shouldShowPermissionRational(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) || !DHPermissionUtils.shouldShowPermissionRational(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            isStorageDenied = true;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle(DHResourceUtils.getString("dh_permission_title", activity));
                    builder.setMessage(DHResourceUtils.getString("dh_permission_msg", activity) + contentTips);
                    // Close dismisses both dialogs and ends the process via exitApp.
                    builder.setNegativeButton(DHResourceUtils.getString("dh_close", activity), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dismissDialog();
                            exitApp(getActivity());
                        }
                    });

                    if (isPhoneDenied || isStorageDenied) {
                        builder.setPositiveButton(DHResourceUtils.getString("dh_setting", activity), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The home screen is shown first, then the settings intent for
                                // this package is started before killApp. The settings screen is
                                // therefore launched before the process ends.
                                returnToHome(getActivity());
                                dialog.dismiss();
                                dismissDialog();
                                // 跳到应用详情
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                startActivity(intent);
                                killApp();
                            }
                        });
                    } else {
                        builder.setPositiveButton(DHResourceUtils.getString("dh_next", activity), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Retries only the missing permissions found above. The result
                                // re-enters this method, so refusing again shows a fresh alert.
                                DHPermissionUtils.requestPermissions(DHPermissionDialog.this, basicPermission.toArray(new String[basicPermission.size()]), REQUEST_CODE);
                                dialog.dismiss();
                            }
                        });
                    }
                    AlertDialog alterDialog = builder.create();
                    // Like the fragment, the alert ignores back presses and outside touches, so
                    // one of its buttons must be chosen.
                    alterDialog.setCancelable(false);
                    alterDialog.setCanceledOnTouchOutside(false);
                    alterDialog.show();
                }
                break;

            default:
                break;

        }
    }


    private void exitApp(Context context) {

        returnToHome(context);
        killApp();

    }

    /**
     * runFinalization runs pending finalizers before the process kills itself; any exception is
     * only logged.
     */
    private void killApp() {
        try {
            System.runFinalization();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            Log.e("killApp", e.getLocalizedMessage());
        }
    }

    /**
     * 回到Home
     *
     * @param context 上下文
     */
    private void returnToHome(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN);

        home.addCategory(Intent.CATEGORY_HOME);
        // setFlags replaces all flags with CLEAR_TOP before the others are added. NEW_TASK is
        // required when the context is not an Activity, and NO_HISTORY keeps the launched activity
        // out of the back stack.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(home);
    }
}
