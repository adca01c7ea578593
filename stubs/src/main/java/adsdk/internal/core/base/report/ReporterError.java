// Stand-in for the TZ ad SDK's ReporterError (outside SDK, not served): result of starting the reporter.
package adsdk.internal.core.base.report;

public final class ReporterError {
    public static final ReporterError REPORTER_OK = new ReporterError(0, "reporter ok");
    public static final ReporterError REPORTER_NOT_FOUND = new ReporterError(501, "reporter module not found");

    public final int code;
    public final String message;

    private ReporterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ReporterError{code=" + code + ", message='" + message + "'}";
    }
}
