/*
 * Builds a settings screen whose rows go back, open a page, open the protocol web page, show the
 * about screen, show a confirmation dialog, or empty the app's cache folder. Cache work runs on
 * plain background threads. Clearing deletes the folder contents, then switches to the UI thread
 * and sends message 0 through the weak handler. onMessage answers that message by hiding the
 * loading indicator and measuring the folder again. Measuring sums the folder size off the main
 * thread and writes the formatted size into the cache-size label on the UI thread.
 */
package com.belnelin.cdy.majiabao.activity;

import android.content.Intent;
import android.os.Message;

import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.my.AboutActivity;
import com.belnelin.cdy.databinding.AnswerSettingBinding;
import com.belnelin.cdy.dialog.ConfirmDialog;
import com.belnelin.cdy.manager.ActionRouter;
import com.belnelin.cdy.manager.AppHelper;

import java.io.File;

public class AnswerSettingActivity extends BaseViewBindActivity<AnswerSettingBinding> implements
        WeakHandler.MessageCallback {
    /**
     * Created in initData and used only to carry the "clear finished" message back to onMessage.
     */
    private WeakHandler handler;
    @Override
    protected void initView() {
        binding = AnswerSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
    @Override
    protected void initData() {
        handler = new WeakHandler(this);
        immersionBar.init();
        binding.tvTitle.setText("设置");
        binding.layoutTitle.setPadding(0, statusBarHeight, 0, 0);
    }
    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(view -> {finish();});
        binding.layoutOpenPage.setOnClickListener(view -> { ActionRouter.openPage(activity); });
        // The protocol address gets parameters appended, with the argument 1, before it is opened
        // in the web view.
        binding.layoutWebPage.setOnClickListener(view -> { String url = AppHelper.getInstance().appendParams(1, AppHelper.getInstance().getProtocol()); ActionRouter.openUrl(activity, url);});
        binding.layoutAbout.setOnClickListener(view -> { startActivity(new Intent(activity, AboutActivity.class)); });
        binding.layoutDialog.setOnClickListener(view -> { ConfirmDialog.show(AnswerSettingActivity.this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onConfirm() {
            }
        },true); });
        binding.layoutClearCache.setOnClickListener(view -> { clearCache(); });
    }
    private void clearCache() {
        // The indicator shown here is hidden only when message 0 reaches onMessage, not inside
        // this method.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFolder(StorageUtil.getCachePath(activity), false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message is sent after deleteFolder has returned, so the size
                        // measured in onMessage reflects the emptied folder.
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }
    private void loadCacheSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Walking the folder happens on the worker thread; only the label update is posted
                // to the UI thread.
                long size = FileUtil.getFolderSize(new File(StorageUtil.getCachePath(activity)));
                String cacheStr = FileUtil.formatSize(size);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvCacheSize.setText(cacheStr);
                    }
                });
            }
        }).start();
    }
    @Override
    protected void initAdapter() {
        // Shows the current cache size as soon as the screen is set up; clearCache triggers the
        // same measurement again afterwards.
        loadCacheSize();
    }
    @Override
    public void onMessage(Message msg) {
        // Only message 0, which clearCache posts, is handled; any other message is ignored.
        if (msg.what == 0) {
            dismissLoading();
            loadCacheSize();
        }
    }
}
