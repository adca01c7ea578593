/*
 * Shows a support dialog with an ID and a message taken from one pipe-separated content string,
 * plus a button that opens the help screen. onCreate sets the layout, centres and widens the
 * window, and then runs initViews. initViews binds the views and routes the close, OK and support
 * clicks to onClick. The type field decides whether the bottom bar is shown.
 */
package com.belnelin.cdy.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.manager.ActivityLauncher;

public class KefuDialog extends Dialog implements View.OnClickListener, ContentSource {

    private Context context;
    private TextView okButton, kefuButton, idText, msgText;
    private LinearLayout bottomLayout;
    private ImageView closeButton;
    /**
     * Any value other than 0 or 1 leaves the bottom bar at the visibility set in the layout.
     */
    private int type;//0 隐藏底部栏，1 显示底部栏
    private String content;

    public KefuDialog(Context context, int type, String content) {
        super(context, R.style.Theme_TransparentDialog);
        this.context = context;
        this.type = type;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_kefu);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        msgText = (TextView) findViewById(R.id.tv_msg);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        kefuButton = (TextView) findViewById(R.id.tv_kefu);
        kefuButton.setOnClickListener(this);
        if (type == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        idText = (TextView) findViewById(R.id.tv_id);
        try {
            // split takes a regex, so the pipe is escaped. For "123|hello" the dialog shows "ID:
            // 123" and "hello". Without a pipe the ID is set, then s[1] throws and the message
            // keeps its layout text. A null content sets neither.
            String[] s = content.split("\\|");
            idText.setText("ID: " + s[0]);
            msgText.setText(s[1]);
        } catch (Exception e) {
        }
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_close:
		case R.id.tv_ok:
			dismiss();
			break;
		case R.id.tv_kefu:
			// The dialog closes first, then the help screen opens, which needs context to be an
			// Activity.
			dismiss();
			ActivityLauncher.openKefuHelp((Activity) context);
			break;
		default:
			break;
		}
	}
}
