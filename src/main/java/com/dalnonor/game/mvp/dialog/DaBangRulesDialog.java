/*
 * Shows a list of rule strings and a confirm button. The button stays disabled behind a
 * four-second countdown unless saved preferences mark the current game as already seen. Callers
 * set the rules and an optional dismiss callback, then call showWithGame, which records the game
 * before showing. initView builds the list and either enables the button at once or starts the
 * timer. The confirm click dismisses, which runs the callback once, and then stores a flag.
 */
package com.dalnonor.game.mvp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dalnonor.base.dialog.BaseDialog;
import com.dalnonor.game.R;
import com.dalnonor.game.mvp.dialog.adapter.DialogRuleAdapter;
import com.dalnonor.game.sdk.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class DaBangRulesDialog extends BaseDialog {

    /**
     * The adapter is built on whatever list this holds at initView time, and setRules swaps the
     * reference, so rules must be set before the view is created.
     */
    private List<String> rules = new ArrayList<>();

    RecyclerView recyclerView;

    TextView meKnow;
    private DialogRuleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dabang_rule;
    }
    private GameInfo gameInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    private Runnable dismissCallback;

    @Override
    public void dismiss() {
        try{
            // The callback is read into a local first, and the finally block clears the field and
            // still closes the dialog if the callback throws, so each callback that is set fires
            // at most once.
            Runnable dismissCallback = this.dismissCallback;
            if (dismissCallback != null){
                dismissCallback.run();
            }
        }finally {
            this.dismissCallback = null;
            super.dismiss();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                if (windowLayoutParams != null) {
                    // Stretches the dialog to full width with a content-fitted height, applied
                    // after super.onActivityCreated so the dialog window exists.
                    windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowLayoutParams.gravity = Gravity.CENTER;
                    window.setAttributes(windowLayoutParams);
                }
            }
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.dialog_dabang_tv_MeKnow) {
            dismiss();
            // The third argument asks SPUtils for a synchronous commit.
            SPUtils.getInstance().put("isOneOpen_TF", true, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither back nor outside touches close the dialog until the show runnable re-enables
        // both.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Makes the dialog closable; runs at once for a game already flagged, otherwise after the countdown
        Runnable show = new Runnable() {
            @Override
            public void run() {
                meKnow.setText("我知道了");
                setCanceledOnTouchOutside(true);
                setCancelable(true);
                meKnow.setEnabled(true);
            }
        };
        // Skips the countdown when the long stored under the game's key equals its id. For game id
        // 12 the key is isOneOpen_gameId12, and a stored 12 matches, while the default 0 never
        // matches a non-zero id.
        if (gameInfo != null && SPUtils.getInstance().getLong("isOneOpen_gameId"+gameInfo.getGameId(), 0) == gameInfo.getGameId()){
            show.run();
            gameInfo = null;
        }else {
            // Ticks about every 500 ms over 4000 ms, and the label shows whole seconds left, so
            // 3200 ms reads 3.
            new CountDownTimer(4000,500){
                @Override
                public void onTick(long millisUntilFinished) {
                    meKnow.setText("我知道了("+(millisUntilFinished/1000)+")");
                    meKnow.setEnabled(false);
                    // Below one second the integer division gives 0, so the tick enables the
                    // button early. The timer's own onFinish may run show again, which only
                    // repeats the same settings.
                    if (millisUntilFinished/1000<1){
                        onFinish();
                    }
                }
                @Override
                public void onFinish() {
                    show.run();
                }
            }.start();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new DialogRuleAdapter(R.layout.item_dabang_rule, rules);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public DaBangRulesDialog setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    /**
     * Stores the game for initView's check, then shows under the fixed tag DaBangRulesDialog.
     */
    public void showWithGame(FragmentManager fragmentManager,GameInfo gameInfo){
        this.gameInfo=gameInfo;
        super.showDialog(fragmentManager,"DaBangRulesDialog");
    }

}
