// Stand-in for the TZ report SDK's ConfigCallback (outside SDK, not served): answer of the media config request.
package sdk.report.network.http.request.callback;

import com.tz.sdk.report.network.response.data.UpStream;

import sdk.report.network.http.request.ReportRequest;
import sdk.report.network.http.request.post.ConfigPost;

public abstract class ConfigCallback implements ReportRequest.Callback {
    public abstract ConfigPost getPost();

    public abstract void onSuccess(UpStream response);
}
