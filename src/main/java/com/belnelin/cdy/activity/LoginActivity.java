/*
 * Runs the login screen: it gets a WeChat authorization code and trades it with the server for a
 * user account. Tapping the login area asks for phone-state permission and checks for a SIM, an
 * IMEI or the saved override flag. It then loads the WeChat app id from config and sends an auth
 * request. When a broadcast with the login action arrives, the receiver stores its code in wxCode
 * and hasWxCode, and onResume passes it to loginWithCode. On success the user is saved and a
 * login-changed broadcast is sent, then the sex selection screen, the tabs screen or a result to
 * the caller follows. The same receiver also copies battery level and status into inherited
 * fields.
 */
package com.belnelin.cdy.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.SexSelectCallback;
import com.belnelin.cdy.activity.dialog.KefuDialog;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.SexListEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetWxRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.UserResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity
{
	private TitleView titleView;

	/**
	 * Name of the screen that opened login, read from the key_view extra and possibly null. The
	 * value "SplashActivity" sends a later success to the tabs; any other value is handed back
	 * with RESULT_OK.
	 */
	private String sourceView;

	private LinearLayout loginLayout;
	private LinearLayout kefuLayout;
	/**
	 * Kept while a dialog exists, so a second failure before dismissal reuses it with its first
	 * message. The dismiss listener clears it so the next failure builds a fresh one.
	 */
	private KefuDialog errorDialog;
	/**
	 * Set only when the channel code starts with "ttqw-" and the rest parses as a number. It is
	 * forwarded to the tabs or sex screen.
	 */
	private boolean isTtqwCode;

	/**
	 * Taken from the server's login response and forwarded to the next screen.
	 */
	private boolean isNewUser;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From Android 13 the export flag can be given; RECEIVER_NOT_EXPORTED keeps other apps
			// from delivering the login action to this receiver.
			registerReceiver(batteryReceiver, new IntentFilter("com.belnelin.cdy.action_login_wx"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(batteryReceiver, new IntentFilter("com.belnelin.cdy.action_login_wx"));
		}
		// ACTION_BATTERY_CHANGED is a sticky system broadcast, so the current battery state
		// reaches the receiver right after this call.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		Intent inte = getIntent();
		sourceView = inte.getStringExtra("com.belnelin.cdy.key_view");

		setContentView(R.layout.activity_login);

		// Runs after setContentView because onSetupData looks up views from that layout.
		onSetupData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		initSensor();
	}

	/**
	 * The receiver and onResume share these two fields: the code is only stored on arrival, and
	 * the login request is sent once the activity is back in front.
	 */
	private String wxCode = "";
	private boolean hasWxCode = false;

	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag is cleared before the request so that a later resume does not send the same
		// code again.
		if (hasWxCode) {
			hasWxCode = false;
			loginWithCode(wxCode);
		}
	}

	@Override
	protected void onSetupData() {
		findViewById(R.id.tv_mi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityLauncher.openUserBaomi(activity);
			}
		});
		titleView = (TitleView) findViewById(R.id.v_title);
		titleView.setListener(new TitleView.BackClickListener() {
			@Override
			public void onClickBack() {
				onBackPressed();
			}
		});
		titleView.setTitle("登录");
		titleView.setLeftIcon(true);
		findViewById(R.id.logo).setOnClickListener(this);
		loginLayout = (LinearLayout) findViewById(R.id.ll_login);
		// Login button width is the screen width minus 56dp, and its height keeps a 96:319 ratio.
		// For example, on a 1080px screen at density 3, 56dp is 168px, so the width is 912 and the
		// height is 912*96/319 = 274 after integer division.
		int widthLoginLayout = DisplayUtil.getScreenWidth(activity)- DisplayUtil.dp2px(activity, 56);
		int heightLoginLayout = widthLoginLayout*96/319;
		DisplayUtil.setViewSize(activity, loginLayout, widthLoginLayout, heightLoginLayout);
		loginLayout.setOnClickListener(this);
		findViewById(R.id.tv_rule).setOnClickListener(this);

		kefuLayout = (LinearLayout) findViewById(R.id.ll_kefu);
		// A stored is_cpl of 1 hides the customer-service entry entirely; any other value shows it
		// and makes it clickable.
		if (1 == app.getInt("is_cpl", 0)) {
			kefuLayout.setVisibility(View.GONE);
		} else {
			kefuLayout.setVisibility(View.VISIBLE);
			kefuLayout.setOnClickListener(this);
		}
	}

	/**
	 * Logo tap counter and the time of the last counted tap, used together by the logo case in
	 * onClick.
	 */
	private int logoClickCount = 0;
	private long lastLogoClickTime = 0;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.ll_kefu:
				ActivityLauncher.openKefuHelp(activity);
				break;
			case R.id.logo:{
				// Tapping the logo rapidly more than 10 times allows login without a SIM card
				long currentTimeMillis = System.currentTimeMillis();
				// A tap within 2000 ms of the last counted tap raises the count; a slower tap
				// resets it to 0. The first tap always starts at 0, so the twelfth tap in a quick
				// run pushes the count to 11 and sets the flag.
				if(currentTimeMillis - lastLogoClickTime <2000){
					logoClickCount++;
				}else {
					logoClickCount = 0;
				}
				// requestPhoneStateAndLogin reads this stored flag to let login go ahead without a
				// SIM or IMEI.
				if(logoClickCount>10){
					app.putBoolean2("account_SIM_OUT",true);
					ToastUtil.showToast(context,"sim_out");
				}else {
					lastLogoClickTime = currentTimeMillis;
				}
				break;
			}
			case R.id.ll_login:
				requestPhoneStateAndLogin();
				break;
			case R.id.tv_rule:
				// Builds the protocol page address through AppHelper and opens it in the in-app
				// help page.
				String toHtmlUrl = AppHelper.getInstance().appendParams(1, AppHelper.getInstance().getProtocol());
				ActivityLauncher.openHelpPage(activity, toHtmlUrl);
				break;
			case R.id.tv_kefu:
				ActivityLauncher.openKefuHelp(activity);
				break;
		}
	}

	/**
	 * Empty on purpose in effect: the title bar's back button also routes here, so neither it nor
	 * the system back key leaves this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onDestroy()
	{
		// A single unregisterReceiver call removes the receiver for both filters it was registered
		// with.
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	/**
	 * One receiver serves two actions: the WeChat login code and battery changes.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (action.equals("com.belnelin.cdy.action_login_wx")) {
				// The extra may be missing, in which case a null code is still flagged and sent on
				// the next resume.
				wxCode = intent.getStringExtra("com.belnelin.cdy.key_data");
				hasWxCode = true;
			} else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				// The level defaults to 0 and the status to unknown when the extras are absent. An
				// unknown or unlisted status leaves taskKey empty.
				touchX = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				touchY = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
				switch (touchY) {
					case BatteryManager.BATTERY_STATUS_CHARGING:
						taskKey = "充电状态";
						break;
					case BatteryManager.BATTERY_STATUS_DISCHARGING:
						taskKey = "放电中";
						break;
					case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
						taskKey = "未充电";
						break;
					case BatteryManager.BATTERY_STATUS_FULL:
						taskKey = "电池满";
						break;
					case BatteryManager.BATTERY_STATUS_UNKNOWN:
					default:
						taskKey = "";
						break;
				}
			}
		}
	};

	/**
	 * Asks for READ_PHONE_STATE through the base class's permission helper before any login
	 * attempt.
	 */
	private void requestPhoneStateAndLogin() {
		List<PermissionEntity> list = new ArrayList<>();
		list.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
		super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
			@Override
			public void onGranted()
			{
				// Login is refused only when all three hold: no SIM, no IMEI, and no override flag
				// from the logo taps. Any one of them lets it continue.
				if(!YdApplication.getInstance().hasSim()&&!YdApplication.getInstance().hasImei(activity)
						&&!YdApplication.getInstance().getBoolean("account_SIM_OUT",false)){
					ToastUtil.showToast(activity,"请插入SIM卡后再登录");
				} else {
					loginWithWechat();
				}
			}

			@Override
			public void onDenied()
			{
				ToastUtil.showToast(activity, "请先开启权限后再登录");
			}
		});
	}

	private void loginWithWechat() {
		if (AppHelper.getInstance().isWeChatInstalled(context)) {
			// Fetches the wxShareAppId config. onConfirmWithText receives the app id, while
			// onConfirm without text means no value came back.
			ApiRequests.loadConfig(activity, "wxShareAppId", new ActionCallback(){
				@Override
				public void onConfirmWithText(String content) {
					// This loading dialog is dismissed in onComplete of the login request that
					// loginWithCode sends.
					showLoadingDialog(context);
					final SendAuth.Req req = new SendAuth.Req();
					// The snsapi_userinfo scope asks WeChat for user-info access. WeChat returns
					// the state value unchanged with the response.
					req.scope = "snsapi_userinfo";
					req.state = "ttqw";
					IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), content);
					// The app id must be registered with the API object before sendReq can reach
					// WeChat.
					api.registerApp(content);
					api.sendReq(req);
				}
				@Override
				public void onConfirm() {
					ToastUtil.showToast(activity, "没有获取到微信配置信息");
				}
			});
		} else {
			ToastUtil.showToast(context, "请先安装微信");
		}
	}

	/**
	 * When true, onComplete hands sourceView back with RESULT_OK and closes the screen after any
	 * response.
	 */
	private boolean finishOnResult = false;

	private void loginWithCode(String code) {

		// Default source id, kept unless the channel code yields another.
		int ufrom = 10000;
		String channelCode = DisplayUtil.getChannelCode(activity);
		Logger.error("打印是否？？？？",DisplayUtil.getChannelCode(activity)+"");
		// Example: the channel "ttqw-123" gives the substring from index 5, "123", so ufrom
		// becomes 123 and isTtqwCode becomes true. The channel "ttqw-abc" throws in valueOf, which
		// is caught, leaving ufrom at 10000 and the flag false.
		if (StringUtil.isNotEmpty(channelCode) && channelCode.startsWith("ttqw-")) {
			String substring = channelCode.substring(5,channelCode.length());
			try {
				ufrom = Integer.valueOf(substring);
				isTtqwCode = true;
				Logger.error("打印是否？？？？ID",ufrom+"");
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		String deviceId = app.getPhoneDeviceId();
		RGetWxRequest req = new RGetWxRequest(code, ufrom,deviceId);
		JsonResponseHandler handler = new JsonResponseHandler(context, UserResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				UserResult r = (UserResult) result;
				if (r != null) {
					if (r.isSuccess()) {

						UserEntity entity = r.data;
						// r.data is read without a null check whenever the result reports success.
						isNewUser = r.data.isNew;
						Logger.error("是不是新人loginActivity","---"+isNewUser);
						YdApplication.getInstance().setUserEntity(entity);
						// Tells other components that the logged-in user has changed.
						sendBroadcast(new Intent("com.belnelin.cdy.action_login_changed"));
						submitSensorData(activity,null);
						// The sp_key_sex_activity flag is still unset, so sex options are loaded.
						// The start hook sets the flag and opens the tabs, a failure opens the
						// tabs, and a loaded list opens the sex screen with the data and closes
						// login.
						if(!YdApplication.getInstance().getBoolean("sp_key_sex_activity",false)){
							ApiRequests.loadSex(activity, new SexSelectCallback() {
								@Override
								public void onSexLoadStart() {
									YdApplication.getInstance().putBoolean2("sp_key_sex_activity", true);
									gotoTabs();
								}

								@Override
								public void onSexLoadFailed() {
									gotoTabs();
								}

								@Override
								public void onSexListLoaded(SexListEntity data) {
									ActivityLauncher.openSex(activity,data,sourceView,isNewUser,isTtqwCode);
									finish();
								}

								@Override
								public void onSexLoadEnd() {

								}
							});
						}else {
							// The flag is already set, so a launch from the splash screen goes to
							// the tabs. Any other caller gets RESULT_OK with sourceView and this
							// screen closes.
							if (StringUtil.isNotEmpty(sourceView) && sourceView.equals("SplashActivity")) {
								gotoTabs();
							} else {
								Intent data = new Intent();
								data.putExtra("com.belnelin.cdy.key_view", sourceView);
								setResult(RESULT_OK, data);
								finish();
							}
						}
					} else {
						// Error code 10025 builds the dialog with type 1; 10021 and every other
						// code use type 0. A dialog is built only when none exists yet.
						if (r.code == 10025){
							if (errorDialog == null) {
								errorDialog = new KefuDialog(activity, 1, r.msg);
							}
						}else if (r.code == 10021){
							if (errorDialog == null) {
								errorDialog = new KefuDialog(activity,0 , r.msg);
							}
						}else{
							if (errorDialog == null) {
								errorDialog = new KefuDialog(activity, 0, r.msg);
							}
						}

						// The dialog is shown only while the activity is not finishing and not
						// already showing, so a repeat failure does not stack windows.
						if (!activity.isFinishing() && !errorDialog.isShowing()) {
							errorDialog.show();
						}
						errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								errorDialog = null;
							}
						});
					}

				} else {
					// A null result means the response could not be turned into a UserResult.
					ToastUtil.showToast(context, "登录失败.");
				}
			}

			@Override
			public void onFailed() {
				super.onFailed();
				// Network-level failure: the base handling runs first, then this toast.
				ToastUtil.showToast(context, "登录失败..");
			}

			@Override
			public void onComplete() {
				// Runs after the success and failure paths alike, so the loading dialog opened in
				// loginWithWechat always closes here.
				dismissLoadingDialog();
				if (finishOnResult) {
					Intent data = new Intent();
					data.putExtra("com.belnelin.cdy.key_view", sourceView);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		};
		HttpHelper.sendRequest(req, handler);
	}

	/**
	 * Passes the channel and new-user flags to the tabs, then finishes so login is not left in the
	 * back stack.
	 */
	private void gotoTabs(){
		Intent intent = new Intent(context, TabsActivity.class);
		intent.putExtra("com.belnelin.cdy.key_ttqw_code",isTtqwCode);
		intent.putExtra("com.belnelin.cdy.key_login_is_new", isNewUser);
		startActivity(intent);
		finish();
	}


}
