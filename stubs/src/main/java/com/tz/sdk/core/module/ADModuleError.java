// Stand-in for the TZ ad SDK's ADModuleError (outside SDK, not served): result of a module's init.
package com.tz.sdk.core.module;

public final class ADModuleError {
    public static final ADModuleError MODULE_OK = new ADModuleError(0, "module ok");
    public static final ADModuleError MODULE_INIT_FAILED = new ADModuleError(401, "module init failed");
    public static final ADModuleError MODULE_NOT_FOUND = new ADModuleError(402, "module not found");

    private final int code;
    private final String message;
    private String name;

    private ADModuleError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** 记下出错模块的名字 */
    public ADModuleError name(String name) {
        this.name = name;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return name == null ? message : message + ": " + name;
    }

    @Override
    public String toString() {
        return "ADModuleError{code=" + code + ", message='" + getMessage() + "'}";
    }
}
