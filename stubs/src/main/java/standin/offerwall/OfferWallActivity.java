// Stand-in page shared by the offer-wall SDK stand-ins (Xianwan, PC eggs work wall, Moku, YwSDK; none served):
// a plain page that shows the wall's title, and the user's id when one was given.
package standin.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class OfferWallActivity extends Activity {
    public static final String EXTRA_TITLE = "standin_wall_title";
    public static final String EXTRA_USER_ID = "standin_wall_user_id";

    /** 打开替身的任务墙页面 */
    public static void open(Context context, Class<? extends OfferWallActivity> page, String title, String userId) {
        Intent intent = new Intent(context, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        setTitle(title);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(userId == null ? title : title + "\n" + userId);
        setContentView(view);
    }
}
