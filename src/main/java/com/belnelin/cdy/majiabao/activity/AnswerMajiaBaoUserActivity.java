/*
 * Shows the user center: the cached avatar and nickname, a total amount fetched from the server,
 * and entries that open account settings, security and profile screens. Two feature entries are
 * hidden when the app's channel is "xiaomi". Logging out asks for confirmation first. It then
 * clears the stored user and resets several stored values, broadcasts a login-changed action,
 * shows a confirm dialog and closes the screen. The total comes from the same request the answer
 * screen uses for its list, but only its total field is read here.
 */
package com.belnelin.cdy.majiabao.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltetix.comm_dealer.dialog.AlertDialogBuilder;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.DialogClickListener;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.dialog.ConfirmDialog;
import com.belnelin.cdy.databinding.UserCenterBinding;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.request.RGetTabAnswerRequest;
import com.belnelin.cdy.majiabao.result.TabAnswerResult;
import com.belnelin.cdy.manager.ActionRouter;
import com.belnelin.cdy.util.HttpHelper;

public class AnswerMajiaBaoUserActivity extends BaseViewBindActivity<UserCenterBinding> {

    @Override
    protected void initView() {
        binding = UserCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        // The user entity is read from the application object, so the header reflects the locally
        // stored login without any network request.
        loadUserInfo();

        immersionBar.init();

        binding.titleText.setText("个人中心");
        binding.headerLayout.setPadding(0, statusBarHeight, 0, 0);

        // The channel comparison decides visibility on every start, so both feature entries are
        // shown again on any other channel.
        if (YdApplication.getInstance().getUmengChannel().equals("xiaomi")) {
            binding.featureItem.setVisibility(View.GONE);
            binding.secondFeatureItem.setVisibility(View.GONE);
        } else {
            binding.featureItem.setVisibility(View.VISIBLE);
            binding.secondFeatureItem.setVisibility(View.VISIBLE);
        }
    }

    private void loadUserInfo() {
        UserEntity userEntity = YdApplication.getInstance().getUserEntity();
        if (userEntity != null) {
            // Only non-empty values replace what the layout already shows, so a user without an
            // avatar URL or nickname keeps the layout defaults.
            if (StringUtil.isNotEmpty(userEntity.faceUrl)) {
                ImageLoader.loadImage(binding.avatarImage, Uri.parse(userEntity.faceUrl));
            }
            if (StringUtil.isNotEmpty(userEntity.nickName)) {
                binding.nicknameText.setText(userEntity.nickName);
            }
        }
    }

    private void showNotImplemented(View view) {
        ToastUtil.show(activity, "功能开发中");
    }

    @Override
    protected void initListener() {
        binding.featureItem.setOnClickListener(view -> showNotImplemented(view));
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        binding.accountSettingsItem.setOnClickListener(view -> openAccountSettings(view));
        binding.securityItem.setOnClickListener(view -> openSecurity(view));
        binding.logoutButton.setOnClickListener(view -> showLogoutDialog(view));
        binding.profileItem.setOnClickListener(view -> openProfile(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openAccountSettings(View view) {
        ActionRouter.toAccountSettings(activity);
    }

    private void openSecurity(View view) {
        ActionRouter.toSecurity(activity);
    }

    /**
     * The cancel button has no listener. Only the confirm button performs the logout.
     */
    private void showLogoutDialog(View view) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setMessage("确定退出当前账户吗？").setButtons(new DialogButton(getString(R.string.cancel), null),
                new DialogButton(getString(R.string.sure), activity.getResources().getColor(R.color.soft), new DialogClickListener() {
                    @Override
                    public void onClick() {
                        // The dialog is dismissed before the state changes, so it is not left open
                        // over the screen that finish closes.
                        alertDialogBuilder.dismiss();
                        // The stored user is cleared and the listed keys are reset before the
                        // broadcast, so any code reacting to the login change reads the reset
                        // values.
                        YdApplication.getInstance().setUserEntity((UserEntity) null);
                        YdApplication.getInstance().putInt2("is_cpl", 1);
                        YdApplication.getInstance().putInt2("account_my_cpl_type", 0);
                        YdApplication.getInstance().putLong2("account_hongbao_check", 0L);
                        YdApplication.getInstance().putString2("account_version_check", "");
                        YdApplication.getInstance().putBoolean2("account_guide_check2", false);
                        // This action string is how other components learn that the login state
                        // changed.
                        sendBroadcast(new Intent("com.belnelin.cdy.action_login_changed"));
                        ConfirmDialog.show(activity, null, "");
                        finish();
                    }
                }));
        alertDialogBuilder.show();
    }

    private void openProfile(View view) {
        ActionRouter.toProfile(activity);
    }

    @Override
    protected void initAdapter() {
        loadTotalAmount();
    }

    /**
     * This reuses the answer-screen request and reads only data.total, which is formatted with a
     * precision argument of 2.
     */
    private void loadTotalAmount() {
        HttpHelper.sendRequest(new RGetTabAnswerRequest(), new JsonResponseHandler(activity, TabAnswerResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TabAnswerResult answerResult = (TabAnswerResult) result;
                if (answerResult != null) {
                    if (answerResult.success && answerResult.data != null) {
                        binding.totalAmountText.setText(StringUtil.formatDecimal(answerResult.data.total, 2));
                    } else {
                        ToastUtil.show(AnswerMajiaBaoUserActivity.this.activity, answerResult.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
