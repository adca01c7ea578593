package com.belnelin.cdy.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.TaskUploadBinding;
import com.belnelin.cdy.manager.ActivityLauncher;

/*
* 确认框
* */
public class ConfirmDialog extends BaseDialog<TaskUploadBinding> {

    public ConfirmDialog(Activity context, ReloadCallback callback) {
        super(context, false,false,callback);
    }

    @Override
    public void configWindow(WindowManager.LayoutParams paramss) {
    }

    @Override
    public void initView() {
        binding2 = TaskUploadBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding2.imgClose.setOnClickListener(this::onConfirmClick);
        binding2.tvOk.setOnClickListener(this::onActionClick);
    }

    @Override
    public void onClick(View v) {
    }

    private void onConfirmClick(View v) {
        if(callback != null)
            callback.onReloadEnd();
        dismiss();
    }

    private void onActionClick(View v) {
        ActivityLauncher.openTodayTask((Activity) context,0);
        dismiss();
    }
}
