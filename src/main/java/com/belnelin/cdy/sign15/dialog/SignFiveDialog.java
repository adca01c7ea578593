/*
 * Shows the sign-in entries passed to the constructor in a vertical RecyclerView. The OK button
 * dismisses and then calls onReloadStart, and the close button only dismisses. The
 * activity-package BaseDialog supplies activity, screenWidth, signList and callback and uses
 * getLayoutId for the layout. initData looks up the views, sets this dialog as their click
 * listener and fills the adapter.
 */
package com.belnelin.cdy.sign15.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.sign15.adapter.FiveSignListAdapter;
import com.belnelin.cdy.sign15.entity.SignFiveListEntity;

import java.util.List;

public class SignFiveDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private TextView okButton;
    private ImageView closeButton;
    private LinearLayout rootLayout;

    private FiveSignListAdapter adapter;

    public SignFiveDialog(Activity activity, int dialogType, ReloadCallback callback, List<SignFiveListEntity> signList, int selectDay) {
        super(activity, dialogType, callback, signList, selectDay);
    }

    @Override
    public void initData() {
        rootLayout = (LinearLayout) findViewById(R.id.v_root);
        // The root width is screenWidth minus 76 in the units DisplayUtil.setViewWidth applies, so
        // 1080 becomes 1004.
        DisplayUtil.setViewWidth(activity, rootLayout, screenWidth - 76);

        recyclerView = (RecyclerView) findViewById(R.id.dia_rv);
        okButton = (TextView) findViewById(R.id.tv_ok);
        AppHelper.getInstance().applyUnderlineAntiAlias(okButton);
        // Both buttons share this dialog's onClick, which dispatches on the view id.
        okButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);

        adapter = new FiveSignListAdapter(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's content do not change its own size, so
        // it can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        loadList();
    }

    private void loadList() {
        // A null or empty list returns early and leaves the adapter with no items.
        if (signList == null || signList.size() <= 0) {
            return;
        }
        adapter.setItems(signList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // The dialog is dismissed before the callback runs.
                dismiss();
                if (callback != null) {
                    callback.onReloadStart();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_five;
    }
}
