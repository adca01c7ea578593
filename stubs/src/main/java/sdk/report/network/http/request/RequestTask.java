// Stand-in for the TZ report SDK's RequestTask (outside SDK, not served): the TZ report server can't be had,
// so every report request fails plainly with code -1.
package sdk.report.network.http.request;

public class RequestTask implements Runnable {
    private final ReportRequest request;

    public RequestTask(ReportRequest request, boolean forTest) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            request.callback.onFailed(-1, "report server stand-in: not connected");
        }
    }
}
