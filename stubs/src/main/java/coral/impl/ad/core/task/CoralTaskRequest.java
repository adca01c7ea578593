// Stand-in for the Coral SDK's coin-task request (outside SDK, not served): the task of the asked type is given
// as available (no coin server), its RewardTask goes to the listener and to the next step, which loads the ad.
package coral.impl.ad.core.task;

import com.tmsdk.module.coin.CoinTask;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.core.loader.BaseWorker;

import coralsdk.internal.core.coin.task.TaskSubmitter;

public class CoralTaskRequest extends BaseWorker<CoralTaskRequest> {
    public int taskType;
    public String accountId;
    public String loginKey;

    @Override
    public void run() {
        CoinTask coinTask = new CoinTask();
        coinTask.task_type = taskType;
        coinTask.task_status = RewardTask.TaskStatus.NEW.ordinal();
        coinTask.order_id = "standin-order-" + System.currentTimeMillis();
        final RewardTask rewardTask = new RewardTask(coinTask);
        rewardTask.setAccountId(accountId);
        rewardTask.setLoginKey(loginKey);
        rewardTask.submitter = new TaskSubmitter(rewardTask);
        final CoralADListener coralListener = listener instanceof CoralADListener ? (CoralADListener) listener : null;
        if (coralListener != null) {
            coralListener.rewardTask = rewardTask;
        }
        if (nextWorker != null) {
            nextWorker.with("reward_task", rewardTask);
        }
        onAsyncResult(new Runnable() {
            @Override
            public void run() {
                if (coralListener != null) {
                    coralListener.onTaskAvailable(rewardTask);
                }
            }
        }, true);
    }
}
