// Stand-in for the TZ ad SDK's ADError (outside SDK, not served): an error code with its description.
package com.tz.sdk.core.ad;

public class ADError {
    public final int code;
    public final String description;

    public ADError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public ADError(Type type, String source) {
        this(type.code, type.message + " (" + source + ")");
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "ADError{code=" + code + ", description='" + description + "'}";
    }

    /** 加载失败的种类；append 给出带补充说明的新种类 */
    public static final class Type {
        public static final Type AD_ENGINE_NOT_STARTED = new Type(101, "AD engine not started");
        public static final Type AD_TYPE_UNDEFINED = new Type(102, "AD type undefined");
        public static final Type AD_MODULE_NOT_FOUND = new Type(103, "AD module not found");
        public static final Type AD_COUNT_ILLEGAL = new Type(104, "AD count illegal");
        public static final Type AD_SIZE_ILLEGAL = new Type(105, "AD size illegal");
        public static final Type AD_NO_PERMISSIONS = new Type(106, "AD permissions not granted");
        public static final Type AD_DATA_NULL = new Type(201, "AD data null");
        public static final Type AD_DATA_ERROR = new Type(202, "AD data error");
        public static final Type AD_CONTAINER_NULL = new Type(203, "AD container null");
        public static final Type AD_CONTAINER_WITH_ONE_CHILD = new Type(204, "AD container must hold exactly one child");

        public final int code;
        public final String message;

        Type(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public Type append(String text) {
            return new Type(code, message + text);
        }
    }
}
