// Stand-in for the TZ report SDK's ReportRequest (outside SDK, not served): one request to the report server.
package sdk.report.network.http.request;

public class ReportRequest {
    public Callback callback;

    public static ReportRequest create() {
        return new ReportRequest();
    }

    /** 请求结果 */
    public interface Callback {
        void onFailed(int code, String message);
    }
}
