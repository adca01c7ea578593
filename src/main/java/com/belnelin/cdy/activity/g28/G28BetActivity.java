/*
 * Runs the betting screen for one period of a 28-number game, with one row per number 0 to 27. The
 * user fills per-number amounts directly, by preset patterns or by multipliers, then submits them
 * as one comma-joined string. onCreate reads the period and game type from the intent, wires the
 * views, fills the fixed pattern and multiplier rows, and calls onRefresh to reload the balance
 * and the period info. A successful period load rebuilds betNums, keeping the amounts already
 * entered, and starts a countdown thread that posts once per second to UiHandler. Each thread runs
 * until its RunFlag is cleared by stopCountdown, which is called from onRefresh, onPause and
 * onDestroy; onResume restarts the countdown.
 */
package com.belnelin.cdy.activity.g28;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.g28.BetNumAdapter;
import com.belnelin.cdy.adapter.g28.G28RateAdapter;
import com.belnelin.cdy.adapter.g28.G28WayAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.ValueCallback2;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.g28.G28BetNumEntity;
import com.belnelin.cdy.entity.g28.G28MoshiEntity;
import com.belnelin.cdy.entity.g28.G28MyBetEntity;
import com.belnelin.cdy.entity.g28.G28QiInfoEntity;
import com.belnelin.cdy.entity.g28.G28RateEntity;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.entity.g28.G28WayEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RG28BetRequest;
import com.belnelin.cdy.http.request.g28.RG28GetLastRequest;
import com.belnelin.cdy.http.request.g28.RGetG28QiInfoRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28MyLastQiResult;
import com.belnelin.cdy.http.result.g28.G28QiInfoResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.AccountView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class G28BetActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Set by the receiver when a finance-changed broadcast arrives; onResume clears it and reloads
	 * the balance once, however many broadcasts came in.
	 */
	private boolean financeChanged;
	private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.belnelin.cdy.action_finance_changed")) {
				financeChanged = true;
			}
		}
	};

	private RecyclerView numRecycler;
	private BetNumAdapter numAdapter;

	private RecyclerView wayRecycler;
	private G28WayAdapter wayAdapter;

	private RecyclerView rateRecycler;
	private G28RateAdapter rateAdapter;

	private TextView tvQi;
	public TextView tvStatus2;
	private TextView tvSave;

	/**
	 * Period passed in through the intent. Its qiId goes into both the period-info request and the
	 * bet submission, and the countdown threads hand it to UiHandler for its endMillis.
	 */
	private G28ResultEntity result;
	private List<G28WayEntity> wayList;
	private List<G28RateEntity> rateList;
	/**
	 * Holds 28 entries indexed by number 0 to 27, and stays null until the first successful period
	 * load. addDou is the amount to bet now, oldDou the amount already staked, and rate the odds.
	 */
	private List<G28BetNumEntity> betNums;
	/**
	 * Stays null until a period load succeeds, and submitBet refuses to send while it is null.
	 */
	private G28MyBetEntity myBet;
	private TextView tvSumDou;
	private AccountView accountView;
	/**
	 * Game variant from the intent, default 1. Value 1 selects one title and any other value the
	 * other; it is passed to every request and to both child dialogs.
	 */
	public int betType;
	private TitleView titleView;
	/**
	 * Set in onPause so that onResume restarts the countdown that the pause stopped.
	 */
	private boolean restartPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.belnelin.cdy.action_finance_changed");
		// Unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(financeReceiver, filter);
		result = (G28ResultEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
		betType = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
		setContentView(R.layout.activity_g28_bet);
		// Both lists must exist before onRefresh runs, because its stopCountdown call iterates
		// runFlags.
		countdownThreads = new ArrayList<>();
		runFlags = new ArrayList<>();
		// Must run before initWays and initRates, which call setItems on adapters created in
		// onSetupData.
		onSetupData();
		initWays();
		initRates();
		onRefresh();
	}

	@Override
	protected void onSetupData() {
		super.onSetupData();
		titleView = (TitleView) findViewById(R.id.v_title);
		titleView.setTitle(betType == 1 ? "幸运28" : "疯狂28");
		titleView.setListener(new TitleView.BackClickListener() {
			@Override
			public void onClickBack() {
				onBackPressed();
			}
		});
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
		swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
		swipeRefresh.setOnRefreshListener(this);
		tvSumDou = (TextView) findViewById(R.id.tv_sum_dou);
		accountView = (AccountView) findViewById(R.id.v_account);

		tvSave = (TextView) findViewById(R.id.tv_save);
		tvSave.setOnClickListener(this);

		numRecycler = (RecyclerView) findViewById(R.id.rv_num);
		LinearLayoutManager layNums = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		numRecycler.setLayoutManager(layNums);
		numAdapter = new BetNumAdapter(this, numListener, betType);
		numRecycler.setAdapter(numAdapter);

		wayRecycler = (RecyclerView) findViewById(R.id.rv_way);
		// Six columns match the six entries that initWays and initRates each add, so every list
		// fills exactly one row; scrolling is disabled in both directions.
		GridLayoutManager layManager = new GridLayoutManager(this, 6) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}

			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		};
		wayRecycler.setLayoutManager(layManager);
		wayRecycler.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
		wayAdapter = new G28WayAdapter(this, wayListener);
		wayRecycler.setAdapter(wayAdapter);

		rateRecycler = (RecyclerView) findViewById(R.id.rv_rate);
		GridLayoutManager layRate = new GridLayoutManager(this, 6) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}

			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		};
		rateRecycler.setLayoutManager(layRate);
		rateRecycler.addItemDecoration(new RecyclerDividerDecoration(this, -1, R.drawable.divider_trans_10));
		rateAdapter = new G28RateAdapter(this, rateListener);
		rateRecycler.setAdapter(rateAdapter);

		tvQi = (TextView) findViewById(R.id.tv_qi);
		tvStatus2 = (TextView) findViewById(R.id.tv_status);
		// result is read without a null check, so the intent must carry the period entity.
		tvQi.setText(result.qi + "期");
		ImageView ivKind = (ImageView) findViewById(R.id.iv_open);
		AppHelper.getInstance().setGameIcon(activity, ivKind, betType);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_save) {
			final MessageDialog dialog = new MessageDialog(this);
			// Bets are sent only from the confirm button; the cancel button has no listener.
			dialog.setMessage("确定要" + "投注吗？").setButtons(
					new DialogButton(getString(R.string.cancel), null),
					new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft), new ClickListener() {
						@Override
						public void onClick() {
							dialog.dismiss();
							submitBet();
						}
					}));
			// Skips showing the dialog once the activity is finishing.
			if (!activity.isFinishing() && !dialog.isShowing())
				dialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (financeChanged) {
			financeChanged = false;
			refreshAccount();
		}
		if (restartPending) {
			restartPending = false;
			startCountdown();
		}
	}

	@Override
	public void onRefresh() {
		// The count of 2 matches the two loads started below, each of which calls endRefreshLoad
		// when it finishes.
		pendingRequests = 2;
		pageNumber = 1;
		refreshAccount();
		// Stops the current ticker before loadQiInfo starts a new one on success, so a refresh
		// does not leave two threads posting.
		stopCountdown();
		loadQiInfo();
	}

	@Override
	protected void onDestroy() {
		stopCountdown();
		unregisterReceiver(financeReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		restartPending = true;
		stopCountdown();
		super.onPause();
	}

	// Stops all running countdown threads
	public void stopCountdown() {
		// Flags are only cleared, never removed from the list. Each thread checks its flag at the
		// top of its loop, so it exits within about one sleep interval.
		for (RunFlag iter : runFlags) {
			iter.running = false;
		}
	}

	/**
	 * Row whose amount editor is open; onActivityResult writes the returned amount into this row.
	 */
	private int selectedIndex = -1;
	private ValueCallback2 numListener = new ValueCallback2() {
		@Override
		public void onLongValue(int whichEdit, long value) {
			// Opens the amount editor with the row's current value and the game type, under
			// request code 16441.
			selectedIndex = whichEdit;
			Intent intentSetNum = new Intent(context, DialogG28RateAndNumActivity.class);
			intentSetNum.putExtra("com.belnelin.cdy.key_data", value);
			intentSetNum.putExtra("com.belnelin.cdy.key_type", betType);
			startActivityForResult(intentSetNum, 16441);
		}

		@Override
		public void onFloatValue(int num, float value2) {

		}

		@Override
		public void onPositionChanged(int position) {
			if (betNums.get(position).addDou == 0) {
				betNums.get(position).addDou = BetConstants.betAmounts[position];
			} else {
				betNums.get(position).addDou = 0;
			}
			updateTotal();
		}
	};
	private G28WayAdapter.WaySelectListener wayListener = new G28WayAdapter.WaySelectListener() {
		@Override
		public void onWaySelected(G28WayEntity entity) {
			// betNums is null until the first period load, so pattern taps before then are
			// ignored.
			if (entity == null || betNums == null)
				return;
			// "更多" opens the pattern dialog, "上期" copies the user's previous bet, and any other
			// entry applies a preset.
			if (entity.text.equals("更多")) {
				Intent intent = new Intent(context, DialogMoshiActivity.class);
				intent.putExtra("com.belnelin.cdy.key_type", betType);
				startActivityForResult(intent, 16448);
			} else if (entity.text.equals("上期")) {
				loadLastQi();
			} else {
				// A preset replaces the current amounts rather than adding to them. Every row is
				// cleared, then each index in checkNums gets its default; checkNums {0, 27} leaves
				// only rows 0 and 27 filled.
				for (G28BetNumEntity iter : betNums) {
					iter.addDou = 0;
				}
				for (int i = 0; i < entity.checkNums.length; i++) {
					int whichOne = entity.checkNums[i];
					betNums.get(whichOne).addDou = BetConstants.betAmounts[whichOne];
				}
				updateTotal();
			}
		}
	};
	private G28RateAdapter.RateSelectListener rateListener = new G28RateAdapter.RateSelectListener() {
		@Override
		public void onRateSelected(G28RateEntity entity) {
			if (entity == null || betNums == null)
				return;
			for (G28BetNumEntity iter : betNums) {
				// Scales every row and truncates through the long cast, so 0.5 times 15 gives 7.
				// The rate 0 entry clears all rows.
				iter.addDou = (long) (iter.addDou * entity.rate);
			}
			updateTotal();
		}
	};

	private void initWays() {
		// Five presets take their number sets from wayValues. The sixth has no number set and is
		// recognised only by its text in wayListener, so the two strings must match.
		wayList = new ArrayList<>();
		wayList.add(new G28WayEntity(getResources().getString(R.string.way_0), wayValues[0]));
		wayList.add(new G28WayEntity(getResources().getString(R.string.way_1), wayValues[1]));
		wayList.add(new G28WayEntity(getResources().getString(R.string.way_2), wayValues[2]));
		wayList.add(new G28WayEntity(getResources().getString(R.string.way_3), wayValues[3]));
		wayList.add(new G28WayEntity(getResources().getString(R.string.way_4), wayValues[4]));
		wayList.add(new G28WayEntity("更多", null));
		wayAdapter.setItems(wayList);
	}

	private void initRates() {
		// Six multiplier entries; the last, with rate 0, clears every amount.
		rateList = new ArrayList<>();
		rateList.add(new G28RateEntity("0.5" + "倍", 0.5f));
		rateList.add(new G28RateEntity("1.5" + "倍", 1.5f));
		rateList.add(new G28RateEntity("2" + "倍", 2));
		rateList.add(new G28RateEntity("5" + "倍", 5));
		rateList.add(new G28RateEntity("10" + "倍", 10));
		rateList.add(new G28RateEntity("清零", 0));
		rateAdapter.setItems(rateList);
	}

	/**
	 * Called after every change to the amounts: it sums them for the total label and pushes the
	 * list to the row adapter.
	 */
	private void updateTotal() {
		long total = 0;
		for (G28BetNumEntity iter : betNums) {
			total += iter.addDou;
		}
		tvSumDou.setText(StringUtil.formatLong(total));
		numAdapter.setItems(betNums);
	}

	private void submitBet() {
		// myBet is null until the period info has loaded.
		if (myBet == null) {
			ToastUtil.showToast(context, getResources().getString(R.string.wait));
			return;
		}
		long total = 0;
		for (G28BetNumEntity item : betNums) {
			total += item.addDou;
		}
		if (total == 0) {
			ToastUtil.showToast(context, "请输入投注葫芦豆");
			return;
		}
		showLoadingDialog(context);
		// Joins the amounts in order 0 to 27, each followed by a comma, giving for example
		// "0,10,0,…,0," with a trailing comma.
		String nums = "";
		for (G28BetNumEntity item : betNums) {
			nums += item.addDou + ",";
		}
		RG28BetRequest request = new RG28BetRequest(result.qiId, nums, betType);
		HttpHelper.sendRequest(request, new JsonResponseHandler(context, BaseResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				if (result != null) {
					if (result.isSuccess()) {
						ToastUtil.showToast(context, "投注成功");
						// Reloads so the new stakes and balance show. The broadcast also reaches
						// this screen's own receiver, so the balance reloads once more at the next
						// onResume.
						onRefresh();
						sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
					} else
						ToastUtil.showToast(context, result.msg);
				} else
					ToastUtil.showToast(context, "投注失败.");
			}

			@Override
			public void onFailed() {
				ToastUtil.showToast(context, "投注失败..");
			}

			@Override
			public void onComplete() {
				dismissLoadingDialog();
			}
		});
	}

	private void refreshAccount() {
		ApiRequests.loadAccount(getApplicationContext(), new ApiRequests.AccountCallback() {
			@Override
			public void onSuccess(AccountEntity data) {
				accountView.setDou(data.huludou);
			}

			@Override
			public void onFailure() {
				// A failed balance load shows 0 rather than the last known value.
				accountView.setDou(0);
			}

			@Override
			public void onFinish() {
				endRefreshLoad();
			}
		});
	}

	private void loadQiInfo() {
		isRefreshing = true;
		HttpHelper.sendRequest(new RGetG28QiInfoRequest(result.qiId, betType), new JsonResponseHandler(context, G28QiInfoResult.class) {
			@Override
			public void handleResult(BaseResult baseResult) {
				G28QiInfoResult result = (G28QiInfoResult) baseResult;
				if (result != null && result.isSuccess() && result.data != null) {
					G28QiInfoEntity chi = result.data.bettingRate;
					// Starts a ticker only on success; onRefresh has already stopped the previous
					// one.
					startCountdown();
					myBet = result.data.bettingNum;
					G28QiInfoEntity priviousQi = result.data.priviousQi;
					TextView tvChi = (TextView) findViewById(R.id.tv_chi);
					if (chi != null)
						tvChi.setText(StringUtil.formatLong(chi.betTotal));
					TextView tvNums = (TextView) findViewById(R.id.tv_nums);
					tvNums.setText(priviousQi.qi + "期开奖结果: " + priviousQi.num1 + "+" + priviousQi.num2 + "+" + priviousQi.num3 + "=");
					TextView tvNum = (TextView) findViewById(R.id.tv_num);
					tvNum.setText(priviousQi.sumn + "");

					// Keep the amounts already entered across the refresh
					List<Long> doubles = new ArrayList<Long>();
					// Reads indexes 0 to 27 of the old list whenever it is non-empty, so it relies
					// on that list holding all 28 rows. On the first load every amount starts at
					// 0.
					for (int i = 0; i <= 27; i++) {
						if (betNums != null && betNums.size() > 0)
							doubles.add(betNums.get(i).addDou);
						else
							doubles.add(0l);
					}
					betNums = new ArrayList<G28BetNumEntity>();
					for (int i = 0; i <= 27; i++)
						betNums.add(new G28BetNumEntity(i));
					for (int i = 0; i <= 27; i++) {
						betNums.get(i).addDou = doubles.get(i);
					}
					// With no stake returned, an empty entity lets the reflective reads below take
					// its field values.
					if (myBet == null)
						myBet = new G28MyBetEntity();
					for (int i = 0; i < 28; i++) {
						try {
							// Reads the public fields n0In through n27In by name; a missing or
							// unreadable field is skipped and leaves that row's oldDou unchanged.
							Field field = myBet.getClass().getField("n" + i + "In");
							betNums.get(i).oldDou = field.getLong(myBet);
						} catch (Exception ignored) {
						}
					}
					if (chi != null) {
						for (int i = 0; i < 28; i++) {
							try {
								// Same reflective pattern for the odds fields n0rate through
								// n27rate; rates are left unset when chi is null.
								Field field = chi.getClass().getField("n" + i + "rate");
								betNums.get(i).rate = field.getFloat(chi);
							} catch (Exception ignored) {
							}
						}
					}
					updateTotal();
				} else
					ToastUtil.showToast(context, getString(R.string.err0));
			}

			@Override
			public void onFailed() {
				ToastUtil.showToast(context, getString(R.string.err1));
			}

			@Override
			public void onComplete() {
				endRefreshLoad();
				isRefreshing = false;
			}
		});
	}

	private void loadLastQi() {
		showLoadingDialog(context);
		RG28GetLastRequest request = new RG28GetLastRequest(betType);
		HttpHelper.sendRequest(request, new JsonResponseHandler(context, G28MyLastQiResult.class) {
			@Override
			public void handleResult(BaseResult baseResult) {
				G28MyLastQiResult result = (G28MyLastQiResult) baseResult;
				if (result != null) {
					if (result.isSuccess()) {
						G28MoshiEntity list = result.data;
						if (list != null && betNums != null) {
							for (int i = 0; i < betNums.size(); i++) {
								// Index i of get28List maps to number i, and the loop runs over
								// all of betNums.
								betNums.get(i).addDou = list.get28List().get(i).dou;
							}
							updateTotal();
						}
					} else
						ToastUtil.showToast(context, result.msg);
				} else
					ToastUtil.showToast(context, getString(R.string.err0));
			}

			@Override
			public void onFailed() {
				ToastUtil.showToast(context, getString(R.string.err1));
			}

			@Override
			public void onComplete() {
				dismissLoadingDialog();
			}
		});
	}

	/**
	 * Static and holding only a weak reference, so a queued message does not keep a destroyed
	 * activity reachable; it acts only on what == 1.
	 */
	static class UiHandler extends Handler {
		WeakReference<Activity> activityRef;

		public UiHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(final Message msg) {
			final Activity activity = activityRef.get();
			if (activity != null) {
				G28BetActivity ctx = (G28BetActivity) activity;
				int what = msg.what;
				if (what == 1) {
					G28ResultEntity data = (G28ResultEntity) msg.obj;
					// Whole seconds left, truncated; 45,500 ms before endMillis gives 45. At 0 or
					// below the text reads that the draw is under way and all tickers stop. At or
					// below the game's close time it reads that betting has stopped; otherwise it
					// shows the seconds left.
					long everyBetRemainingTime = (data.endMillis - System.currentTimeMillis()) / 1000;
					String betGuide = "，距开奖时间还有" + everyBetRemainingTime + "秒";
					if (everyBetRemainingTime <= 0) {
						betGuide = "，正在开奖";
						ctx.stopCountdown();
					} else if (everyBetRemainingTime <= AppHelper.getInstance().getTouCloseTime(ctx.betType))
						betGuide = "，已停止投注";
					ctx.tvStatus2.setText(betGuide);
				}
			}
		}
	}

	/**
	 * Built with the activity, so it is bound to the main looper and handleMessage may update
	 * views.
	 */
	public UiHandler uiHandler = new UiHandler(this);
	private List<CountdownThread> countdownThreads;
	private List<RunFlag> runFlags;

	/**
	 * Each instance posts a status tick about once per second while its own RunFlag is set;
	 * several can be alive while earlier flags wind down.
	 */
	private class CountdownThread extends Thread {
		private int count;
		private RunFlag flag;

		public CountdownThread(RunFlag flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			while (flag.running) {
				try {
					count++;
					Logger.error("times_bet", "" + count);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					// Drops any unhandled earlier tick, from this thread or another, so the queue
					// holds at most one status update.
					uiHandler.removeMessages(1);
					uiHandler.sendMessageDelayed(msg, 1);
					// Sets the one-second tick; exceptions, including interruption, are swallowed
					// and the loop rechecks its flag.
					Thread.sleep(1000);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Per-thread stop signal written by stopCountdown and read by the matching CountdownThread.
	 */
	private class RunFlag {
		public boolean running = false;

		public RunFlag(boolean flag) {
			running = flag;
		}
	}

	private void startCountdown() {
		// Each call creates a fresh flag and thread pair, so stopCountdown can stop it later
		// through runFlags.
		RunFlag flag = new RunFlag(true);
		runFlags.add(flag);
		CountdownThread thread = new CountdownThread(flag);
		countdownThreads.add(thread);
		thread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are used; other results only reach the superclass.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 16441) {
				long num = data.getLongExtra("com.belnelin.cdy.key_data", 0);
				// Writes the returned amount into the row recorded when the editor was opened.
				betNums.get(selectedIndex).addDou = num;
				updateTotal();
			} else if (requestCode == 16448) {
				// Type 0 returns a preset, applied through wayListener as if it were tapped. Type
				// 1 returns a full 28-amount pattern, copied row by row.
				int type = data.getIntExtra("com.belnelin.cdy.key_type", 0);
				if (type == 0) {
					G28WayEntity way = (G28WayEntity) data.getSerializableExtra("com.belnelin.cdy.key_data");
					wayListener.onWaySelected(way);
				} else if (type == 1) {
					G28MoshiEntity moshi = (G28MoshiEntity) data.getSerializableExtra("com.belnelin.cdy.key_data");
					if (moshi != null && betNums != null) {
						for (int i = 0; i < betNums.size(); i++) {
							betNums.get(i).addDou = moshi.get28List().get(i).dou;
						}
						updateTotal();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
