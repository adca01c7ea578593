/*
 * Builds an upload request for "file/upload" with an integer type and a File built from the given
 * path.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

import java.io.File;

public class UploadPhotoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public UploadPhotoRequest(String filePath, int type) {
        super(TYPE_NORMAL, 0, "file/upload", "");
        this.mRequestParams.add("type", "" + type);
        // A null path makes new File throw a NullPointerException. The catch then logs "no" and
        // the request goes on without a file parameter.
        try {
            File file = new File(filePath);
            this.mRequestParams.put("file", file);
        } catch (Exception e) {
            Logger.error("file", "no");
        }

        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
