/*
 * Runs a one-question-at-a-time quiz for the category passed in the intent, tracking a running
 * earned total. loadQuestion fetches a question, and the adapter reports the user's pick through
 * onAnswerSelected. submitAnswer posts that pick, and the result marks the option right (status 1)
 * or wrong (status 2). A two-second countdown, driven by message 4002 through the weak handler,
 * then calls nextQuestion, which loads the next question. The submit button's text doubles as
 * state: while it reads "提交", a click posts the answer; once it reads "下一题", a click skips the
 * countdown.
 */
package com.belnelin.cdy.majiabao.activity;

import android.os.Message;
import android.view.View;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.databinding.TabAnswerDetailBinding;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.AnswerSelectListener;
import com.belnelin.cdy.majiabao.adapter.QuestionAdapter;
import com.belnelin.cdy.majiabao.entity.TabAnswerDetaiItemlEntity;
import com.belnelin.cdy.majiabao.entity.TabAnswerDetailEntity;
import com.belnelin.cdy.majiabao.request.GetpostAnswerRequset;
import com.belnelin.cdy.majiabao.request.GettabAnswerDetailRequset;
import com.belnelin.cdy.majiabao.request.RGetTabAnswerRequest;
import com.belnelin.cdy.majiabao.result.AnswerDetailPostDaanResult;
import com.belnelin.cdy.majiabao.result.TabAnswerDetailResult;
import com.belnelin.cdy.majiabao.result.TabAnswerResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.List;

public class TabAnswerDetailActivity extends BaseViewBindActivity<TabAnswerDetailBinding> implements WeakHandler.MessageCallback,AnswerSelectListener {
	/**
	 * The current question; its questionId is what submitAnswer posts.
	 */
	public TabAnswerDetailEntity detail;
	public List<TabAnswerDetaiItemlEntity> answers;
	public String category;
	private WeakHandler handler;
	public QuestionAdapter adapter;

	public int selectedIndex = -1; // 选中的答案索引，-1表示未选，-2表示没有更多题目
	public boolean answered = false; // 本题是否已答

	/**
	 * Seeded from the server in loadEarned, then raised locally by 0.01 per correct answer rather
	 * than refetched.
	 */
	private float earned = 0;

	/**
	 * Trace: submit shows "(2s)", the first tick drops it to 1 and shows "(1s)", and the second
	 * tick reaches 0 and loads the next question.
	 */
	private int countdown = 2; // 2秒后自动下一题


	@Override
	protected void initView() {
		category = getIntent().getStringExtra("com.belnelin.cdy.key_data");
		// A missing or empty category closes the screen at once, leaving binding and handler
		// unset.
		if (StringUtil.isNotEmpty(category)) {
			binding = TabAnswerDetailBinding.inflate(getLayoutInflater());
			setContentView(binding.getRoot());
			handler = new WeakHandler(this);
		} else {
			finish();
			return;
		}
	}

	@Override
	protected void initData() {
		immersionBar.init();
		binding.layoutTitle.setPadding(0, statusBarHeight, 0, 0);
		adapter = new QuestionAdapter(activity);
		adapter.setSelectListener(this);
		binding.tvTitle.setText(category);
		binding.rvAnswers.setAdapter(adapter);
		// Only these five categories get a header image; any other category leaves ivCategory
		// unchanged.
		if (category.equals("地理知识")) {
			binding.ivCategory.setImageResource(R.mipmap.img_majia_dili);
		} else if (category.equals("历史文化")) {
			binding.ivCategory.setImageResource(R.mipmap.img_majia_lishi);
		}else if (category.equals("饮食健康")) {
			binding.ivCategory.setImageResource(R.mipmap.img_majia_yinshi);
		}else if (category.equals("生活常识")) {
			binding.ivCategory.setImageResource(R.mipmap.img_majia_life);
		}else if (category.equals("影视音乐")) {
			binding.ivCategory.setImageResource(R.mipmap.img_majia_music);
		}

	}

	@Override
	protected void initListener() {
		binding.tvSubmit.setOnClickListener(view -> {
					// Dispatches on the button's visible text, so the text set in loadQuestion and
					// submitAnswer is the screen's state; any other text does nothing.
					if(binding.tvSubmit.getText().toString().contains("提交")){
						submitAnswer();
					}else if(binding.tvSubmit.getText().toString().contains("下一题")){
						nextQuestion();
					}
				});
		binding.ivBack.setOnClickListener(view -> {finish();});
	}

	private void nextQuestion() {
		// Cancels a pending countdown tick, so a manual skip does not also trigger an automatic
		// second load.
		handler.removeMessages(4002);
		binding.viewReward.setVisibility(View.INVISIBLE);
		loadQuestion();
	}

	@Override
	protected void initAdapter() {
		loadEarned();
		loadQuestion();
	}

