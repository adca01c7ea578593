/*
 * Asks the user for an invite code, prefilling it from the clipboard, and posts it as a number to
 * the server. initData fills the input and wires the submit and help buttons. submitInvite sends
 * the request and guards against double taps with the requesting flag, which onComplete clears. On
 * success, the dialog calls the reload callback and closes itself.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetInviteDialogRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.util.HttpHelper;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;

public class BindInviteDialog extends BaseDialog {

    /**
     * Holds the clipboard code with its prefix stripped, or "10000" when none is found.
     */
    private String inviteCode = "";
    /**
     * Last parsed code sent to the server. It falls back to 10000 when the input is not an
     * integer.
     */
    private int inviteNumber = 10000;
    private EditText inputText;
    private LinearLayout submitLayout;
    private LinearLayout serviceLayout;
    /**
     * True while a request is in flight. Further submits are ignored until onComplete resets it.
     */
    private boolean requesting;

    public BindInviteDialog(Activity activity, int extra, ReloadCallback callback) {
        super(activity, extra, callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_invite;
    }

    @Override
    public void initData() {

        EventReporter.onEventOncePerDay(activity,"um_invite_dialog");

        // Back and outside touches cannot close it. In this code, only a successful bind dismisses
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        serviceLayout = (LinearLayout) findViewById(R.id.ll_kefu);
        serviceLayout.setOnClickListener(this);

        inputText = (EditText) findViewById(R.id.edit_text);
        inviteCode = DisplayUtil.getClipboardText(activity);
        // A clipboard text such as "ttqw-12345" becomes "12345". Any other or empty clipboard text
        // falls back to 10000.
        if (StringUtil.isNotEmpty(inviteCode) && inviteCode.startsWith("ttqw-")) {
            inviteCode = inviteCode.substring(5, inviteCode.length());
            inputText.setText(String.format("%s", inviteCode));
        } else {
            inviteCode = "10000";
            inputText.setText("10000");
        }

        submitLayout = (LinearLayout) findViewById(R.id.ll_btn);
        submitLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn:
                submitInvite();
                break;
            case R.id.ll_kefu:
                ActivityLauncher.openKefuHelp(activity);
                break;

        }
    }

    public void submitInvite() {
        if (requesting)
            return;

        requesting = true;
        try {
            // Non-numeric or out-of-range input such as "abc" or "99999999999" throws here and is
            // replaced by 10000.
            inviteNumber = Integer.parseInt(inputText.getText().toString().trim());
        } catch (Exception e) {
            inviteNumber = 10000;
        }

        HttpHelper.sendRequest(new RGetInviteDialogRequest(inviteNumber),
                new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult r) {
                        super.handleResult(r);
                        // A null result does nothing. A failed result shows the server message and
                        // leaves the dialog open for another try.
                        if (r != null) {
                            if (r.success) {
                                EventReporter.onEventOncePerDay(BindInviteDialog.this.activity,"um_bind_invite_dialog_click");

                                if (BindInviteDialog.this.callback != null) {
                                    BindInviteDialog.this.callback.onReloadStart();
                                }
                                BindInviteDialog.this.dismiss();
                            } else {
                                ToastUtil.showToast(BindInviteDialog.this.activity, r.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clears the guard after every response, so a failed bind can be
                        // resubmitted.
                        super.onComplete();
                        requesting = false;
                    }
                });
    }

}
