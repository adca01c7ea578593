/*
 * Holds the reply to a download-link request: status and message, channel id, cached task info,
 * timestamp, the link to open, the package name used to check installation, and download and open
 * tracking categories. XianwanJsonHandler parses JSON text into this type with fastjson. The
 * fields are private, so they can only be filled and read through the public setters and getters.
 */
package com.belnelin.cdy.xianwan.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class XianwanDownUrlResult extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private int status; //返回状态（1：成功，其他：错误/失败）
	private String msg; //返回信息（状态为0的时候提示msg就行）
	private int ptype; //渠道ID
	private String info; //任务缓存信息（status为1的时候记录，请求下载链接的时候返回）
	/**
	 * The setter and getter keep the underscore, so the bean property they expose is named
	 * current_timestamp.
	 */
	private long current_timestamp; //更新的时间
	private String APPUrl; //点击之后打开的下载链接（含参数）
	private String packageName; //应用宝APP包名，判断是否安装用
	private String DownMethod; //应用宝下载统计分类，开始下载时使用改字段，下载完成后做本地安装激活时也使用改字段
	private String DownType; //应用宝下载统计分类开始下载成功时或失败时都回报回来（开始下载成功时返回1，开始下载失败时返回2，点击下载时返回0）
	private String OpenMethod; //应用宝激活打开时候的统计分类
	private int showTips; //动图点击后显示提示信息（1：显示；0：正常转跳）

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * No this. is needed: the parameter downMethod differs in case from the field DownMethod, so
	 * the bare name on the left is the field.
	 */
	public void setDownMethod(String downMethod) {
		DownMethod = downMethod;
	}

	public void setOpenMethod(String openMethod) {
		OpenMethod = openMethod;
	}

	public void setCurrent_timestamp(long current_timestamp) {
		this.current_timestamp = current_timestamp;
	}

	public void setAPPUrl(String APPUrl) {
		this.APPUrl = APPUrl;
	}

	/**
	 * Same pattern as setDownMethod: the case difference between downType and DownType keeps the
	 * parameter from hiding the field.
	 */
	public void setDownType(String downType) {
		DownType = downType;
	}

	public void setShowTips(int showTips) {
		this.showTips = showTips;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getMsg() {
		return msg;
	}

	public String getDownMethod() {
		return DownMethod;
	}

	public String getOpenMethod() {
		return OpenMethod;
	}

	public long getCurrent_timestamp() {
		return current_timestamp;
	}

	public String getAPPUrl() {
		return APPUrl;
	}

	public String getDownType() {
		return DownType;
	}

	public int getShowTips() {
		return showTips;
	}

	public int getPtype() {
		return ptype;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}
}
