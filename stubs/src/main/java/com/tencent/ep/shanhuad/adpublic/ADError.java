// Stand-in for the ShanHu ad SDK's ADError (Tencent, not served): an ad load error.
package com.tencent.ep.shanhuad.adpublic;

public class ADError {
    public int code;
    public String msg;

    public ADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
