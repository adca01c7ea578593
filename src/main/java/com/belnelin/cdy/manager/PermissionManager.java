/*
 * Asks the user for a list of runtime permissions through explanatory dialogs and reports the
 * outcome to a PermissionCallback2. checkPermissions fills the shared permissions list with the
 * entries not yet granted. It then either reports success at once or shows a rationale dialog
 * whose confirm button issues the system request. Results passed to onRequestPermissionsResult
 * lead, on a permanent denial, to a dialog that opens the app's system settings page, and
 * recheckPermissions tests the same list again afterwards. Below Android 6.0 checkPermissions
 * reports granted without asking, and the other two entry points do nothing.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.PermissionEntity;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private Activity activity;
    private PermissionCallback2 callback;
    /**
     * Entries still missing after the last checkPermissions call; both dialogs and
     * recheckPermissions read this list.
     */
    private List<PermissionEntity> permissions = new ArrayList<>();
    /**
     * Only the settings dialog is stored here, so that recheckPermissions can dismiss it; the
     * rationale dialog is a local variable.
     */
    private MessageDialog dialog;

    public PermissionManager(Activity activity, PermissionCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public PermissionCallback2 getCallback() {
        return callback;
    }

    public void checkPermissions(List<PermissionEntity> permissionList) {
        // Cleared first so that entries from an earlier check do not carry over.
        permissions.clear();
        //版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (PermissionEntity entity : permissionList) {
                if (ContextCompat.checkSelfPermission(activity, entity.key) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissions.add(entity);
                }
            }
            // When nothing is missing, the callback fires right away and no dialog appears.
            if (permissions.size() == 0) {
                callback.onGranted();
            } else {
                showRationaleDialog();
            }
        } else {//Android6.0以下
            callback.onGranted();
        }
    }

    public void showRationaleDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        String text = "";
        for (PermissionEntity entity : permissions) {
            // Each missing entry adds its own line, e.g. names Camera and Storage give "\n[ Camera
            // ]\n[ Storage ]".
            text = text + "\n[ " + entity.name + " ]";
        }
        dialog.setTitle(activity.getString(R.string.tips));
        dialog.setMessage(activity.getString(R.string.req_permission, text));
        dialog.setButtons(
                new DialogButton(activity.getString(R.string.cancel),
                        new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                callback.onDenied();
                            }
                        }),
                new DialogButton("立即授权", activity.getResources().getColor(R.color.soft),
                        new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                String[] pers = new String[permissions.size()];
                                for (int i = 0; i < permissions.size(); i++) {
                                    pers[i] = permissions.get(i).key;
                                }
                                if (pers.length == 0) {
                                    ToastUtil.showToast(activity, "请求授权失败，请在系统设置中开启权限");
                                } else {
                                    // The system's answer arrives through the activity with
                                    // request code 0x4029; this class reacts only once those
                                    // arrays are handed to onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(activity, pers, 0x4029);
                                }
                            }
                        })
        );
        // Skips showing for a finishing activity, whose window can no longer host a dialog.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showSettingsDialog() {
        dialog = new MessageDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        String text = "";
        for (PermissionEntity entity : permissions) {
            // Unlike the rationale text, names here are plain and each ends with a newline.
            text = text + entity.name + "\n";
        }
        dialog.setMessage(activity.getString(R.string.req_permission_setting, text));
        dialog.setButtons(
                new DialogButton(activity.getString(R.string.cancel),
                        new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                callback.onDenied();
                            }
                        }),
                new DialogButton(activity.getString(R.string.sure), activity.getResources().getColor(R.color.soft),
                        new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                openAppSettings();
                            }
                        })
        );
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Request code 0x4030 marks the return from settings; recheckPermissions then reads the
        // current state directly.
        activity.startActivityForResult(intent, 0x4030);
    }

    /**
     * The permissions parameter shadows the field, so the loops below use the names the system
     * returned.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty result, as when the request was interrupted, returns without calling either
            // callback.
            if (grantResults.length <= 0) {
                return;
            }
            // Every result is checked; a single denial decides the outcome.
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (!allGranted) {
                // 有权限不再显示说明时（已勾选不再询问），引导去系统设置
                boolean shouldRationale = true;
                // If any denied permission can no longer show a rationale ("don't ask again"), only
                // the settings screen can grant it.
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    // Example: camera denied but still explainable, storage denied with no
                    // rationale allowed; the storage entry stops the loop and the settings dialog
                    // is shown.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                            && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        shouldRationale = false;
                        break;
                    }
                }
                if (!shouldRationale) {
                    showSettingsDialog();
                } else {
                    // If the permission was denied but can be asked for again, the caller handles
                    // it through onDenied.
                    callback.onDenied();
                }
            } else {
                ToastUtil.showToast(activity, "权限获取成功");
                callback.onGranted();
            }
        }
    }

    public void recheckPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Starting from GRANTED means an empty list counts as granted.
            int permission = PackageManager.PERMISSION_GRANTED;
            for (PermissionEntity entity : permissions) {
                permission = ContextCompat.checkSelfPermission(activity, entity.key);
                // The first missing permission is enough to keep the user on the settings dialog.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Builds a new settings dialog and replaces the field.
                showSettingsDialog();
            } else {
                // Closes a settings dialog still open from before, so it does not linger once
                // everything is granted.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(activity, "权限获取成功");
                callback.onGranted();
            }
        }
    }

    /**
     * onGranted fires when nothing is missing or all requested permissions come back granted;
     * onDenied fires when a dialog is cancelled or the user declines without a permanent denial.
     */
    public interface PermissionCallback2 {
        void onGranted();

        void onDenied();
    }
}
