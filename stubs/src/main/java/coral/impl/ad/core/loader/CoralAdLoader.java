// Stand-in for the Coral SDK's ad loader (outside SDK, not served): loads the ads of a request through the
// screen ad type (app.coral.new_.ScreenCoralType), with the reward task the task step handed on.
package coral.impl.ad.core.loader;

import android.content.Context;

import app.coral.new_.ScreenCoralType;

import com.tmsdk.module.coin.AdRequestData;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.BaseWorker;

public class CoralAdLoader extends BaseWorker<CoralAdLoader> {
    public Context context;
    public ADType adType;
    public int taskType;
    public int adIndex;
    public int width;
    public int height;

    public CoralAdLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ScreenCoralType type = new ScreenCoralType(context, this);
        type.applyExtras(mExtras);
        // Coral.loadAd 把请求的数量放在 adIndex
        type.requestData = new AdRequestData(taskType);
        type.minSlots = adIndex;
        type.adType = taskType;
        type.width = width;
        type.height = height;
        type.listener = listener instanceof CoralADListener ? (CoralADListener) listener : null;
        type.rewardTask = mExtras == null ? null : (RewardTask) mExtras.get("reward_task");
        type.prepare();
    }
}
