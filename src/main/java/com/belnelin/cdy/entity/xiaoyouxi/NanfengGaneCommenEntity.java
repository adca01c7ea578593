/*
 * Data holder for one game entry. It carries display fields (icon, color, url, description), an
 * int type code, a float total and a percentage-like int. It also has an optional nested list of
 * level rewards.
 */
package com.belnelin.cdy.entity.xiaoyouxi;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class NanfengGaneCommenEntity extends BaseEntity {
    public int baifenbi;
    public int color;
    public String description;//			描述
    public String game;
    public String icon;
    public int id;
    public List<NanfengGaneLevelRewardListEntity> nfGameLevels;//点开大神榜单的相关奖励显示列表，只在大神榜单时有
    public float total;
    public int type;//类型，根据类型跳入对应详情，没有详情就不能点击，比如闯关榜和邀请榜都没有详情
    public String url;

}
