/*
 * Settings screen that opens the privacy, about and rules pages, checks the version, shows and
 * clears the cache size, toggles a resize preference and logs out. onSetupData binds views and
 * click handlers before onCreate fills the cache and version texts. Cache size is measured on a
 * background thread and posted back with runOnUiThread. Clearing deletes stored download records
 * and the files, then the handler dismisses the loading dialog and measures again. Logout resets
 * the user entity and several stored account keys, broadcasts a login-changed action and asks for
 * login again.
 */
package com.belnelin.cdy.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;

import java.io.File;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    private TitleView titleView;

    private LinearLayout logoutLayout;
    private LinearLayout resizeLayout;
    private TextView versionText;

    private TextView cacheText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        onSetupData();

        // Needs cacheText and versionText, which onSetupData assigns, so the order of these calls
        // matters.
        loadCacheSize();

        versionText.setText("V " + DisplayUtil.getVersionName(context));
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        findViewById(R.id.ll_yinsi).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openUserBaomi(activity);
            }
        });

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("设置");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        findViewById(R.id.ll_about).setOnClickListener(this);
        logoutLayout = (LinearLayout) findViewById(R.id.ll_logout);
        logoutLayout.setOnClickListener(this);
        // The logout row is visible only when ApiRequests reports a logged-in user.
        logoutLayout.setVisibility(ApiRequests.isLoggedIn() ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_version).setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.tv_version);

        findViewById(R.id.ll_rule).setOnClickListener(this);
        findViewById(R.id.ll_cache).setOnClickListener(this);
        cacheText = (TextView) findViewById(R.id.tv_cache);

        resizeLayout = (LinearLayout) findViewById(R.id.ll_resize);
        resizeLayout.setOnClickListener(this);
        // The resize row appears only when the "account_resize_btn" flag is set. Its selected
        // state mirrors "account_resize", which defaults to true.
        if (app.getBoolean("account_resize_btn",false)) {
            resizeLayout.setVisibility(View.VISIBLE);
            final boolean resize = app.getBoolean("account_resize",true);
            resizeLayout.setSelected(resize);
        } else {
            resizeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.ll_logout:
                // Declared final so the confirm button's listener can dismiss the same dialog.
                final MessageDialog dialog = new MessageDialog(this);
                dialog.setMessage("确定退出当前账户吗？").setButtons(new DialogButton(getString(R.string.cancel), null),
                        new DialogButton(getString(R.string.sure), context.getResources()
                                .getColor(R.color.soft), new ClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                app.setUserEntity(null);
                                // These account keys go back to default values (0, 0, empty,
                                // false), so the next login starts from the defaults. The
                                // broadcast lets other registered receivers react to the logout.
                                app.putInt("account_my_cpl_type",0);
                                app.putLong("account_hongbao_check",0);
                                app.putString("account_version_check","");
                                app.putBoolean("account_guide_check2",false);
                                sendBroadcast(new Intent("com.belnelin.cdy.action_login_changed"));
                                ApiRequests.requireLogin(activity,null,"");
                                finish();
                            }
                        }));
                // A dialog is not shown on a finishing activity, or shown twice, because Android
                // rejects windows attached to a finishing activity.
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.ll_version:
                ApiRequests.checkVersion(this, new ApiRequests.VersionCallback() {
                    @Override
                    public void onNeedUpdate() {
                        ToastUtil.showToast(context,"操作失败");
                    }

                    @Override
                    public void onNoUpdate() {

                    }
                },true);
                break;
            case R.id.ll_rule:
                String url = AppHelper.getInstance().appendParams(1, AppHelper.getInstance().getProtocol());
                ActivityLauncher.openHelpPage(activity,url);
                break;
            case R.id.ll_cache:
                // initDao must run before downApkDao is used. The download records are deleted
                // before the files under the base directory.
                initDao();
                downApkDao.deleteAll();

                clearCache();
                break;
            case R.id.ll_resize:
                // Flips the selection and stores the new value. For example, a selected row
                // becomes unselected and "account_resize" is saved as false.
                boolean resize = resizeLayout.isSelected();
                resizeLayout.setSelected(!resize);
                app.putBoolean("account_resize",!resize);
                break;
            default:
                break;
        }
    }

    private void loadCacheSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Walking the folder runs off the main thread, and only setText is posted back,
                // because views may only be changed on the UI thread.
                final String cache = FileUtil.formatSize(FileUtil.getFolderSize(new File(StorageUtil.getBaseDir(context))));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cacheText.setText(cache);
                    }
                });
            }
        }).start();
    }

    private void clearCache() {
        showLoadingDialog(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFiles(StorageUtil.getBaseDir(context),false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message's content is not read: any message makes the handler dismiss
                        // the dialog and re-measure the cache.
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity,
     * and handleMessage runs there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            loadCacheSize();
        }
    };
}
