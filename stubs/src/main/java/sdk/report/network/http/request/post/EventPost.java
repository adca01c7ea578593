// Stand-in for the TZ report SDK's EventPost (outside SDK, not served): body of an ad event report.
package sdk.report.network.http.request.post;

import android.content.Context;

import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADModel;

public class EventPost {
    public Context context;
    public ADModel adModel;
    public ADEvent adEvent;

    public EventPost(Context context) {
        this.context = context;
    }
}
