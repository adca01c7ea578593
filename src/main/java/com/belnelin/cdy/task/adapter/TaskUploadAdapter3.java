/*
 * Binds the steps of a task's upload list in a RecyclerView, choosing one of seven row layouts by
 * view type (0 and 101 to 106) and passing other types to BaseEntityAdapter. Rows show a one-based
 * step number, rich-text tips and demo images. Each demo is sized by its aspect ratio to one of
 * two widths computed in the constructor. Screenshot rows report taps to the OnUploadClickListener
 * while the upload status allows uploading. Text rows keep their input in editTexts and
 * inputTexts, so getInputText can read it back after views are recycled. setItems must run before
 * text rows are bound, and setTaskEntity and setUploadStatus change what later binds show.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.entity.ImgEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.RichTextHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskUploadAdapter3 extends BaseEntityAdapter<TaskUploadItemEntity> {

    /**
     * Read by the ASO rows at positions 0 and 2; while it is null, their status text is not set on
     * bind.
     */
    private TaskEntity taskEntity;
    private int firstBoundPosition = -1;
    /**
     * Bitmap of a QR demo loaded through Glide. There is one field for the whole adapter, so it
     * holds the image of whichever QR row finished loading last.
     */
    private Bitmap qrBitmap;
    private int halfImageWidth;
    private int fullImageWidth;
    /**
     * Defaults to 0, which shows screenshot rows as already submitted; only 1, -2 and -1 make them
     * tappable.
     */
    private int uploadStatus;
    private OnUploadClickListener clickListener;
    /**
     * Maps each position to the EditText currently bound there, or null. It is the same size as
     * the items and is rebuilt by setItems.
     */
    private List<EditText> editTexts;
    /**
     * Input of text rows whose EditText was reused by another row, the same size as the items.
     */
    private List<String> inputTexts;
    /**
     * Called from screenshot rows with the tapped item and the position it was bound at, and only
     * while uploadStatus is 1, -2 or -1.
     */
    public interface OnUploadClickListener {
        void onUploadClick(TaskUploadItemEntity item, int position);
    }

    public TaskUploadAdapter3(Activity activity, OnUploadClickListener clickListener) {
        super(activity);
        int width = DisplayUtil.getScreenWidth(activity);
        // The margin of 80 is converted from dp and taken off the width in pixels before halving.
        halfImageWidth = (width - DisplayUtil.dpToPx(activity, 80)) / 2;
        // For example, on a 1080 px screen at 3 px per dp, halfImageWidth is (1080 − 240) / 2 =
        // 420 and this full width is 888 px.
        fullImageWidth = DisplayUtil.dpToPx(activity, 296);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates one layout and looks up its views once, so binding only fills them.
        // Every layout except the ASO one (105) gets the Din typeface on its step number.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_task_upload_item_img, parent, false);
            ImageViewHolder holder = new ImageViewHolder(view);
            holder.image = view.findViewById(R.id.iv_img);
            holder.demoImage = view.findViewById(R.id.iv_demo);
            holder.placeholderLayout = view.findViewById(R.id.ll_pls);
            holder.imageContainer = view.findViewById(R.id.rl_img);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.stepText = view.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, holder.stepText);
            holder.addContainer = view.findViewById(R.id.re_jia);
            holder.descText = view.findViewById(R.id.tv_des);
            return holder;
        } else if (viewType == 101) {
            View view = inflater.inflate(R.layout.item_task_upload_item_txt, parent, false);
            TextInputViewHolder holder = new TextInputViewHolder(view);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.stepText = view.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, holder.stepText);
            holder.inputEditText = view.findViewById(R.id.et_text);
            return holder;
        } else if (viewType == 102) {
            View view = inflater.inflate(R.layout.item_task_upload_item_gongzhong, parent, false);
            CopyViewHolder holder = new CopyViewHolder(view);
            holder.copyButton = view.findViewById(R.id.tv_copy);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.stepText = view.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, holder.stepText);
            return holder;
        } else if (viewType == 103) {
            View view = inflater.inflate(R.layout.item_task_upload_item_simplepic, parent, false);
            SimplePicViewHolder holder = new SimplePicViewHolder(view);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.stepText = view.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, holder.stepText);

            holder.demoImage = view.findViewById(R.id.iv_demo);
            return holder;
        } else if (viewType == 104) {
            View view = inflater.inflate(R.layout.item_task_upload_item_url, parent, false);
            UrlViewHolder holder = new UrlViewHolder(view);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.stepText = view.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, holder.stepText);

            holder.urlText = view.findViewById(R.id.tv_url);
            return holder;
        } else if (viewType == 105) {
            View view = inflater.inflate(R.layout.item_task_upload_item_aso, parent, false);
            AsoViewHolder holder = new AsoViewHolder(view);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.image = view.findViewById(R.id.img_url);
            holder.indexImage = view.findViewById(R.id.img_index);
            holder.statusText = view.findViewById(R.id.tv_status);
            return holder;
        } else if (viewType == 106) {
            View view = inflater.inflate(R.layout.item_task_upload_item_rqcode, parent, false);
            QrCodeViewHolder holder = new QrCodeViewHolder(view);
            holder.tipsText = view.findViewById(R.id.tv_tips);
            holder.stepText = view.findViewById(R.id.tv_task_step);
            holder.qrCodeText = view.findViewById(R.id.tv_qrcode);
            AppHelper.getInstance().applyUnderlineAntiAlias(holder.qrCodeText);
            AppHelper.getInstance().setDinTypeface(activity, holder.stepText);
            holder.demoImage = view.findViewById(R.id.iv_demo);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the type checks, including for holders that are passed to the
        // superclass.
        TaskUploadItemEntity item = items.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            if (firstBoundPosition < 0) {
                firstBoundPosition = position;
            }
            RichTextHelper.loadRichText(activity, imageViewHolder.tipsText, item.tips);
            int width, height;
            if (item.demoWidth > 0) {
                // landscape demos use the wide size, others the half size
                if (item.demoWidth >= item.demoLength && item.demoWidth != item.demoLength) {
                    // The branch is taken only when the demo is wider than tall; square demos use
                    // the half size. E.g. a 1920 × 1080 demo at 888 wide gives 888 × 1080 / 1920 =
                    // 499 high, and a 1080 × 1920 demo at 420 wide gives 420 × 1920 / 1080 = 746.
                    width = fullImageWidth;
                    height = width * item.demoLength / item.demoWidth;
                    DisplayUtil.setViewSize(activity, imageViewHolder.demoImage, width, height);
                    DisplayUtil.setViewSize(activity, imageViewHolder.image, width, height);
                } else {
                    width = halfImageWidth;
                    height = width * item.demoLength / item.demoWidth;
                    DisplayUtil.setViewSize(activity, imageViewHolder.demoImage, width, height);
                    DisplayUtil.setViewSize(activity, imageViewHolder.image, width, height);
                }
            }
            ImageLoader.loadImage(imageViewHolder.demoImage, Uri.parse(item.demo));

            // Concatenating with "" passes a String; an int passed to setText would be read as a
            // string resource id. Step numbers are position + 1.
            imageViewHolder.stepText.setText("" + (position + 1));
            imageViewHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityLauncher.openAnswerPhoto(activity, item.demo);
                }
            });
            // Statuses 1, -2 and -1 allow uploading, and both the container and the image forward
            // taps with the bind-time position. Any other status, including the default 0, shows
            // the submitted text and hides the add icon.
            if (uploadStatus == 1
                    || uploadStatus == -2
                    || uploadStatus == -1) {
                imageViewHolder.imageContainer.setClickable(true);
                imageViewHolder.image.setClickable(true);
                imageViewHolder.descText.setText("点击上传截图");
                imageViewHolder.addContainer.setVisibility(View.VISIBLE);
                imageViewHolder.imageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onUploadClick(item, position);
                    }
                });
                imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.onUploadClick(item, position);
                    }
                });
            } else {
                imageViewHolder.imageContainer.setClickable(false);
                imageViewHolder.image.setClickable(false);
                imageViewHolder.descText.setText("截图已提交");
                imageViewHolder.addContainer.setVisibility(View.GONE);
            }
            // Reset first so a recycled holder does not show the previous row's screenshot. The
            // picked image replaces the placeholder only when local_img_path names a file that
            // exists.
            imageViewHolder.image.setVisibility(View.INVISIBLE);
            imageViewHolder.placeholderLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.local_img_path)) {
                File file = new File(item.local_img_path);
                if (file.exists()) {
                    Uri uri = StatusBarUtil.getFileUri(activity.getApplicationContext(), file);
                    ImageLoader.loadImage(imageViewHolder.image, uri);
                    imageViewHolder.image.setVisibility(View.VISIBLE);
                    imageViewHolder.placeholderLayout.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof SimplePicViewHolder) {
            SimplePicViewHolder picViewHolder = (SimplePicViewHolder) holder;
            RichTextHelper.loadRichText(activity, picViewHolder.tipsText, item.tips);
            picViewHolder.stepText.setText("" + (position + 1));

            // Same sizing rule as the screenshot rows, applied to the demo image only.
            if (item.demoWidth > 0) {
                int width, height;
                if (item.demoWidth >= item.demoLength && item.demoWidth != item.demoLength) {
                    width = fullImageWidth;
                    height = width * item.demoLength / item.demoWidth;
                    DisplayUtil.setViewSize(activity, picViewHolder.demoImage, width, height);
                } else {
                    width = halfImageWidth;
                    height = width * item.demoLength / item.demoWidth;
                    DisplayUtil.setViewSize(activity, picViewHolder.demoImage, width, height);
                }
            }
            ImageLoader.loadImage(picViewHolder.demoImage, Uri.parse(item.demo));

            // Opens the gallery of all requrieType 4 and 10 demos, starting at this item.
            picViewHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPreview(item);
                }
            });
        } else if (holder instanceof TextInputViewHolder) {
            // Relies on setItems having filled editTexts and inputTexts with one slot per item.
            TextInputViewHolder textViewHolder = (TextInputViewHolder) holder;
            RichTextHelper.loadRichText(activity, textViewHolder.tipsText, item.tips);
            textViewHolder.stepText.setText("" + (position + 1));
            textViewHolder.inputEditText.setHint(item.friendlyTips);
            // indexOf finds where this EditText was last recorded. When it moved here from another
            // row, that row's typed text is saved into inputTexts and its slot is cleared. If a
            // different EditText is still recorded at this position, its text is copied first, and
            // then the saved text for this position is shown. E.g. an EditText used at position 0
            // and reused at 5 saves its text to inputTexts[0], then shows inputTexts[5].
            int oldPosition = editTexts.indexOf(textViewHolder.inputEditText);
            // Rebinding the same EditText to the same position leaves its text untouched.
            if (oldPosition != position) {
                if (oldPosition >= 0) {
                    inputTexts.set(oldPosition, textViewHolder.inputEditText.getText().toString());
                    editTexts.set(oldPosition, null);
                }
                if (editTexts.get(position) != null) {
                    inputTexts.set(position, editTexts.get(position).getText().toString());
                }
                textViewHolder.inputEditText.setText(inputTexts.get(position));
            }
            // Recorded after the swap, so the next bind and getInputText find this view at this
            // position.
            editTexts.set(position, textViewHolder.inputEditText);
        } else if (holder instanceof CopyViewHolder) {
            CopyViewHolder copyViewHolder = (CopyViewHolder) holder;
            copyViewHolder.stepText.setText("" + (position + 1));
            // friendlyTips is both the button label and the text copied to the clipboard.
            copyViewHolder.copyButton.setText(item.friendlyTips);
            copyViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DisplayUtil.copyText(item.friendlyTips, activity);
                    ToastUtil.showToast(activity, "已复制到剪贴板");
                }
            });
            if (!TextUtils.isEmpty(item.tips)) {
                // Only the part of tips before the first '|' is shown, and the pattern is escaped
                // because a bare '|' is regex alternation. E.g. "copy this|extra" shows "copy
                // this". Tips made only of separators, such as "|", split to an empty array, which
                // the length check guards.
                String[] split = item.tips.split("\\|");
                if (split.length > 0) {
                    RichTextHelper.loadRichText(activity, copyViewHolder.tipsText, split[0]);
                }
            } else {
                copyViewHolder.tipsText.setText("");
            }
        } else if (holder instanceof UrlViewHolder) {
            UrlViewHolder urlViewHolder = (UrlViewHolder) holder;
            urlViewHolder.stepText.setText("" + (position + 1));
            // The URL row shows friendlyTips as its link text.
            urlViewHolder.urlText.setText(item.friendlyTips);

            urlViewHolder.tipsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            if (!TextUtils.isEmpty(item.tips)) {
                // Same first-segment rule as the copy rows.
                String[] split = item.tips.split("\\|");
                if (split.length > 0) {
                    RichTextHelper.loadRichText(activity, urlViewHolder.tipsText, split[0]);
                }
            } else {
                urlViewHolder.tipsText.setText("");
            }

        } else if (holder instanceof AsoViewHolder) {
            AsoViewHolder asoViewHolder = (AsoViewHolder) holder;

            // A demo of "1" is treated like an empty demo and hides the image.
            if (StringUtil.isNotEmpty(item.demo) && !item.demo.equals("1")) {
                asoViewHolder.image.setVisibility(View.VISIBLE);
                if (item.demoWidth > 0) {
                    int width, height;
                    if (item.demoWidth >= item.demoLength && item.demoWidth != item.demoLength) {
                        width = fullImageWidth;
                        height = width * item.demoLength / item.demoWidth;
                        DisplayUtil.setViewSize(activity, asoViewHolder.image, width, height);
                    } else {
                        width = halfImageWidth;
                        height = width * item.demoLength / item.demoWidth;
                        DisplayUtil.setViewSize(activity, asoViewHolder.image, width, height);
                    }
                }
                ImageLoader.loadImage(asoViewHolder.image, Uri.parse(item.demo));

            } else {
                asoViewHolder.image.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.tips)) {
                // Same first-segment rule as the copy rows.
                String[] split = item.tips.split("\\|");
                if (split.length > 0) {
                    RichTextHelper.loadRichText(activity, asoViewHolder.tipsText, split[0]);
                }
            } else {
                asoViewHolder.tipsText.setText("");
            }
            // Only the first ASO step broadcasts the copy action when its tips are tapped;
            // position is captured at bind time.
            asoViewHolder.tipsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        Intent intent = new Intent("action_to_aso_copy_content");
                        activity.sendBroadcast(intent);
                    }
                }
            });
            // Step images and status texts are set by position: 0, 1 and 2 each have their own,
            // and positions past 2 set neither.
            if (position == 0) {
                asoViewHolder.indexImage.setImageResource(R.mipmap.img_aso_one);
                if (taskEntity != null) {
                    if (taskEntity.showStatus != -2) { //aso第一步
                        asoViewHolder.statusText.setText("去找到并下载 >");
                        asoViewHolder.statusText.setSelected(false);
                    } else {
                        // With showStatus -2, the first step checks whether taskEntity.packageId
                        // is installed. If it is, the step shows the uninstall prompt in the
                        // selected state; otherwise it shows the download prompt.
                        if (AppHelper.getInstance().isAppInstalled(activity, taskEntity.packageId)) {
                            asoViewHolder.statusText.setText("请先卸载该任务app");
                            asoViewHolder.statusText.setSelected(true);
                        } else {
                            asoViewHolder.statusText.setText("去找到并下载 >");
                            asoViewHolder.statusText.setSelected(false);
                        }
                    }
                }
            } else if (position == 1) {
                asoViewHolder.indexImage.setImageResource(R.mipmap.img_aso_two);
                asoViewHolder.statusText.setText("打开");
                asoViewHolder.statusText.setSelected(false);
            } else if (position == 2) {
                asoViewHolder.indexImage.setImageResource(R.mipmap.img_aso_three);
                if (taskEntity != null) {
                    // Any showStatus but 3 offers the reward claim in the selected state; 3 shows
                    // the reward as issued, unselected.
                    if (taskEntity.showStatus != 3) {
                        asoViewHolder.statusText.setText("领取奖励");
                        asoViewHolder.statusText.setSelected(true);
                    } else {
                        asoViewHolder.statusText.setText("奖励已发放");
                        asoViewHolder.statusText.setSelected(false);
                    }
                }
            }

            // Every ASO status tap broadcasts action_to_aso_change_status with the bind-time
            // position as an extra, and the receiver handles the change.
            asoViewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("action_to_aso_change_status");
                    intent.putExtra("com.belnelin.cdy.key_data", position);
                    activity.sendBroadcast(intent);
                }
            });

        } else if (holder instanceof QrCodeViewHolder) {
            QrCodeViewHolder qrCodeViewHolder = (QrCodeViewHolder) holder;
            RichTextHelper.loadRichText(activity, qrCodeViewHolder.tipsText, item.tips);
            qrCodeViewHolder.stepText.setText("" + (position + 1));
            // height stays 0 when the demo has no width. QR demos always use the half width,
            // whatever their orientation.
            int height = 0;
            if (item.demoWidth > 0) {
                int width = halfImageWidth;
                height = width * item.demoLength / item.demoWidth;
                DisplayUtil.setViewSize(activity, qrCodeViewHolder.demoImage, width, height);
            }
            Logger.error("sssssss11111", "width==" + halfImageWidth + "===height===" + height);
            // For QR items, the demo is also fetched as a Bitmap into qrBitmap, separately from
            // the image shown; the result arrives asynchronously.
            if (item.isQRCode) {
                Glide.with(activity)
                        .asBitmap()
                        .load(item.demo)
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                storeBitmap((Bitmap) resource, transition);
                            }

                            public void storeBitmap(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                                qrBitmap = bitmap;
                            }
                        });
            }
            ImageLoader.loadImage(qrCodeViewHolder.demoImage, Uri.parse(item.demo));
            qrCodeViewHolder.demoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(item);
                }
            });

            // Decoding needs qrBitmap to have loaded. A non-empty result opens the help page with
            // it. A missing bitmap, a non-QR item or an empty result falls back to a toast and the
            // preview.
            qrCodeViewHolder.qrCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isQRCode && qrBitmap != null) {
                        String result = AppHelper.getInstance().decodeQrCode(qrBitmap);
                        Logger.error("打印二维码扫描", result);
                        if (StringUtil.isNotEmpty(result)) {
                            ActivityLauncher.openHelpPage(activity, result);
                        } else {
                            ToastUtil.showToast(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                            openPreview(item);
                        }
                    } else {
                        ToastUtil.showToast(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                        openPreview(item);
                    }
                }
            });
        }else{
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Returns null unless the item is a text step (requrieType 1) whose EditText has been bound,
     * or whose input was kept when its EditText was reused by another row.
     * Otherwise returns the input trimmed, which may be "".
     */
    public String getInputText(int position) {
        String text = null;
        // The text is read from the view bound at this position, or from the input kept when that
        // view moved to another row, not from the item.
        TaskUploadItemEntity taskUploadItemEntity = getItem(position);
        if (taskUploadItemEntity.requrieType == 1) {
            // Positions past the list size return null, like non-text steps.
            if (editTexts.size() > position) {
                EditText editText = editTexts.get(position);
                if (editText != null) {
                    text = editText.getText().toString().trim();
                } else if (inputTexts.get(position) != null) {
                    text = inputTexts.get(position).trim();
                }
            }
        }
        return text;
    }

    /**
     * Counts only screenshot steps (requrieType 2) and treats a non-empty local_img_path as
     * uploaded, without checking that the file exists. E.g. 3 such steps with 1 path gives
     * "(1/3)", and no such steps gives "(0/0)".
     */
    public String getUploadProgress() {
        int totalCount = 0;
        int uploadCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            TaskUploadItemEntity item = getItem(i);
            if (item.requrieType == 2) {
                totalCount++;
                if (!TextUtils.isEmpty(item.local_img_path)) {
                    uploadCount++;
                }
            }
        }
        return "(" + uploadCount + "/" + totalCount + ")";
    }

    /**
     * Screenshot row: the demo, the user's picked image over a placeholder, and the tappable
     * container with its add icon and description.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private LinearLayout placeholderLayout;
        private TextView descText;
        private TextView tipsText;
        private SimpleDraweeView demoImage;
        private TextView stepText;
        private RelativeLayout imageContainer;
        private RelativeLayout addContainer;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SimplePicViewHolder extends RecyclerView.ViewHolder {
        private TextView tipsText;
        private SimpleDraweeView demoImage;
        private TextView stepText;

        public SimplePicViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TextInputViewHolder extends RecyclerView.ViewHolder {
        private TextView tipsText;
        private TextView stepText;
        private EditText inputEditText;

        public TextInputViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CopyViewHolder extends RecyclerView.ViewHolder {
        private TextView copyButton;
        private TextView tipsText;
        private TextView stepText;

        public CopyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class QrCodeViewHolder extends RecyclerView.ViewHolder {
        private TextView qrCodeText;
        private TextView stepText;
        private TextView tipsText;
        private SimpleDraweeView demoImage;

        public QrCodeViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class UrlViewHolder extends RecyclerView.ViewHolder {
        private TextView urlText;
        private TextView tipsText;
        private TextView stepText;

        public UrlViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ASO rows have no step number; indexImage shows a step image chosen by position instead.
     */
    public class AsoViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView tipsText;
        private ImageView indexImage;
        private TextView statusText;

        public AsoViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Builds the gallery from the demos of requrieType 4 and 10 in list order. selectIndex is the
     * position, within that filtered list, of the entry matching stepDetailId, or 0 if none
     * matches. Nothing opens when no item qualifies.
     */
    private void openPreview(TaskUploadItemEntity item) {
        List<ImgEntity> imgEntities = new ArrayList<>();
        int index = 0;
        int selectIndex = 0;
        for (TaskUploadItemEntity entity : getItems()) {
            if (entity.requrieType == 4 || entity.requrieType == 10) {
                imgEntities.add(new ImgEntity(entity.demo, entity.demoWidth, entity.demoLength));
                if (entity.stepDetailId == item.stepDetailId) {
                    selectIndex = index;
                }
                index++;
            }
        }
        if (index > 0) {
            ActivityLauncher.openGallery(activity, imgEntities, selectIndex);
        }
    }

    @Override
    public void setItems(List<TaskUploadItemEntity> items) {
        // New lists are made on each call, dropping every recorded EditText and saved input. They
        // are filled with one null per item so set(position, …) works for every position, and this
        // happens before super.setItems so the lists are ready for the binds that may follow.
        editTexts = new ArrayList<>();
        inputTexts = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            editTexts.add(i, null);
            inputTexts.add(i, null);
        }
        super.setItems(items);
    }

    /**
     * Only read during binding, so rows already bound keep their status text until they are bound
     * again.
     */
    public void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    /**
     * Like the task, read only on bind; rows already shown change only when rebound.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

}
