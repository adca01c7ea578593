/*
 * Shows a hint asking the user to check their in-game id and trial range and to log in again.
 * Below the hint it shows either a game section or a no-game section, depending on whether title
 * is non-empty. Four controls are wired to onClick. Three of them end the reload through the
 * callback and close; the support control does the same and also opens the help screen.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialog;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.util.RichTextHelper;

public class TaskCplGameInfoDialog extends BaseDialog {

    private TextView htmlView;
    private TextView okView;
    private TextView okNoView;
    private ImageView closeImageView;
    private TextView kefuView;
    private LinearLayout gameLayout;
    private LinearLayout noGameLayout;

    public TaskCplGameInfoDialog(Activity activity, int themeResId, ReloadCallback callback, String title) {
        super(activity, themeResId, callback,title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_cpl_game_info;
    }

    @Override
    public void initData() {
        htmlView = (TextView) findViewById(R.id.tv_html);
        // The hint holds an inline styled span, so it goes through RichTextHelper rather than
        // plain setText.
        RichTextHelper.loadRichText(activity,htmlView,"请先确保游戏里的id与试玩信息里的一致，<span style=\"color:#FF752F!important;\">试玩范围</span>也正确，然后退出游戏重新登陆，再返回本页刷新试试～");
        okView = (TextView) findViewById(R.id.tv_ok);
        okNoView = (TextView) findViewById(R.id.tv_ok_no);
        kefuView = (TextView) findViewById(R.id.tv_kefu);
        closeImageView = (ImageView) findViewById(R.id.img_close);
        gameLayout = (LinearLayout) findViewById(R.id.ll_game);
        noGameLayout = (LinearLayout) findViewById(R.id.ll_no_game);
        // Exactly one of the two sections ends up visible, chosen by whether StringUtil reports
        // title as non-empty.
        if(StringUtil.isNotEmpty(title)){
            gameLayout.setVisibility(View.VISIBLE);
            noGameLayout.setVisibility(View.GONE);
        }else {
            gameLayout.setVisibility(View.GONE);
            noGameLayout.setVisibility(View.VISIBLE);
        }

        okView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        okNoView.setOnClickListener(this);
        kefuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
            case R.id.img_close:
            case R.id.tv_ok_no:
                if(callback != null){
                    callback.onReloadEnd();
                }
                dismiss();
                break;
            case R.id.tv_kefu:
                // Unlike the other buttons, this one dismisses before calling onReloadEnd, then
                // opens the support help screen.
                dismiss();
                if(callback != null){
                    callback.onReloadEnd();
                }
                ActivityLauncher.openKefuHelp(activity);
                break;
        }
    }
}
