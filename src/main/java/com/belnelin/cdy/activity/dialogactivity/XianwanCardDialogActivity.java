/*
 * Shows a centred, dialog-styled activity in one of two forms, chosen by the ticket list passed in
 * the intent. With tickets, it reveals the bonus layout, shows the first ticket's price and name
 * with a count of all tickets, and labels the more button as a prompt to use the card. With no
 * tickets, it hides that layout and gives the button an acknowledgement label. A tap on the more
 * button finishes the activity and, unless the type extra is 0, also sends the
 * "action_xianwan_card" broadcast. The side views only finish the activity.
 */
package com.belnelin.cdy.activity.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.manager.AppHelper;

import java.util.List;

public class XianwanCardDialogActivity extends FragmentActivity implements View.OnClickListener, ContentSource {

    private Activity activity;
    private View viewLeft;
    private View viewRight;
    private TextView tagTips;
    private TextView priceText;

    private TextView moreButton;
    private TextView nameText;
    private TextView statusText;
    private ImageView selectImage;
    private View lineView;
    private LinearLayout bonusLayout;
    /**
     * Read from "key_data4". A null or empty list selects the acknowledgement form.
     */
    private List<TicketEntity> tickets;
    /**
     * Read from "key_data" with a default of 0. A value of 0 suppresses the broadcast sent from
     * the more button.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xianwan_card_activity);

        tickets = (List<TicketEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data4");
        type = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        activity = this;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }


    private void initViews() {

        bonusLayout = this.findViewById(R.id.layout1);
        moreButton = this.findViewById(R.id.tv_more);

        // The card views are looked up only inside this branch, so nameText, priceText, statusText
        // and tagTips stay null when there are no tickets and must not be used outside this
        // branch.
        if (tickets != null && tickets.size() > 0) {
            bonusLayout.setVisibility(View.VISIBLE);
            moreButton.setText("用奖励卡赚钱 >");

            lineView = this.findViewById(R.id.line);
            lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            nameText = this.findViewById(R.id.tv_name);
            priceText = this.findViewById(R.id.tv_price);
            AppHelper.getInstance().setDinTypeface(activity, priceText);
            priceText.setText("¥" + StringUtil.formatFloat(tickets.get(0).voucherNum, 1));

            // Uses the same scope mapping as the other card dialog: 0 and 4 both give card0, and
            // other scopes leave the name as it was.
            switch (tickets.get(0).voucherScope) {
                case 0:
                    nameText.setText(R.string.card0);
                    break;
                case 1:
                    nameText.setText(R.string.card1);
                    break;
                case 2:
                    nameText.setText(R.string.card2);
                    break;
                case 4:
                    nameText.setText(R.string.card0);
                    break;
                default:
                    break;
            }

            statusText = this.findViewById(R.id.tv_status);
            statusText.setText("注：今日可用");
            tagTips = this.findViewById(R.id.tv_tag_tips);
            // The count covers the whole list even though only the first ticket is shown. For
            // example, two tickets put the count 2 here.
            tagTips.setText("# 今日还有" + tickets.size() + "张未使用的「金牌」奖励卡 #");
            nameText = this.findViewById(R.id.tv_name);
            selectImage = this.findViewById(R.id.img_select);
        } else {
            bonusLayout.setVisibility(View.GONE);
            moreButton.setText("我知道了");
        }

        viewLeft = this.findViewById(R.id.view_left);
        viewRight = this.findViewById(R.id.view_right);
        // The more button gets its listener in both forms, so the type check in onClick applies
        // even when there are no tickets.
        moreButton.setOnClickListener(this);
        viewLeft.setOnClickListener(this);
        viewRight.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                finish();
                // finish() does not stop this method, so the early return is what keeps a type of
                // 0 from sending the broadcast. Any other type sends it, whether or not there are
                // tickets.
                if (type == 0)
                    return;
                sendBroadcast(new Intent("com.belnelin.cdy.action_xianwan_card"));
                break;
            case R.id.view_left:
            case R.id.view_right:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
