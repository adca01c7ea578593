// Stand-in for the TZ report SDK's ConfigPost (outside SDK, not served): body of the media config request.
package sdk.report.network.http.request.post;

import android.content.Context;

public class ConfigPost {
    public Context context;

    public ConfigPost(Context context) {
        this.context = context;
    }
}
