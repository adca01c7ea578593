/*
 * One scrolling line: a face image url and a comment text.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class LotteryScrollEntity extends BaseEntity {

    public String recomUserFaceUrl;
    public String comment;
}
