/*
 * Share-target picker dialog that returns its choice to the caller instead of sharing itself. Each
 * visible target finishes with RESULT_OK, an int type code and a hide flag of false. Two invisible
 * hot spots count rapid taps and, once enough arrive, return a type with the hide flag set to
 * true. The close entry just finishes, and the page entry finishes and opens InvitePageActivity.
 */
package com.belnelin.cdy.activity.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseDialogActivity;

public class DialogShareActivity extends BaseDialogActivity {

    /**
     * Tap counters for the hidden entries; each resets to 0 whenever the gap since the previous
     * counted tap is 2000 ms or more.
     */
    private int hideWxClickCount = 0;
    private int hideQqClickCount = 0;
    /**
     * Zero at start, so the first tap always sees a huge gap and resets its counter rather than
     * incrementing it.
     */
    private long lastWxClickTime = 0;
    private long lastQqClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_weibo).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
        findViewById(R.id.ll_circle).setOnClickListener(this);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_qzone).setOnClickListener(this);
        findViewById(R.id.ll_link).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.ll_page).setOnClickListener(this);
        findViewById(R.id.ll_hide_wx).setOnClickListener(this);
        findViewById(R.id.ll_hide_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wx:
                shareAndFinish(1, false);
                break;
            case R.id.ll_circle:
                shareAndFinish(2, false);
                break;
            case R.id.ll_weibo:
                shareAndFinish(7, false);
                break;
            case R.id.ll_link:
                shareAndFinish(5, false);
                break;
            // Hidden entries: more than five quick taps (under 2 s apart) trigger a hidden share
            case R.id.ll_hide_wx: {
                long curTime = System.currentTimeMillis();
                // Trace: tap 1 sets the count to 0 and records the time. Taps 2 to 7, each under 2
                // s apart, raise the count to 1 through 6. Only on tap 7 does the count exceed 5,
                // so seven quick taps in a row are needed.
                if (curTime - lastWxClickTime < 2000) {
                    hideWxClickCount++;
                } else {
                    hideWxClickCount = 0;
                }

                if (hideWxClickCount > 5) {
                    // Disabling the view stops further taps from firing a second hidden share
                    // before finish takes effect.
                    v.setEnabled(false);
                    ToastUtil.showToast(context, "...");
                    shareAndFinish(1, true);
                } else {
                    // The timestamp only advances on taps that do not trigger, so the 2 s window
                    // is always measured from the previous tap.
                    lastWxClickTime = curTime;
                }
            }
            break;
            case R.id.ll_hide_qq: {
                long curTime = System.currentTimeMillis();
                if (curTime - lastQqClickTime < 2000) {
                    hideQqClickCount++;
                } else {
                    hideQqClickCount = 0;
                }

                if (hideQqClickCount > 5) {
                    v.setEnabled(false);
                    ToastUtil.showToast(context, "...");
                    shareAndFinish(3, true);
                } else {
                    lastQqClickTime = curTime;
                }
            }
            break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.ll_page:
                finish();
                startActivity(new Intent(context, InvitePageActivity.class));
                break;
        }
    }

    /**
     * The caller reads the type under key_data and the hidden flag under key_data2 from the result
     * intent; the result is set before finish so it is delivered with this dialog's close.
     */
    private void shareAndFinish(int type, boolean isHide) {
        Intent intent = new Intent();
        intent.putExtra("com.belnelin.cdy.key_data", type);
        intent.putExtra("com.belnelin.cdy.key_data2", isHide);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
