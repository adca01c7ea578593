/*
 * Adapts a list of TaskUploadStepEntity objects into a RecyclerView and adds two holder kinds on
 * top of the base adapter: one builds a question card and one shows a step's upload items.
 * onCreateViewHolder picks the holder by view type. onBindViewHolder sends each inherited item to
 * the matching holder's bindData and hands any other holder back to the base adapter. Question
 * cards report answers through AnswerListener, and upload items receive the StatusCallback.
 * setListeners stores both, and they are read only when a click, focus change or bind happens, so
 * they should be set before the list is shown.
 */
package com.belnelin.cdy.activity.task;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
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
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.widget.TaskMoreItemsView;
import com.belnelin.cdy.widget.recyclerpager.PagerViewHolder;

/**
 * Relies on the items, inflater and activity fields inherited from BaseEntityAdapter; this class
 * adds no storage for the data itself.
 */
public class TaskUploadStepAdapter extends BaseEntityAdapter<TaskUploadStepEntity> {

    /**
     * Each ReviewViewHolder constructor overwrites this, so it points at the view of the most
     * recently created review holder, which need not be the one on screen.
     */
    public TaskMoreItemsView moreItemsView;
    /**
     * Handed to a TaskMoreItemsView at bind time, together with that item's upload list, status,
     * ownership flag and package id.
     */
    public StatusCallback flowListener;

    private AnswerListener answerListener;
    /**
     * Letter labels prepended to choice options by position, index 0 giving the first; a label
     * depends only on the option's place in qOptions.
     */
    private String[] optionPrefixes = new String[]{"A. ", "B. ", "C. ", "D. ", "E. ", "F. ", "G. ", "H. ", "I. ", };

    /**
     * Holders read answerListener when a click or focus event fires, so replacing it later also
     * changes what already bound question cards call.
     */
    public void setListeners(AnswerListener answerListener, StatusCallback flowListener) {
        this.answerListener = answerListener;
        this.flowListener = flowListener;
    }

    public TaskUploadStepAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Types other than these three are built by the base adapter's own holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 26: answer item, 27/28: upload items under review
        if (viewType == 26) {
            View view = inflater.inflate(R.layout.item_task_more_answer, parent, false);
            return new AnswerViewHolder(view);
        } else if (viewType == 27 || viewType == 28) {
            View review = inflater.inflate(R.layout.item_task_more_shenhe, parent, false);
            return new ReviewViewHolder(review);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Dispatch is by holder class rather than by view type, so it matches what onCreateViewHolder
     * built; the item at position is passed as Object and cast inside bindData.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnswerViewHolder) {
            AnswerViewHolder holder1 = (AnswerViewHolder) holder;
            holder1.bindData(items.get(position), position);
        } else if (holder instanceof ReviewViewHolder) {
            ReviewViewHolder holder1 = (ReviewViewHolder) holder;
            holder1.bindData(items.get(position), position);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Rebuilds its question card from scratch on every bind, inflating a layout chosen by
     * requrieType into the outer container. The view fields are reassigned on each bind, and the
     * anonymous listeners read entity and answerInput through this holder, so a click acts on the
     * item bound most recently.
     */
    public class AnswerViewHolder extends PagerViewHolder {

        private LinearLayout container;
        private LinearLayout optionRoot;
        private SimpleDraweeView faceImage;
        private TextView questionTitle;
        private TextView copyText;
        private TextView optionText;
        private ImageView optionSelectIcon;
        private LinearLayout copyContainer;

        private LinearLayout imageContainer;
        private SimpleDraweeView choiceImage;
        private LinearLayout optionsContainer;
        private TextView statusText;
        private TextView submitText;
        private TextView choiceTitle;
        private TextView choiceStatus;
        private EditText answerInput;

        private TaskUploadStepEntity entity;

        /**
         * Clicks are wired on individual child views in bindData, so the holder-level click does
         * nothing.
         */
        @Override
        public void onClick(View v) {

        }

        public AnswerViewHolder(View itemView) {
            super(itemView);
            // Only the outer layout is looked up here; every other view field comes from the
            // layout inflated in bindData.
            container = (LinearLayout) itemView.findViewById(R.id.layout);
        }

        @Override
        public void bindData(Object data, int position) {
            // A null item leaves the holder showing whatever its previous bind produced.
            if (data == null) return;
            entity = (TaskUploadStepEntity) data;
            // Old children are cleared first because a recycled holder still holds the card of its
            // previous item, and adding without removing would stack two cards; items with no
            // question only hide the container.
            if (entity.taskAnswerEntity != null) {
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);

                // Stays null when requrieType is not 5, 6 or 7, which leaves the container visible
                // but empty.
                View contentView = null;

                // Types 7 and 6 both use the photo-answer layout with a text field; type 5 uses
                // the choice layout with one row per option.
                switch (entity.taskAnswerEntity.requrieType) {
                    // text answer to a question with an optional picture
                    case 7:
                        contentView = inflater.inflate(R.layout.item_task_answer_photo, null);
                        copyContainer = (LinearLayout) contentView.findViewById(R.id.ll_copy);
                        copyText = (TextView) contentView.findViewById(R.id.tv_copy);
                        questionTitle = (TextView) contentView.findViewById(R.id.tv_des);
                        submitText = (TextView) contentView.findViewById(R.id.tv_put);
                        faceImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_face);
                        answerInput = (EditText) contentView.findViewById(R.id.edit);
                        statusText = (TextView) contentView.findViewById(R.id.tv_status);

                        // The copy area appears only for non-empty copyContent; tapping the text
                        // copies the whole copyContent to the clipboard and confirms with a toast.
                        if (StringUtil.isNotEmpty(entity.taskAnswerEntity.copyContent)) {
                            copyContainer.setVisibility(View.VISIBLE);
                            copyText.setText(entity.taskAnswerEntity.copyContent);
                            copyText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DisplayUtil.copyToClipboard(entity.taskAnswerEntity.copyContent, activity);
                                    ToastUtil.showToast(activity, "已复制到剪贴板");
                                }
                            });
                        } else {
                            copyContainer.setVisibility(View.GONE);
                        }

