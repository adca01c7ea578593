// Stand-in for the Coral SDK's TaskSubmitter (outside SDK, not served): submitting a done coin task succeeds
// (the coin server can't be had) and the listener gets the result on the main thread.
package coralsdk.internal.core.coin.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tmsdk.module.coin.SubmitResultItem;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;

import java.util.Collections;

public class TaskSubmitter {
    private final RewardTask rewardTask;

    public TaskSubmitter(RewardTask rewardTask) {
        this.rewardTask = rewardTask;
    }

    public void submit(Context context, CoralAD coralAD, final CoralADListener listener) {
        SubmitResultItem item = new SubmitResultItem();
        item.errorCode = 0;
        item.coinNum = rewardTask.getCoins();
        item.orderId = rewardTask.getOrderId();
        RewardTask.getCoinTask(rewardTask).task_status = RewardTask.TaskStatus.DONE.ordinal();
        final TaskResult result = new TaskResult(rewardTask, item);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onTaskSubmitSuccess(Collections.singletonList(result));
                }
            });
        }
    }
}
