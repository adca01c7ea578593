/*
 * Extends BaseResult with a public data field holding the one CommenSignEntity that those
 * endpoints return.
 */
package com.belnelin.cdy.http.result.sign;

import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.http.result.BaseResult;

/**
 * taskSign/list/new、taskSign/sign/new、taskSign/watch/video 的结果。
 */
public class CommenSignResult extends BaseResult {
    public CommenSignEntity data;
}
