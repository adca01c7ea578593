/*
 * Binds task steps into a RecyclerView, choosing one of two row layouts by view type and passing
 * any other type to the base adapter. Each holder copies one TaskUploadStepEntity into its views:
 * the date, the reward, a medal tag, and a status label and colour scheme picked from the step's
 * status code. The answer holder also builds a question panel from the step's taskAnswerEntity.
 * That panel is either a text box with a submit button or a list of lettered choices, and it
 * reports answers and edit focus through the AnswerActionListener given to setListener. Both
 * holders reset the views they may hide, because RecyclerView reuses holders across positions.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

/**
 * Adds two step row types on top of BaseEntityAdapter. The item list, inflater and activity used
 * below are not declared in this class body and are used as inherited members.
 */
public class TaskUploadStepAdapter extends BaseEntityAdapter<TaskUploadStepEntity> {

    /**
     * Receives submitted answers and edit focus events. It stays null until setListener is called,
     * and until then the text submit and focus handlers do nothing.
     */
    private AnswerActionListener listener;

    /**
     * Can be called before or after binding. Click handlers read the field at click time, so a
     * later call still reaches rows already on screen.
     */
    public void setListener(AnswerActionListener listener) {
        this.listener = listener;
    }
    /**
     * Letter prefixes for choice options by index. Option 0 gets "A. " and option 8 gets "I. ",
     * nine entries in all.
     */
    private String[] optionLabels = {"A. ", "B. ", "C. ", "D. ", "E. ", "F. ", "G. ", "H. ", "I. "};

    /**
     * Hands the activity to the base adapter. The colours, toasts and clipboard calls below use an
     * activity field as their context.
     */
    public TaskUploadStepAdapter(Activity activity) {
        super(activity);
    }


    /**
     * Picks the row layout from viewType. 0 gives a SimpleStepViewHolder on
     * item_task_answer_photo_item3, 12 gives an AnswerStepViewHolder on
     * item_task_answer_photo_item, and any other value is created by the base adapter. Views are
     * inflated with attachToRoot false so that RecyclerView attaches them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_task_answer_photo_item3, parent, false);
            holder = new SimpleStepViewHolder(itemView);
        } else if (viewType == 12) {
            View itemView = inflater.inflate(R.layout.item_task_answer_photo_item, parent, false);
            holder = new AnswerStepViewHolder(itemView);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Dispatches by holder class, not by view type, so a holder created by the base adapter is
     * also bound by it. Both step holders get the item at the position and the position itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleStepViewHolder) {
            ((SimpleStepViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof AnswerStepViewHolder) {
            ((AnswerStepViewHolder) holder).bind(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Callback for the answer rows. submitAnswer gets either the trimmed text or the chosen option
     * string, plus the ids from the step's taskAnswerEntity. onFocusChangeEdit gets the EditText
     * when it gains focus.
     */
    public interface AnswerActionListener {
        void submitAnswer(String answer, int stepDetailId, int questionId);

        void onFocusChangeEdit(View v);
    }

    /**
     * Summary row with no question panel: date, reward, medal tag, a today marker, and a reward
     * card strip that only status 3 can show.
     */
    public class SimpleStepViewHolder extends PagerViewHolder {
        /**
         * Step from the last bind; replaced on every bind.
         */
        private TaskUploadStepEntity step;

        private TextView dateView;
        private TextView prizeView, tagView, yuanView;
        private TextView finishStatusView;
        private TextView todayView;
        private LinearLayout cardLayout;
        private TextView cardView;
        private View topDivider;

        /**
         * Looks up every summary view once, so bind only writes to these cached references.
         */
        public SimpleStepViewHolder(View itemView) {
            super(itemView);
            yuanView = (TextView) itemView.findViewById(R.id.tv_yuan);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            prizeView = (TextView) itemView.findViewById(R.id.tv_prize);
            todayView = (TextView) itemView.findViewById(R.id.tv_today);
            finishStatusView = (TextView) itemView.findViewById(R.id.tv_finish_status);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.layout_card);
            cardView = (TextView) itemView.findViewById(R.id.tv_card);
            topDivider = itemView.findViewById(R.id.view_top);
        }

