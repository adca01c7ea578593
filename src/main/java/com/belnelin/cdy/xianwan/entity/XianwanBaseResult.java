package com.belnelin.cdy.xianwan.entity;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

/**
 * Fields are public and filled by Fastjson; any nested object or list the response leaves out
 * stays null.
 */
public class XianwanBaseResult extends BaseEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Only 1 counts as success; any other value is an error.
	 */
	public int status; //返回状态（1：成功，其他：错误/失败）
	public String msg; //返回信息（状态为0的时候提示msg就行）
	public long current_timestamp; //更新的时间
	public int userId; //用户ID
	public int ptype; //渠道ID
	public String info; //任务缓存信息（status为1的时候记录，请求下载链接的时候返回）
	public int grade; //用户级别

	/**
	 * The nested types are non-static inner classes, so each instance keeps a reference to its
	 * enclosing instance.
	 */
	public AdChannelEntity adChannel;
	public ADInfoEntity ADInfo;
	public List<ActivityList> activityList;
	public boolean supportAndroidQ;

	public class ADInfoEntity extends BaseEntity{

		public BaseInfoEntity baseInfo;
		public ButInfoEntity butInfo;
		public List<String> awardName;  //闯关列表【0-5】若闯关列表mergeTag值为1，这里只返回名次【2-5】
		public AwardListEntity awardList;

		public class BaseInfoEntity extends BaseEntity{

			public int adid; //平台ID
			public String adName; //平台名称
			public int adtype; //推广的下载app还是网页（1：下载app；2：推广网页）
			public String imgUrl; //平台icon图片地址
			public String avgMoney; //预估平均单价
			public String magnitude; //预估奖励单价单位
			public String unit; //广告类型单位
			public String nowDate; //当前时间
			/**
			 * AMoney and amoney differ only in letter case; amoney is in cents.
			 */
			public int AMoney; //截止当前包含今天奖励金额
			public String tipsNote; //截止当前累计收益文字
			public String stopTime; //截图文案
			public String pageName; //文案
			public String gameInfo; //道具ICON下方文字
			public boolean hasAward; //有无闯关	true：有 false：无
			public boolean hiddenAward; //是否非法道具（道具不显示闯关时的奖励）  true：是 false：否
			public String h5ActivateUrl; //H5激活界面地址
			public String h5ActivateMethod; //H5投放激活统计分类
			public String appAMoney; //应用宝截止当日包含今天奖励
			public String appIntro; //应用宝进度文案
			public String appSize; //应用尺寸
			public String appDescription; //应用宝文案
			public String appShowMsg; //应用宝提示信息
			public boolean appBind; //应用宝截图认领
			public boolean appReg; //应用宝下载完成有无注册	true：有 false：无
			public boolean needActvivate; //是否需要激活
			public int amoney; //入账金额，单位分
			public int limit; //限定小时

		}

		public class ButInfoEntity extends BaseEntity{

			public String butName; //按钮文案（如：进入游戏）
			public int showBut; //展示这个后台大按钮
			public int isLocalAPP; //是否本地APP（0：否；1：是）

		}

		public class AwardListEntity extends BaseEntity{

			/**
			 * award0 and award1 depend on mergeTag, so one of them may be missing; check both for
			 * null.
			 */
			public List<Award0Entity> award0; //【mergeTag =1时，这个数组取不到】展示闯关等级的字段
			public List<Award1Entity> award1; //【mergeTag =0时，这个数组取不到】 展示第1个用于做示例的按钮的字段

			public class Award0Entity extends BaseEntity{
				public int awardgroup; //闯关分组（接口不返回活动永认为是0）
				public int dlevel; //一层关卡一层奖励，这个是关卡级别（0.1.2）
				public String event; //用户行为统计分类
				public int needlevel; //需要等级（根据等级阶梯对一层关卡做进度组装）
				public float money; //每天成功审核闯关的奖励金额
				public String progress; //闯关文案（已通过√；已未通过；已X天未通过；需要§倍数§）
				public boolean progressType; //闯关文案样式	true：需要   false：不需要（如果是true，文案需要红色）
				public String groupname; //组名
				public String unit; //单位
				public int num;
			}

			public class Award1Entity extends BaseEntity{
				public int awardgroup; //闯关分组（接口不返回活动永认为是0）
				public int dlevel; //一层关卡一层奖励，这个是关卡级别（0.1.2）
				public String event; //用户行为统计分类
				public int needlevel; //需要等级（根据等级阶梯对一层关卡做进度组装）
				public float money; //每天成功审核闯关的奖励金额
				public String progress; //闯关文案（已通过√；已未通过；已X天未通过；需要§倍数§）
				public boolean progressType; //闯关文案样式	true：需要   false：不需要（如果是true，文案需要红色）
				public String groupname; //组名
				public String unit; //单位
				public int num;
			}

		}
	}

	public class AdChannelEntity extends BaseEntity{
		public int appid;
		public String name;
		public String showName;//用于客户端展示
		public int upversion;//版本号
		public int atype ;//1为图片，2为公告
		public int isShowlogo;//是否展示动图标示
		public int integral; //自定义积分
		public int boxtype;
	}

	public class ActivityList extends BaseEntity{
		public String actid;
		public String aname;
		public String adid;
		/**
		 * Unlike the int status on the outer result, this is the string "0" or "1".
		 */
		public String status;//0 ：未通过   1已通过
		public String etime;
		public String intro;
		public String dlevel;
		public String orderindex;
		public String pcount;
		public String userrank ;
		public List<AwardrecordEntity> awardrecord;
	}


}
