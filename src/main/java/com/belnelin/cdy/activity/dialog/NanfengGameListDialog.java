/*
 * Lists the games passed to the constructor and starts the one the user picks. The adapter reports
 * a picked game through GameEntityCallback to onGameEntity. onGameEntity saves the choice with
 * NanfengUserSaveRequest and, on success, opens the game screen with the returned data, or
 * otherwise shows the server message. The adapter's ActionCallback.onConfirm and the OK button
 * both dismiss the dialog.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.GameEntityCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.adapter.detail.NanfengUpdateAdapter;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengUserSaveRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.List;

public class NanfengGameListDialog extends BaseDialog implements GameEntityCallback {
    private TextView okButton;
    private CustomRecyclerView recyclerView;
    private NanfengUpdateAdapter gameAdapter;

    public NanfengGameListDialog(Activity context, int screenWidth, ReloadCallback callback, List<NanfengGaneCommenEntity> ganeCommenEntities) {
        super(context, screenWidth, callback, ganeCommenEntities, false);
    }

    @Override
    public void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.v_root);
        DisplayUtil.setViewHeight(activity, contentView, screenWidth - 76);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv_data);
        // onConfirm from the adapter closes the dialog, and onConfirmWithText is ignored.
        gameAdapter = new NanfengUpdateAdapter(activity, new ActionCallback() {
            @Override
            public void onConfirm() {
                dismiss();
            }

            @Override
            public void onConfirmWithText(String des) {

            }
        });
        recyclerView.setAdapter(gameAdapter);
        // Registering this dialog is what routes game taps from the adapter into onGameEntity.
        gameAdapter.setListener(this);
        // The list comes from the constructor through the base class's commentList field.
        gameAdapter.setItems(commentList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_nanfeng_update;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onGameEntity(final NanfengGaneCommenEntity entity) {
        // entity is final so the anonymous handler can pass it on to openNanfengGame.
        HttpHelper.sendRequest(new NanfengUserSaveRequest(entity.id, entity.game), new JsonResponseHandler(activity, NanfengStartGameResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                // The cast relies on the handler having been built with
                // NanfengStartGameResult.class. A null result casts to null and is skipped below.
                NanfengStartGameResult startGameResult = (NanfengStartGameResult) result;
                if (startGameResult != null) {
                    if (startGameResult.success) {
                        // The dialog is not dismissed here, so it stays behind the opened game
                        // screen.
                        ActivityLauncher.openNanfengGame(activity, entity, startGameResult.data);
                    } else {
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Adds nothing beyond the base handler's completion step.
                super.onComplete();
            }
        });
    }
}