        /**
         * Fills the row from one step, and a null item leaves the previous contents in place.
         * Every status branch sets text colours and the label, because a recycled holder may still
         * show another step's values.
         */
        @Override
        public void bind(Object obj, final int position) {
            if (obj == null) return;

            this.step = (TaskUploadStepEntity) obj;
            // The today marker is shown only when todayTaskDone equals 1, and any other value
            // hides it. The status switch below then overwrites its selected state.
            if (this.step.todayTaskDone == 1) {//1:完成今天任务
                todayView.setVisibility(View.VISIBLE);
                todayView.setSelected(true);
            } else {
                todayView.setVisibility(View.GONE);
            }
            dateView.setText(step.stepTime);
            // The empty-string prefix makes the formatted value a String for setText. Status 3
            // later replaces this text with reward plus card money.
            prizeView.setText("" + StringUtil.formatFloat(step.reward, 2));

            // Medal label by stepType: 0 gold, 1 silver, 2 bronze. Types outside 0–2 have no case
            // and keep the tag text from the previous bind.
            switch (this.step.stepType) {
                case 0:
                    tagView.setText("金牌");
                    break;
                case 1:
                    tagView.setText("银牌");
                    break;
                case 2:
                    tagView.setText("铜牌");
                    break;
            }

            // Hide the card strip and divider first, so that only the status 3 branch with
            // positive card money turns them back on.
            cardLayout.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);

