package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * Holds one period's timing, its draw, the bet total, and a bet/rate pair for each sum from 0 to
 * 27, in fields n0 to n27.
 */
public class G28QiInfoEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public int userCount; //当前在线用户
    public String kTime;    //当期开奖时间如:19:58
    public int countDown;    //倒计时
    public int qi;    //上一期期号
    //上一期左数字
    public String sumn;
    /**
     * sumn and num1 to num3 are strings here, while G28ResultEntity keeps sumn as an int.
     */
    public String num1;
    public String num2;
    public String num3;
    public long betTotal;//下注总额

    /**
     * n0bet, n10bet and n20bet use a lower-case b, unlike the other bet fields, so any code that
     * reads them by name must use each spelling as it stands.
     */
    public long n0bet;//下注金额
    /**
     * Rates are floats, which keep only about seven significant digits.
     */
    public float n0rate;//赔率

    public long n1Bet;//下注金额
    public float n1rate;//赔率

    public long n2Bet;//下注金额
    public float n2rate;//赔率

    public long n3Bet;//下注金额
    public float n3rate;//赔率

    public long n4Bet;//下注金额
    public float n4rate;//赔率

    public long n5Bet;//下注金额
    public float n5rate;//赔率

    public long n6Bet;//下注金额
    public float n6rate;//赔率

    public long n7Bet;//下注金额
    public float n7rate;//赔率

    public long n8Bet;//下注金额
    public float n8rate;//赔率

    public long n9Bet;//下注金额
    public float n9rate;//赔率

    public long n10bet;//下注金额
    public float n10rate;//赔率

    public long n11Bet;//下注金额
    public float n11rate;//赔率

    public long n12Bet;//下注金额
    public float n12rate;//赔率

    public long n13Bet;//下注金额
    public float n13rate;//赔率

    public long n14Bet;//下注金额
    public float n14rate;//赔率

    public long n15Bet;//下注金额
    public float n15rate;//赔率

    public long n16Bet;//下注金额
    public float n16rate;//赔率

    public long n17Bet;//下注金额
    public float n17rate;//赔率

    public long n18Bet;//下注金额
    public float n18rate;//赔率

    public long n19Bet;//下注金额
    public float n19rate;//赔率

    public long n20bet;//下注金额
    public float n20rate;//赔率

    public long n21Bet;//下注金额
    public float n21rate;//赔率

    public long n22Bet;//下注金额
    public float n22rate;//赔率

    public long n23Bet;//下注金额
    public float n23rate;//赔率

    public long n24Bet;//下注金额
    public float n24rate;//赔率

    public long n25Bet;//下注金额
    public float n25rate;//赔率

    public long n26Bet;//下注金额
    public float n26rate;//赔率

    public long n27Bet;//下注金额
    public float n27rate;//赔率

    public int succCount;//成功人数
}