	private void loadEarned() {
		HttpHelper.sendRequest(new RGetTabAnswerRequest(), new JsonResponseHandler(activity, TabAnswerResult.class) {
			@Override
			public void handleResult(BaseResult r) {
				super.handleResult(r);
				TabAnswerResult result = (TabAnswerResult) r;
				if (result != null) {
					if (result.success && result.data != null) {
						earned = result.data.total;
						binding.tvEarned.setText(StringUtil.formatDecimal(earned, 2));
					} else {
						ToastUtil.show(activity, result.msg);
					}
				}
			}

			@Override
			public void onFailed() {
				super.onFailed();

			}

			@Override
			public void onComplete() {
				super.onComplete();
				// Ends the loading started for the earned total, separately from the showLoading
				// and dismissLoading pair used by loadQuestion.
				finishLoading();
			}
		});
	}

	private void loadQuestion() {
		showLoading();
		// Unlocks the options for the new question before the request returns.
		adapter.setAnswered(false);
		HttpHelper.sendRequest(new GettabAnswerDetailRequset(category), new JsonResponseHandler(activity, TabAnswerDetailResult.class) {
					@Override
					public void handleResult(BaseResult r) {
						super.handleResult(r);
						TabAnswerDetailResult result = (TabAnswerDetailResult) r;
						if (result != null) {
							if (result.success && result.data != null) {
								detail = result.data;
								binding.tvQuestion.setText(detail.question);
								// 重置状态
								selectedIndex = -1;
								binding.tvSubmit.setText("提交");

								// A question with an empty answer list leaves the previous options
								// in the adapter.
								if(detail.answers.size()>0){
									answers = detail.answers;
									adapter.setData(answers);
								}
							} else {
								// An unsuccessful response or one with no data is treated as
								// having no more questions: it shows the server message and closes
								// the screen.
								selectedIndex = -2;
								ToastUtil.show(activity, result.msg);
								finish();
							}
						}
					}

					@Override
					public void onFailed() {
						super.onFailed();

					}

					@Override
					public void onComplete() {
						super.onComplete();
						dismissLoading();
					}
				});
	}

	// ==================== 提交答案 ====================

	private void submitAnswer() {
		if (selectedIndex == -2) {
			ToastUtil.show(activity, "没有更多题目了");
			finish();
			return;
		}

		if (selectedIndex == -1) {
			ToastUtil.show(activity, "请先选择答案");
			return;
		}

		showLoading();
		// The server takes a 1-based option number, so the adapter index 0 is sent as 1.
		HttpHelper.sendRequest(new GetpostAnswerRequset(detail.questionId, (selectedIndex + 1)), new JsonResponseHandler(activity, AnswerDetailPostDaanResult.class) {
			@Override
			public void handleResult(BaseResult r) {
				super.handleResult(r);
				AnswerDetailPostDaanResult result = (AnswerDetailPostDaanResult) r;
				if (result != null) {
					if (result.success) {
						answered = true;
						adapter.setAnswered(true);

						// data is the correctness flag. True marks the chosen row status 1 and
						// shows the reward view; false marks it status 2 and hides the reward
						// view.
						if (result.data) {
							adapter.getData().get(selectedIndex).status = 1;
							adapter.notifyDataSetChanged();
							binding.viewReward.setVisibility(View.VISIBLE);
							// Example: a shown total of 0.25 becomes 0.26, formatted to two
							// decimals.
							earned = earned + 0.01F;
							binding.tvEarned.setText(StringUtil.formatDecimal(earned, 2));
						} else {
							adapter.getData().get(selectedIndex).status = 2;
							adapter.notifyDataSetChanged();
							binding.viewReward.setVisibility(View.INVISIBLE);
						}

						// 按钮变为"下一题(2s)"倒计时
						countdown = 2;
						binding.tvSubmit.setText(String.format("下一题(%ds)", countdown));
						// Clearing any queued tick first keeps only one countdown chain running.
						handler.removeMessages(4002);
						// The first tick fires after one second, and onMessage reschedules it
						// until countdown reaches zero.
						handler.sendEmptyMessageDelayed(4002, 1L * 1000);
					} else {
						ToastUtil.show(activity, result.msg);
					}
				}
			}

			@Override
			public void onFailed() {
				super.onFailed();

			}

			@Override
			public void onComplete() {
				super.onComplete();
				dismissLoading();
			}
		});
	}

	@Override
	public void onAnswerSelected(String answerTag, int index) {
		// The index is the row position; submitAnswer uses it both for the posted number and for
		// the status update.
		selectedIndex = index;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handler is null when initView closed the screen for a missing category.
		if (handler != null) {
			handler.removeMessages(4002);
		}
	}


	@Override
	public void onMessage(Message msg) {
		int id = msg.what;
		if (id == 4002) {
			countdown--;
			// At zero the chain stops, because nextQuestion clears pending ticks and sends no new
			// one.
			if(countdown <= 0 ){
				nextQuestion();
			}else{
				binding.tvSubmit.setText(String.format("下一题(%ds)", countdown));
				handler.removeMessages(4002);
				handler.sendEmptyMessageDelayed(4002, 1L * 1000);
			}
		}
	}

}