            // Status picks the label and colours: -1 failed, 0 expired, 1 done, 2 pending, 3
            // current, and any other value looks like expired. Statuses 1 and 3 use black text and
            // the black tag shape; the others use grey 999999.
            switch (this.step.status) {
                case -1:
                    todayView.setSelected(false);
                    finishStatusView.setText(" (已失败)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
                case 0:
                    todayView.setSelected(false);
                    finishStatusView.setText(" (已失效)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
                case 1:
                    todayView.setSelected(true);
                    finishStatusView.setText(" (已完成)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.black));
                    dateView.setTextColor(activity.getResources().getColor(R.color.black));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.black));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.black));
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_black);
                    tagView.setTextColor(activity.getResources().getColor(R.color.black));
                    break;
                // Pending: the today marker stays selected even though all the text is grey.
                case 2:
                    todayView.setSelected(true);
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    finishStatusView.setText(" (待完成)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
                // Current step: the shown amount becomes reward plus card money. For example,
                // reward 1.5 and cardMoney 0.5 pass 2.0 to formatFloat with 2 digits, while the
                // card strip shows the card money alone with 1 digit.
                case 3:
                    todayView.setSelected(true);

                    if (step.cardMoney > 0) {
                        cardLayout.setVisibility(View.VISIBLE);
                        cardView.setText("奖励卡已+" + StringUtil.formatFloat(step.cardMoney, 1));
                        topDivider.setVisibility(View.VISIBLE);
                    } else {
                        cardLayout.setVisibility(View.GONE);
                        topDivider.setVisibility(View.GONE);
                    }
                    prizeView.setText("" + StringUtil.formatFloat(step.reward + step.cardMoney, 2));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.black));
                    // When a question is attached the label shows progress; thisNo 2 and sumNO 5
                    // give " (第2/5题)". Without a question it shows a fixed today-task text.
                    if (step.taskAnswerEntity != null) {
                        String finishText = " (第" + step.taskAnswerEntity.thisNo + "/" + step.taskAnswerEntity.sumNO + "题)";
                        finishStatusView.setText(finishText);
                    } else {
                        finishStatusView.setText("今日任务");
                    }
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.black));
                    dateView.setTextColor(activity.getResources().getColor(R.color.black));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.black));
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_black);
                    tagView.setTextColor(activity.getResources().getColor(R.color.black));
                    break;
                // Unknown status codes fall back to the expired label and grey colours, and leave
                // the today marker's selected state untouched.
                default:
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    finishStatusView.setText(" (已失效)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
            }
        }

        /**
         * Row clicks are ignored for this holder.
         */
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Row that adds a question panel under the summary when the step carries a taskAnswerEntity.
     * The panel is inflated fresh on every bind into contentLayout, and the fields for its inner
     * views point at the latest panel.
     */
    public class AnswerStepViewHolder extends PagerViewHolder {
        private TaskUploadStepEntity step;

        /**
         * These fields, like the choice fields below, are filled only while bind builds the
         * question panel, not in the constructor.
         */
        private TextView descView, submitView;
        private TextView yuanView;
        private TextView dateView;
        private TextView statusView, tagView;
        private TextView prizeView;
        private TextView finishStatusView;
        private TextView todayView;
        private SimpleDraweeView faceView;
        private EditText answerEdit;
        private LinearLayout copyLayout, choiceImgLayout, cardLayout, prizeLayout, contentLayout, editLayout;
        private LinearLayout addAnswerLayout;
        private TextView copyView;

        private TextView choiceDesc;
        private TextView choiceText;
        private TextView cardView;
        private LinearLayout choiceRoot;
        private TextView choiceStatus;
        private SimpleDraweeView choiceFaceView;
        private ImageView selectIcon;
        private View topDivider;

        /**
         * Looks up only the summary views that live in the row layout itself. Panel views are
         * found inside each newly inflated panel.
         */
        public AnswerStepViewHolder(View itemView) {
            super(itemView);
            yuanView = (TextView) itemView.findViewById(R.id.tv_yuan);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            prizeView = (TextView) itemView.findViewById(R.id.tv_prize);
            todayView = (TextView) itemView.findViewById(R.id.tv_today);
            finishStatusView = (TextView) itemView.findViewById(R.id.tv_finish_status);
            prizeLayout = (LinearLayout) itemView.findViewById(R.id.ll_prize);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layout);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.layout_card);
            cardView = (TextView) itemView.findViewById(R.id.tv_card);
            topDivider = itemView.findViewById(R.id.view_top);

        }


        /**
         * Binds the summary as the simple row does, with the prize layout forced visible, then
         * builds or hides the question panel. A null item leaves the row as it was.
         */
        @Override
        public void bind(Object obj, final int position) {
            if (obj == null) return;

            this.step = (TaskUploadStepEntity) obj;

            // Unlike the simple row, this branch leaves the today marker's selected state entirely
            // to the status switch below.
            if (step.todayTaskDone == 1) {//1:完成今天任务
                todayView.setVisibility(View.VISIBLE);
            } else {
                todayView.setVisibility(View.GONE);
            }
            dateView.setText(step.stepTime);
            prizeView.setText("" + StringUtil.formatFloat(step.reward, 2));
            // Must be made visible on every bind, because the text panel for requrieType 7 hides
            // it and that state would stay on a recycled holder.
            prizeLayout.setVisibility(View.VISIBLE);

            // The card strip and divider start hidden on every bind. Only status 3 with positive
            // card money shows them.
            cardLayout.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
            switch (this.step.stepType) {
                case 0:
                    tagView.setText("金牌");
                    break;
                case 1:
                    tagView.setText("银牌");
                    break;
                case 2:
                    tagView.setText("铜牌");
                    break;
            }

            // Uses the same status codes and colour schemes as the simple row. Here status 0 keeps
            // the today marker selected and the default case clears it.
            switch (this.step.status) {
                case -1:
                    todayView.setSelected(false);
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    finishStatusView.setText(" (已失败)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
                case 0:
                    todayView.setSelected(true);
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    finishStatusView.setText(" (已失效)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
                case 1:
                    todayView.setSelected(true);
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_black);
                    tagView.setTextColor(activity.getResources().getColor(R.color.black));
                    finishStatusView.setText(" (已完成)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.black));
                    dateView.setTextColor(activity.getResources().getColor(R.color.black));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.black));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.black));
                    break;
                case 2:
                    todayView.setSelected(true);
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    finishStatusView.setText(" (待完成)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
                case 3:
                    todayView.setSelected(true);

                    if (step.cardMoney > 0) {
                        cardLayout.setVisibility(View.VISIBLE);
                        cardView.setText("奖励卡已+" + StringUtil.formatFloat(step.cardMoney, 1));
                        topDivider.setVisibility(View.VISIBLE);
                    } else {
                        cardLayout.setVisibility(View.GONE);
                        topDivider.setVisibility(View.GONE);
                    }
                    // As in the simple row, status 3 shows reward plus card money and the progress
                    // text. Its fallback label here is wrapped in brackets.
                    prizeView.setText("" + StringUtil.formatFloat(step.reward + step.cardMoney, 2));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.black));
                    if (step.taskAnswerEntity != null) {
                        String finishText = " (第" + step.taskAnswerEntity.thisNo + "/" + step.taskAnswerEntity.sumNO + "题)";
                        finishStatusView.setText(finishText);
                    } else {
                        finishStatusView.setText(" (今日任务)");
                    }
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.black));
                    dateView.setTextColor(activity.getResources().getColor(R.color.black));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.black));
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_black);
                    tagView.setTextColor(activity.getResources().getColor(R.color.black));
                    break;
                default:
                    todayView.setSelected(false);
                    tagView.setBackgroundResource(R.drawable.shape_task_tag_999999);
                    tagView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    prizeView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    finishStatusView.setText(" (已失效)");
                    finishStatusView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    dateView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    yuanView.setTextColor(activity.getResources().getColor(R.color.commen_999999));
                    break;
            }


            // A question turns the panel on. The prize text turns black here, whatever colour the
            // status switch chose.
            if (step.taskAnswerEntity != null) {
                prizeView.setTextColor(activity.getResources().getColor(R.color.black));

                // Remove the previous panel before adding a new one. Without this, each rebind
                // would stack another panel into the same row.
                contentLayout.removeAllViews();

                // Question rows get a bold 15sp date and a 14sp status label, set through both the
                // typeface and the paint's fake-bold flag. The else branch below undoes this for
                // rows with no question.
                dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                dateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                finishStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                finishStatusView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                dateView.getPaint().setFakeBoldText(true);
                finishStatusView.getPaint().setFakeBoldText(true);

                contentLayout.setVisibility(View.VISIBLE);

                // Stays null for requrieType values other than 5, 6 and 7, and then the panel is
                // left visible but empty.
                View child = null;
                // The default label comes first, but Java still matches the numbered cases, so its
                // position in the switch changes nothing.
                switch (step.taskAnswerEntity.requrieType) {
                    default:
                        break;
                    // Text answer with the prize line hidden. Unlike type 6, it sets no focus
                    // listener on the edit box.
                    case 7://文本输入
                        prizeLayout.setVisibility(View.GONE);
                        // Inflated with a null parent, so layout params declared on the panel's
                        // root element are not applied when addView attaches it.
                        child = inflater.inflate(R.layout.item_task_answer_photo, null);
                        copyLayout = (LinearLayout) child.findViewById(R.id.ll_copy);
                        copyView = (TextView) child.findViewById(R.id.tv_copy);
                        descView = (TextView) child.findViewById(R.id.tv_des);
                        submitView = (TextView) child.findViewById(R.id.tv_put);
                        faceView = (SimpleDraweeView) child.findViewById(R.id.iv_face);
                        answerEdit = (EditText) child.findViewById(R.id.edit);
                        statusView = (TextView) child.findViewById(R.id.tv_status);

                        // The copy strip appears only when copyContent is non-empty. Tapping the
                        // text copies it and shows a toast.
                        if (StringUtil.isNotEmpty(step.taskAnswerEntity.copyContent)) {
                            copyLayout.setVisibility(View.VISIBLE);
                            copyView.setText(step.taskAnswerEntity.copyContent);
                            copyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DisplayUtil.copyToClipboard(step.taskAnswerEntity.copyContent, activity);
                                    ToastUtil.showToast(activity, "已复制到剪贴板");
                                }
                            });
                        } else {
                            copyLayout.setVisibility(View.GONE);
                        }

                        // Submit trims the typed text and answers an empty result with a prompt
                        // toast. With no listener set, the tap does nothing. For example, "  abc "
                        // is sent as "abc" with the question's stepDetailId and questionId.
                        submitView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    String text = answerEdit.getText().toString().trim();
                                    if (StringUtil.isNotEmpty(text)) {
                                        listener.submitAnswer(text, step.taskAnswerEntity.stepDetailId, step.taskAnswerEntity.questionId);
                                    } else {
                                        ToastUtil.showToast(activity, "请输入答案");
                                    }
                                }
                            }
                        });

                        descView.setText(step.taskAnswerEntity.qTitle);
                        // The question picture is shown and sized only when qPic is non-empty.
                        if (StringUtil.isNotEmpty(step.taskAnswerEntity.qPic)) {
                            faceView.setVisibility(View.VISIBLE);
                            loadPhoto(faceView, step);
                        } else {
                            faceView.setVisibility(View.GONE);
                        }
                        // isError shows the status line under the question, after an answer was
                        // submitted and judged wrong.
                        if (step.taskAnswerEntity.isError) {
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            statusView.setVisibility(View.GONE);
                        }
                        break;
                    // Same text panel as type 7, but the prize line stays visible and the edit box
                    // reports focus to the listener.
                    case 6:
                        child = inflater.inflate(R.layout.item_task_answer_photo, null);
                        descView = (TextView) child.findViewById(R.id.tv_des);
                        copyLayout = (LinearLayout) child.findViewById(R.id.ll_copy);
                        copyView = (TextView) child.findViewById(R.id.tv_copy);
                        submitView = (TextView) child.findViewById(R.id.tv_put);
                        faceView = (SimpleDraweeView) child.findViewById(R.id.iv_face);
                        answerEdit = (EditText) child.findViewById(R.id.edit);
                        editLayout = (LinearLayout) child.findViewById(R.id.ll_edit);
                        statusView = (TextView) child.findViewById(R.id.tv_status);

                        if (StringUtil.isNotEmpty(step.taskAnswerEntity.copyContent)) {
                            copyLayout.setVisibility(View.VISIBLE);
                            copyView.setText(step.taskAnswerEntity.copyContent);
                            copyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DisplayUtil.copyToClipboard(step.taskAnswerEntity.copyContent, activity);
                                    ToastUtil.showToast(activity, "已复制到剪贴板");
                                }
                            });
                        } else {
                            copyLayout.setVisibility(View.GONE);
                        }

                        submitView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    String text = answerEdit.getText().toString().trim();
                                    if (StringUtil.isNotEmpty(text)) {
                                        listener.submitAnswer(text, step.taskAnswerEntity.stepDetailId, step.taskAnswerEntity.questionId);
                                    } else {
                                        ToastUtil.showToast(activity, "请输入答案");
                                    }
                                }
                            }
                        });

                        descView.setText(step.taskAnswerEntity.qTitle);
                        if (StringUtil.isNotEmpty(step.taskAnswerEntity.qPic)) {
                            faceView.setVisibility(View.VISIBLE);
                            loadPhoto(faceView, step);
                        } else {
                            faceView.setVisibility(View.GONE);
                        }
                        if (step.taskAnswerEntity.isError) {
                            statusView.setVisibility(View.VISIBLE);
                        } else {
                            statusView.setVisibility(View.GONE);
                        }

                        // Only gaining focus is forwarded. Losing focus is ignored, and nothing is
                        // sent while no listener is set.
                        answerEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus && listener != null) {
                                    listener.onFocusChangeEdit(v);
                                }
                            }
                        });
                        break;
                    // Multiple choice: one row per entry in qOptions, each labelled with a letter
                    // prefix, and each submits its own option text when tapped.
                    case 5:
                        child = inflater.inflate(R.layout.item_task_answer_choice, null);
                        choiceImgLayout = (LinearLayout) child.findViewById(R.id.ll_img);
                        choiceFaceView = (SimpleDraweeView) child.findViewById(R.id.iv_face);
                        addAnswerLayout = (LinearLayout) child.findViewById(R.id.ll_add_answer);
                        choiceDesc = (TextView) child.findViewById(R.id.tv_des);
                        choiceStatus = (TextView) child.findViewById(R.id.tv_status);

                        choiceDesc.setText(step.taskAnswerEntity.qTitle);
                        if (step.taskAnswerEntity.isError) {
                            choiceStatus.setVisibility(View.VISIBLE);
                        } else {
                            choiceStatus.setVisibility(View.GONE);
                        }

                        // Loops over qOptions, which must be non-null here. The letter for index i
                        // comes from optionLabels[i].
                        for (int i = 0; i < step.taskAnswerEntity.qOptions.length; i++) {
                            View itemView = inflater.inflate(R.layout.item_task_answer_choice_item, null);
                            choiceText = (TextView) itemView.findViewById(R.id.tv_timu);
                            selectIcon = (ImageView) itemView.findViewById(R.id.img_select);
                            // The tick icon appears only on a wrongly answered question, next to
                            // the option equal to isClickName, in its unselected state. Every
                            // other option, and every option of an unanswered question, hides it.
                            // For example, options {"x","y"} with isClickName "y" show the icon on
                            // row B only.
                            if (step.taskAnswerEntity.isError) {//已经提交答案，答案有错误
                                if (StringUtil.isNotEmpty(step.taskAnswerEntity.isClickName)) {//提交的答案
                                    if (step.taskAnswerEntity.isClickName.equals(step.taskAnswerEntity.qOptions[i])) {
                                        selectIcon.setVisibility(View.VISIBLE);
                                        selectIcon.setSelected(false);
                                    } else {
                                        selectIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    selectIcon.setVisibility(View.GONE);
                                }
                            } else {
                                selectIcon.setVisibility(View.GONE);
                            }
                            choiceRoot = (LinearLayout) itemView.findViewById(R.id.root);
                            choiceText.setText(optionLabels[i] + step.taskAnswerEntity.qOptions[i]);
                            // Copies i into a final local so each click handler keeps its own
                            // option index.
                            final int index = i;
                            choiceRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the option again at click time from the current step.
                                    // Empty option text is not submitted.
                                    String selectAnswer = step.taskAnswerEntity.qOptions[index];
                                    if (StringUtil.isNotEmpty(selectAnswer)) {
                                        listener.submitAnswer(selectAnswer, step.taskAnswerEntity.stepDetailId, step.taskAnswerEntity.questionId);
                                    }
                                }
                            });
                            // Rows are added to the addAnswerLayout of the panel just inflated, so
                            // the list starts empty on every bind.
                            addAnswerLayout.addView(itemView);
                        }

                        if (StringUtil.isNotEmpty(step.taskAnswerEntity.qPic)) {
                            choiceImgLayout.setVisibility(View.VISIBLE);
                            loadPhoto(choiceFaceView, step);
                        } else {
                            choiceImgLayout.setVisibility(View.GONE);
                        }
                        break;
                }
                // Attach the panel last, after all of its views are filled.
                if (child != null) {
                    contentLayout.addView(child);
                }
            } else {
                // With no question, the row goes back to 15sp text with no bold and the panel
                // hidden, undoing what an earlier bind may have set on this recycled holder.
                dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                dateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                finishStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                finishStatusView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                dateView.getPaint().setFakeBoldText(false);
                finishStatusView.getPaint().setFakeBoldText(false);
                contentLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Sizes the image view from the demo picture's proportions, loads qPic into it, and opens
         * the full picture when tapped.
         */
        private void loadPhoto(SimpleDraweeView sdv, final TaskUploadStepEntity step) {
            // Null inputs return before any sizing or loading happens.
            if (sdv == null || step == null) {
                return;
            }

            try {
                // Wide demos (width greater than length) get a fixed 300dp width; others get the
                // screen width minus 220dp. Height keeps the demo ratio, multiplying before
                // dividing so integer math does not truncate the ratio. For example, a 400x800
                // demo on a 1080px screen where 220dp is 660px gives w=420 and h=800*420/400=840.
                int w = step.taskAnswerEntity.demoWidth > step.taskAnswerEntity.demoLength ? DisplayUtil.dpToPx(activity, 300) : (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 220));
                int h = step.taskAnswerEntity.demoLength * w / step.taskAnswerEntity.demoWidth;
                DisplayUtil.setViewSize(activity, sdv, w, h);
            } catch (Exception ex) {
                ex.printStackTrace();
                int screenW = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 220);
                int h = screenW * 240 / 135;
                DisplayUtil.setViewSize(activity, sdv, screenW, h);
            }
            // Loads only after sizing, so the image fills the view's final size.
            ImageLoader.loadImage(sdv, Uri.parse(step.taskAnswerEntity.qPic));

            // A new listener replaces any earlier one on the reused view, so a tap opens the
            // picture of the step loaded last.
            sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openAnswerPhoto(activity, step.taskAnswerEntity.qPic);
                }
            });
        }

        /**
         * Row clicks are ignored; taps are handled by the listeners set on the panel's views.
         */
        @Override
        public void onClick(View view) {

        }
    }

}