                        // The width is screen width minus 220dp, and the height scales by 240/135
                        // using integer math with the multiply done first: a 420px width gives
                        // 420*240/135 = 746px.
                        int imgSize = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 220);
                        DisplayUtil.setImageSize(activity, faceImage, imgSize, imgSize * 240 / 135);

                        // The answer is trimmed before the emptiness check, so input made only of
                        // spaces shows the prompt toast instead of being submitted; nothing
                        // happens when no AnswerListener is set.
                        submitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (answerListener != null) {
                                    String answer = answerInput.getText().toString().trim();
                                    if (StringUtil.isNotEmpty(answer)) {
                                        answerListener.submitAnswer(answer, entity.taskAnswerEntity.stepDetailId, entity.taskAnswerEntity.questionId);
                                    } else {
                                        ToastUtil.showToast(activity, "请输入答案");
                                    }
                                }
                            }
                        });

                        questionTitle.setText(entity.taskAnswerEntity.qTitle);

                        if (StringUtil.isNotEmpty(entity.taskAnswerEntity.qPic)) {
                            faceImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(faceImage, Uri.parse(entity.taskAnswerEntity.qPic));
                        } else {
                            faceImage.setVisibility(View.GONE);
                        }

                        // The status line is driven by the item's isError flag, not by what is
                        // typed.
                        if (entity.taskAnswerEntity.isError) {
                            statusText.setVisibility(View.VISIBLE);
                        } else {
                            statusText.setVisibility(View.GONE);
                        }

                        break;
                    // text answer with a sized demo picture, question number and focus callback
                    case 6:
                        contentView = inflater.inflate(R.layout.item_task_answer_photo, null);
                        questionTitle = (TextView) contentView.findViewById(R.id.tv_des);
                        copyContainer = (LinearLayout) contentView.findViewById(R.id.ll_copy);
                        copyText = (TextView) contentView.findViewById(R.id.tv_copy);
                        submitText = (TextView) contentView.findViewById(R.id.tv_put);
                        faceImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_face);
                        answerInput = (EditText) contentView.findViewById(R.id.edit);
                        statusText = (TextView) contentView.findViewById(R.id.tv_status);

                        if (StringUtil.isNotEmpty(entity.taskAnswerEntity.copyContent)) {
                            copyContainer.setVisibility(View.VISIBLE);
                            copyText.setText(entity.taskAnswerEntity.copyContent);
                            copyText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DisplayUtil.copyToClipboard(entity.taskAnswerEntity.copyContent, activity);
                                    ToastUtil.showToast(activity, "已复制到剪贴板");
                                }
                            });
                        } else {
                            copyContainer.setVisibility(View.GONE);
                        }

                        // Landscape demos, where demoWidth exceeds demoLength, get a fixed 300dp
                        // width and the others get screen width minus 220dp; the height keeps the
                        // demo ratio as demoLength*finalSize/demoWidth. For example, a 400x600
                        // demo with a 420px width gets 600*420/400 = 630px.
                        try {
                            int finalSize = 0;
                            if (entity.taskAnswerEntity.demoWidth > entity.taskAnswerEntity.demoLength) {
                                finalSize = DisplayUtil.dpToPx(activity, 300);
                            } else {
                                finalSize = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 220);
                            }
                            DisplayUtil.setImageSize(activity, faceImage, finalSize, entity.taskAnswerEntity.demoLength * finalSize / entity.taskAnswerEntity.demoWidth);
                        } catch (Exception e) {
                            e.printStackTrace();
                            int imgSize0 = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 220);
                            DisplayUtil.setImageSize(activity, faceImage, imgSize0, imgSize0 * 240 / 135);
                        }

                        submitText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (answerListener != null) {
                                    String answer = answerInput.getText().toString().trim();
                                    if (StringUtil.isNotEmpty(answer)) {
                                        answerListener.submitAnswer(answer, entity.taskAnswerEntity.stepDetailId, entity.taskAnswerEntity.questionId);
                                    } else {
                                        ToastUtil.showToast(activity, "请输入答案");
                                    }
                                }
                            }
                        });

                        // Unlike type 7, tapping the picture here opens qPic in its own screen
                        // through ActivityLauncher.
                        faceImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.openAnswerPhoto(activity, entity.taskAnswerEntity.qPic);
                            }
                        });

                        // With more than one question the title gets a position prefix: thisNo 2
                        // and sumNO 3 give "(2/3)" at 11sp followed by qTitle at 15sp. A single
                        // question shows qTitle with no prefix.
                        if (entity.taskAnswerEntity.sumNO > 1) {
                            String postfix = "(" + entity.taskAnswerEntity.thisNo + "/" + entity.taskAnswerEntity.sumNO + ")";
                            String prefix = postfix + entity.taskAnswerEntity.qTitle;
                            SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
                            AbsoluteSizeSpan bigSpanBCG = new AbsoluteSizeSpan(11, true);//true表示单位是sp
                            AbsoluteSizeSpan smallSpanBCG = new AbsoluteSizeSpan(15, true);//true表示单位是sp
                            builder.setSpan(bigSpanBCG, 0, postfix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(smallSpanBCG, postfix.length(), prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            questionTitle.setText(builder);
                            questionTitle.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            questionTitle.setText(entity.taskAnswerEntity.qTitle);
                        }

                        if (StringUtil.isNotEmpty(entity.taskAnswerEntity.qPic)) {
                            faceImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(faceImage, Uri.parse(entity.taskAnswerEntity.qPic));
                        } else {
                            faceImage.setVisibility(View.GONE);
                        }

                        if (entity.taskAnswerEntity.isError) {
                            statusText.setVisibility(View.VISIBLE);
                        } else {
                            statusText.setVisibility(View.GONE);
                        }

                        // Only gaining focus is reported, and the EditText itself is passed to the
                        // listener; losing focus is ignored.
                        answerInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    if (answerListener != null) {
                                        answerListener.onFocusChangeEdit(view);
                                    }
                                }
                            }
                        });

                        break;
                    // multiple choice question
                    case 5:
                        contentView = inflater.inflate(R.layout.item_task_answer_choice, null);
                        imageContainer = (LinearLayout) contentView.findViewById(R.id.ll_img);
                        choiceImage = (SimpleDraweeView) contentView.findViewById(R.id.iv_face);
                        optionsContainer = (LinearLayout) contentView.findViewById(R.id.ll_add_answer);
                        choiceTitle = (TextView) contentView.findViewById(R.id.tv_des);
                        choiceStatus = (TextView) contentView.findViewById(R.id.tv_status);
                        // Builds the same numbered, two-size title as type 6.
                        if (entity.taskAnswerEntity.sumNO > 1) {
                            String postfix = "(" + entity.taskAnswerEntity.thisNo + "/" + entity.taskAnswerEntity.sumNO + ")";
                            String prefix = postfix + entity.taskAnswerEntity.qTitle;
                            SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
                            AbsoluteSizeSpan bigSpanBCG = new AbsoluteSizeSpan(11, true);//true表示单位是sp
                            AbsoluteSizeSpan smallSpanBCG = new AbsoluteSizeSpan(15, true);//true表示单位是sp
                            builder.setSpan(bigSpanBCG, 0, postfix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(smallSpanBCG, postfix.length(), prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            choiceTitle.setText(builder);
                            choiceTitle.setMovementMethod(LinkMovementMethod.getInstance());
                        } else {
                            choiceTitle.setText(entity.taskAnswerEntity.qTitle);
                        }

                        if (entity.taskAnswerEntity.isError) {
                            choiceStatus.setVisibility(View.VISIBLE);
                        } else {
                            choiceStatus.setVisibility(View.GONE);
                        }

                        // One row is inflated per entry in qOptions and labelled from
                        // optionPrefixes at the same index. The index is copied into a final local
                        // because the anonymous listener needs a value that does not change with
                        // the loop.
                        for (int i = 0; i < entity.taskAnswerEntity.qOptions.length; i++) {
                            final int index = i;
                            View oneOption = inflater.inflate(R.layout.item_task_answer_choice_item, null);
                            optionText = (TextView) oneOption.findViewById(R.id.tv_timu);
                            optionSelectIcon = (ImageView) oneOption.findViewById(R.id.img_select);
                            // After a wrong answer, only the row whose text equals isClickName
                            // shows the icon, and that icon is set unselected; with no error, or
                            // no recorded choice, every icon is hidden.
                            if (entity.taskAnswerEntity.isError) {
                                if (StringUtil.isNotEmpty(entity.taskAnswerEntity.isClickName)) {
                                    if (entity.taskAnswerEntity.isClickName.equals(entity.taskAnswerEntity.qOptions[i])) {
                                        optionSelectIcon.setVisibility(View.VISIBLE);
                                        optionSelectIcon.setSelected(false);
                                    } else {
                                        optionSelectIcon.setVisibility(View.GONE);
                                    }
                                } else {
                                    optionSelectIcon.setVisibility(View.GONE);
                                }
                            } else {
                                optionSelectIcon.setVisibility(View.GONE);
                            }
                            optionRoot = (LinearLayout) oneOption.findViewById(R.id.root);
                            optionText.setText(optionPrefixes[i] + entity.taskAnswerEntity.qOptions[i]);
                            // Tapping a row submits that option's full text, not its letter,
                            // together with the question's ids; there is no separate confirm step.
                            optionRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String answer = entity.taskAnswerEntity.qOptions[index];
                                    if (StringUtil.isNotEmpty(answer)) {
                                        answerListener.submitAnswer(answer, entity.taskAnswerEntity.stepDetailId, entity.taskAnswerEntity.questionId);
                                    }
                                }
                            });
                            optionsContainer.addView(oneOption);
                        }

                        if (StringUtil.isNotEmpty(entity.taskAnswerEntity.qPic)) {
                            imageContainer.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(choiceImage, Uri.parse(entity.taskAnswerEntity.qPic));
                        } else {
                            imageContainer.setVisibility(View.GONE);
                        }

                        // Sizes the picture with the same 135:240 rule as type 7, whether or not
                        // imageContainer is shown.
                        int imgSize1 = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 220);
                        DisplayUtil.setImageSize(activity, choiceImage, imgSize1, imgSize1 * 240 / 135);

                        choiceImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityLauncher.openAnswerPhoto(activity, entity.taskAnswerEntity.qPic);
                            }
                        });

                        break;
                }

                // The card is attached only after every view inside it has been filled in.
                if (contentView != null) {
                    container.addView(contentView);
                }
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a step's upload items in a TaskMoreItemsView and forwards the adapter's flowListener
     * to it.
     */
    public class ReviewViewHolder extends PagerViewHolder {

        private TaskMoreItemsView itemsView;

        private TaskUploadStepEntity entity;

        @Override
        public void onClick(View v) {

        }

        public ReviewViewHolder(View itemView) {
            super(itemView);
            // Also publishes this holder's view through the adapter field moreItemsView, replacing
            // whatever an earlier holder stored there.
            moreItemsView = (TaskMoreItemsView) itemView.findViewById(R.id.v_task_items);
            itemsView = moreItemsView;
        }

        /**
         * Click handling is left to the items view, so this holder keeps only the bound entity.
         */
        @Override
        public void bindData(Object data, int position) {
            if (data == null) return;
            entity = (TaskUploadStepEntity) data;
            // setData runs in both branches. Only a non-empty upload list also gets
            // setFlowListener with the list, status, isMmine and packageId, so a null or empty
            // list never receives the callback.
            if (entity.taskUploadItemEntities != null && entity.taskUploadItemEntities.size() > 0) {
                itemsView.setData();
                itemsView.setFlowListener(flowListener, entity.taskUploadItemEntities, entity.status, entity.isMmine, entity.packageId);
            } else {
                itemsView.setData();
            }
        }
    }

    /**
     * Implemented by the hosting screen. submitAnswer receives either the trimmed typed text or a
     * tapped option's full text, plus the step detail and question ids. onFocusChangeEdit receives
     * the type 6 answer field when it gains focus.
     */
    public interface AnswerListener {
        void submitAnswer(String answer, int stepDetailId, int questionId);

        void onFocusChangeEdit(View view);
    }
}
