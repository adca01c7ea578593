// Stand-in for the Coral SDK's TaskErrorCode (outside SDK, not served): the description of a task result code.
package coralsdk.internal.core.coin.task;

import com.tz.sdk.core.ad.ADError;

public class TaskErrorCode extends ADError {
    public TaskErrorCode(int code) {
        super(code, code == 0 ? "success" : "task error " + code);
    }
}
