// Stand-in for the TZ report SDK's EventCallback (outside SDK, not served): answer of an ad event report.
package sdk.report.network.http.request.callback;

import sdk.report.network.http.request.ReportRequest;
import sdk.report.network.http.request.post.EventPost;

public abstract class EventCallback implements ReportRequest.Callback {
    public abstract EventPost getPost();

    public abstract void onSuccess(String response);
}
