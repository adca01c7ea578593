/*
 * Carries jump target data: jumpData, aim, aimType and title, plus status-bar and title display
 * flags and download, icon, source, dialog and step fields. MainBannerEntity, MainDeskEntity,
 * MainNewsEntity and SplashEntity extend it with their own fields.
 */
package com.belnelin.cdy.entity;

public class JumpEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    public int dataType;               //数据类型
    /**
     * This field hides BaseEntity.jumpData, so assigning through one static type leaves the other
     * field untouched.
     */
    public String jumpData;            //跳转url
    public String aim;                 //跳转vc
    public String aimType;             //跳转类型
    public String title;               //标题
    public String statusBarColor;      //状态栏颜色
    public boolean statusBarBool;      //是否状态栏黑字
    public boolean isVisTitle;         //是否显示标题

    public String apiChannel;
    public int id;
    public String downUrl;             //下载地址
    public String aimIcon;             //图标
    public int sourceType;             //来源
    public int dialogType;             //弹框类型
    public int stepNum;                //步数
    public String param;

    public JumpEntity() {
    }

    /**
     * This constructor leaves isVisTitle false and every other unset field at its default of 0,
     * false or null.
     */
    public JumpEntity(String jumpData, String aim, String aimType, String title, String statusBarColor, boolean statusBarBool) {
        this.jumpData = jumpData;
        this.aim = aim;
        this.aimType = aimType;
        this.title = title;
        this.statusBarColor = statusBarColor;
        this.statusBarBool = statusBarBool;
    }

    public JumpEntity(String jumpData, String aim, String aimType, String title, String statusBarColor, boolean statusBarBool, boolean isVisTitle) {
        this.jumpData = jumpData;
        this.aim = aim;
        this.aimType = aimType;
        this.title = title;
        this.statusBarColor = statusBarColor;
        this.statusBarBool = statusBarBool;
        this.isVisTitle = isVisTitle;
    }
}
