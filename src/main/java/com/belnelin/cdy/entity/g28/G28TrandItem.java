package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28TrandItem extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String txt;
    public int type;//0--空白 1--数字 2--大 3--小夹  4--单 5--双夹 6--色 7--边 8--中夹
    // 左.大  1   右.小 2  左.单  3   右.双  4

    public G28TrandItem(String txt, int type) {
        this.txt = txt;
        this.type = type;
    }

    /**
     * The int is turned into text by string concatenation, so 7 becomes "7" and -1 becomes "-1".
     */
    public G28TrandItem(int txt, int type) {
        this.txt = "" + txt;
        this.type = type;
    }
}
