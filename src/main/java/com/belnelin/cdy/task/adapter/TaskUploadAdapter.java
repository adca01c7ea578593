/*
 * Shows a list of task steps in a RecyclerView, with one row layout for each of the view type
 * codes 0 and 101 to 106; any other code goes to the base adapter. onCreateViewHolder inflates a
 * layout and looks up its child views, and onBindViewHolder fills that row from the item at its
 * position. Binding also reads state set by the callers: the editable flag and task status, the
 * task entity, and the list given to setItems. Text-input rows record which EditText shows each
 * position in editTexts, and keep text from reused views in savedTexts, so getInputText can still
 * return answers for rows that scrolled away. getUploadProgress and openImagePreview each walk the
 * whole item list to build their results.
 */
package com.belnelin.cdy.task.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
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
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.UploadItemCallback;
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

public class TaskUploadAdapter extends BaseEntityAdapter<TaskUploadItemEntity> {
    /**
     * Adapter position of the first image-upload row that was bound; it is only written while it
     * is still negative, so later binds never move it.
     */
    private int firstPosition = -1;

    /**
     * The two pixel widths that demo pictures are scaled to. Tall pictures use halfWidth and the
     * rest use fixedWidth, and the height is always derived from the picture's own ratio.
     */
    private int halfWidth, fixedWidth;
    /**
     * Bitmap from the latest Glide load of any QR row; every QR row shares this one field, and the
     * QR label's click decodes it.
     */
    private Bitmap qrBitmap;
    /**
     * Chooses which taskStatus rule decides whether image rows accept a new screenshot.
     */
    private boolean editable = false;
    private TaskEntity taskEntity;
    /**
     * Receives taps on image-upload rows, with the item and the position it was bound at.
     */
    private UploadItemCallback listener;
    /**
     * One slot per item, holding the EditText that currently shows that position, or null;
     * setItems sizes it, and it must be sized before any text row is bound.
     */
    private List<EditText> editTexts;
    /**
     * Text captured by position when an EditText stops showing that position, so the answer
     * survives view recycling.
     */
    private SparseArray<String> savedTexts = new SparseArray<>();
    public TaskUploadAdapter(Activity context, UploadItemCallback callback) {
        super(context);
        // Half of the screen width in pixels less a margin of 80 converted from dp.
        halfWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 80)) / 2;
        // Example at density 3: 296dp gives 888px; a 1080px screen gives halfWidth (1080 - 240) /
        // 2 = 420.
        fixedWidth = DisplayUtil.dpToPx(context, 296);
        listener = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == 0) {
            View v = inflater.inflate(R.layout.item_task_upload_item_img_more, parent, false);
            ImgViewHolder vh = new ImgViewHolder(v);
            vh.ivImg = (SimpleDraweeView) v.findViewById(R.id.iv_img);
            vh.ivDemo = (SimpleDraweeView) v.findViewById(R.id.iv_demo);
            vh.llPls = (LinearLayout) v.findViewById(R.id.ll_pls);
            vh.rlImg = (RelativeLayout) v.findViewById(R.id.rl_img);
            vh.tvTips = (TextView) v.findViewById(R.id.tv_tips);
            vh.tvTaskStep = (TextView) v.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, vh.tvTaskStep);
            vh.reJia = (RelativeLayout) v.findViewById(R.id.re_jia);
            vh.tvDes = (TextView) v.findViewById(R.id.tv_des);
            return vh;
        } else if (viewType == 101) {
            View v = inflater.inflate(R.layout.item_task_upload_item_txt_more, parent,false);
            TextViewHolder vh = new TextViewHolder(v);
            vh.tvTips = (TextView) v.findViewById(R.id.tv_tips);
            vh.tvTaskStep = (TextView) v.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, vh.tvTaskStep);
            vh.etText = (EditText) v.findViewById(R.id.et_text);
            return vh;
        } else if (viewType == 102) {
            View v = inflater.inflate(R.layout.item_task_upload_item_gongzhong_more, parent,false);
            CopyViewHolder vh = new CopyViewHolder(v);
            vh.tvCopy = (TextView) v.findViewById(R.id.tv_copy);
            vh.tvTips = (TextView) v.findViewById(R.id.tv_tips);
            vh.tvTaskStep = (TextView) v.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, vh.tvTaskStep);
            return vh;
        } else if (viewType == 103) {
            View v = inflater.inflate(R.layout.item_task_upload_item_simplepic_more, parent,false);
            SimplePicViewHolder vh = new SimplePicViewHolder(v);
            vh.tvTips = (TextView) v.findViewById(R.id.tv_tips);
            vh.tvTaskStep = (TextView) v.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, vh.tvTaskStep);
            vh.ivDemo = (SimpleDraweeView) v.findViewById(R.id.iv_demo);
            return vh;
        }  else if (viewType == 104) {
            View v = inflater.inflate(R.layout.item_task_upload_item_url_more, parent,false);
            UrlViewHolder vh = new UrlViewHolder(v);
            vh.tvTips = (TextView) v.findViewById(R.id.tv_tips);
            vh.tvTaskStep = (TextView) v.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, vh.tvTaskStep);
            vh.tvUrl = (TextView) v.findViewById(R.id.tv_url);
            return vh;
        }
        else if (viewType == 105){
            View v = inflater.inflate(R.layout.item_task_upload_item_aso, parent,false);
            AsoViewHolder vh = new AsoViewHolder(v);
            vh.tvTips = (TextView) v.findViewById(R.id.tv_tips);
            vh.imgUrl = (SimpleDraweeView) v.findViewById(R.id.img_url);
            vh.imgIndex = (ImageView) v.findViewById(R.id.img_index);
            vh.tvStatus = (TextView) v.findViewById(R.id.tv_status);
            return vh;
        } else if (viewType == 106) {
            View v = inflater.inflate(R.layout.item_task_upload_item_rqcode, parent,false);
            QrViewHolder vh = new QrViewHolder(v);
            vh.tvTips = (TextView) v.findViewById(R.id.tv_tips);
            vh.tvTaskStep = (TextView) v.findViewById(R.id.tv_task_step);
            AppHelper.getInstance().setDinTypeface(activity, vh.tvTaskStep);
            vh.ivDemo = (SimpleDraweeView) v.findViewById(R.id.iv_demo);
            vh.tvQrcode = (TextView) v.findViewById(R.id.tv_qrcode);
            // The QR label is drawn underlined with anti-aliasing.
            AppHelper.getInstance().applyUnderlineAntiAlias(vh.tvQrcode);
            return vh;
        }
        // View type codes that are not listed above are handled by the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskUploadItemEntity entity = items.get(position);
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder vh = (ImgViewHolder) holder;
            if (firstPosition < 0) {
                firstPosition = position;
            }

            RichTextHelper.loadRichText(activity, vh.tvTips, entity.tips);
            // Skipping a width of 0 avoids dividing by zero. Example: a 400x800 demo is taller
            // than it is wide, so it gets 420 x 420*800/400 = 840px. An 800x400 demo gets 888 x
            // 888*400/800 = 444px. The demo and the upload slot get the same size so they line up.
            if (entity.demoWidth > 0) {
                if (entity.demoWidth < entity.demoLength) {
                    int height = halfWidth * entity.demoLength / entity.demoWidth;
                    DisplayUtil.setViewSize(activity, vh.ivDemo, halfWidth, height);
                    DisplayUtil.setViewSize(activity, vh.ivImg, halfWidth, height);
                } else {
                    int height = fixedWidth * entity.demoLength / entity.demoWidth;
                    DisplayUtil.setViewSize(activity, vh.ivDemo, fixedWidth, height);
                    DisplayUtil.setViewSize(activity, vh.ivImg, fixedWidth, height);
                }
            }
            ImageLoader.loadImage(vh.ivDemo, Uri.parse(entity.demo));
            // Step numbers shown to the user start at 1.
            vh.tvTaskStep.setText(""+(position + 1));
            vh.ivDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openAnswerPhoto(activity, entity.demo);
                }
            });

            // When editable, only status 4 locks the row. When not editable, only statuses 1, -2
            // and -1 unlock it. A locked row turns off clicks and hides reJia.
            if (editable) {
                if (taskStatus == 4) {
                    vh.rlImg.setClickable(false);
                    vh.ivImg.setClickable(false);
                    vh.tvDes.setText("截图已提交");
                    vh.reJia.setVisibility(View.GONE);
                } else {
                    vh.rlImg.setClickable(true);
                    vh.ivImg.setClickable(true);
                    vh.tvDes.setText("点击上传截图");
                    vh.reJia.setVisibility(View.VISIBLE);
                    vh.rlImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position passed here is captured at bind time.
                            listener.onUploadItem(entity, position);
                        }
                    });
                    vh.ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onUploadItem(entity, position);
                        }
                    });
                }
            } else {
                if (taskStatus == 1 || taskStatus == -2 || taskStatus == -1) {
                    vh.rlImg.setClickable(true);
                    vh.ivImg.setClickable(true);
                    vh.tvDes.setText("点击上传截图");
                    vh.reJia.setVisibility(View.VISIBLE);
                    vh.rlImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onUploadItem(entity, position);
                        }
                    });

                    vh.ivImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onUploadItem(entity, position);
                        }
                    });
                } else {
                    vh.rlImg.setClickable(false);
                    vh.ivImg.setClickable(false);
                    vh.tvDes.setText("截图已提交");
                    vh.reJia.setVisibility(View.GONE);
                }
            }


            // The row is first reset to the placeholder, because a reused holder may still show an
            // earlier picture. The picture replaces it only if local_img_path names a file that
            // exists, so a stale path leaves the placeholder visible.
            vh.ivImg.setVisibility(View.INVISIBLE);
            vh.llPls.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.local_img_path)) {
                File file = new File(entity.local_img_path);
                if (file.exists()) {
                    Uri uri = StatusBarUtil.getFileUri(activity.getApplicationContext(),file);
                    ImageLoader.loadImage(vh.ivImg, uri);
                    vh.ivImg.setVisibility(View.VISIBLE);
                    vh.llPls.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof SimplePicViewHolder) {
            SimplePicViewHolder vh = (SimplePicViewHolder) holder;
            RichTextHelper.loadRichText(activity, vh.tvTips, entity.tips);
            vh.tvTaskStep.setText(""+ (position+1));
            // Uses the same tall/wide sizing rule as the image-upload row, applied to the demo
            // view alone.
            if (entity.demoWidth > 0) {
                if (entity.demoWidth < entity.demoLength) {
                    int height = halfWidth * entity.demoLength / entity.demoWidth;
                    DisplayUtil.setViewSize(activity, vh.ivDemo, halfWidth, height);
                } else {
                    int height = fixedWidth * entity.demoLength / entity.demoWidth;
                    DisplayUtil.setViewSize(activity, vh.ivDemo, fixedWidth, height);
                }
            }
            ImageLoader.loadImage(vh.ivDemo, Uri.parse(entity.demo));
            vh.ivDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gallery over every previewable demo, positioned at this item.
                    openImagePreview(entity);
                }
            });
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder vh = (TextViewHolder) holder;
            RichTextHelper.loadRichText(activity, vh.tvTips, entity.tips);
            vh.tvTaskStep.setText(""+ (position+1));
            vh.etText.setHint(entity.friendlyTips);
            // Example: this holder's EditText last showed position 2 and is now bound to 7. Its
            // text is saved under 2 and slot 2 is cleared. If slot 7 still holds another EditText,
            // that view's text is saved under 7. The view is then filled from savedTexts[7], or ""
            // if nothing was saved. When old equals position, the row is being rebound in place
            // and the typed text is left as it is.
            int old = editTexts.indexOf(vh.etText);
            if (old >= 0 && old != position) {
                savedTexts.put(old, vh.etText.getText().toString());
                editTexts.set(old, null);
            }
            if (old != position) {
                if (editTexts.get(position) != null) {
                    savedTexts.put(position, editTexts.get(position).getText().toString());
                }
                vh.etText.setText(savedTexts.get(position, ""));
            }
            // From now on this EditText is the live source for the position, and getInputText
            // reads it.
            editTexts.set(position,vh.etText);
        } else if (holder instanceof CopyViewHolder) {
            CopyViewHolder vh = (CopyViewHolder) holder;
            vh.tvTaskStep.setText(""+ (position+1));
            vh.tvCopy.setText(entity.friendlyTips);
            // Tapping copies the same friendlyTips text that the row shows.
            vh.tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayUtil.copyToClipboard(entity.friendlyTips, activity);
                    ToastUtil.showToast(activity, "已复制到剪贴板");
                }
            });
            // The tips view is cleared first so that a reused row with empty tips does not keep
            // the old text.
            vh.tvTips.setText("");
            if (!TextUtils.isEmpty(entity.tips)){
                // split takes a regex, so the bar is escaped. Only the text before the first bar
                // is shown: "abc|def" shows "abc". The length check matters because "|".split
                // gives an empty array, since trailing empty strings are removed.
                String[] str = entity.tips.split("\\|");
                if (str.length > 0) {
                    RichTextHelper.loadRichText(activity, vh.tvTips, str[0]);
                }
            }
        } else if (holder instanceof UrlViewHolder) {
            UrlViewHolder vh = (UrlViewHolder) holder;
            vh.tvTaskStep.setText(""+ (position+1));
            vh.tvUrl.setText(entity.friendlyTips);
            vh.tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Tips use the same clear-then-first-segment handling as the copy row.
            vh.tvTips.setText("");
            if (!TextUtils.isEmpty(entity.tips)){
                String[] str = entity.tips.split("\\|");
                if (str.length > 0) {
                    RichTextHelper.loadRichText(activity, vh.tvTips, str[0]);
                }
            }

        }   else if (holder instanceof AsoViewHolder) {
            AsoViewHolder vh = (AsoViewHolder) holder;
            // A demo of exactly "1", or an empty demo, hides the picture. Any other value is sized
            // by the tall/wide rule and loaded as a URI.
            if (StringUtil.isNotEmpty(entity.demo)){
                if (entity.demo.equals("1")){
                    vh.imgUrl.setVisibility(View.GONE);
                }else {
                    vh.imgUrl.setVisibility(View.VISIBLE);
                    if (entity.demoWidth > 0) {
                        if (entity.demoWidth < entity.demoLength) {
                            int height = halfWidth * entity.demoLength / entity.demoWidth;
                            DisplayUtil.setViewSize(activity, vh.imgUrl, halfWidth, height);
                        } else {
                            int height = fixedWidth * entity.demoLength / entity.demoWidth;
                            DisplayUtil.setViewSize(activity, vh.imgUrl, fixedWidth, height);
                        }
                    }
                    ImageLoader.loadImage(vh.imgUrl, Uri.parse(entity.demo));
                }
            }else {
                vh.imgUrl.setVisibility(View.GONE);
            }

            vh.tvTips.setText("");
            if (!TextUtils.isEmpty(entity.tips)){
                String[] str = entity.tips.split("\\|");
                if (str.length > 0) {
                    RichTextHelper.loadRichText(activity, vh.tvTips, str[0]);
                }
            }
            // Only the tips of the row at position 0 send a broadcast; tapping the tips on any
            // other row does nothing.
            vh.tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position==0) {
                        Intent i = new Intent("action_to_aso_copy_content");
                        activity.sendBroadcast(i);
                    }
                }
            });

            // The row's position picks its index icon and status label. Rows 0 and 2 also depend
            // on taskEntity, and while that is null their label is not set here. Row 0 shows the
            // uninstall prompt, marked selected, only when showStatus is -2 and the app named by
            // packageId is installed.
            if (position==0){
                vh.imgIndex.setImageResource(R.mipmap.img_aso_one);
                if (taskEntity!=null){
                    if (taskEntity.showStatus != -2){
                        vh.tvStatus.setText("去找到并下载 >");
                        vh.tvStatus.setSelected(false);
                    }else {
                        if (AppHelper.getInstance().isAppInstalled(activity,taskEntity.packageId)){//包名已安装，请先卸载app
                            vh.tvStatus.setText("请先卸载该任务app");
                            vh.tvStatus.setSelected(true);
                        }else {
                            vh.tvStatus.setText("去找到并下载 >");
                            vh.tvStatus.setSelected(false);
                        }
                    }
                }
            }else if (position == 1){
                vh.imgIndex.setImageResource(R.mipmap.img_aso_two);
                vh.tvStatus.setText("打开");
                vh.tvStatus.setSelected(false);
            }else if (position==2){
                vh.imgIndex.setImageResource(R.mipmap.img_aso_three);
                if (taskEntity!=null){
                    // Any showStatus other than 3 gives the selected claim label.
                    if (taskEntity.showStatus != 3){
                        vh.tvStatus.setText("领取奖励");
                        vh.tvStatus.setSelected(true);
                    }else {
                        vh.tvStatus.setText("奖励已发放");
                        vh.tvStatus.setSelected(false);
                    }
                }
            }

            // Every status tap broadcasts this row's bind-time position, so the receiver can tell
            // the three steps apart.
            vh.tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent("action_to_aso_change_status");
                    i.putExtra("com.belnelin.cdy.key_data",position);
                    activity.sendBroadcast(i);
                }
            });
        } else if (holder instanceof QrViewHolder) {
            QrViewHolder vh = (QrViewHolder) holder;
            RichTextHelper.loadRichText(activity, vh.tvTips, entity.tips);
            vh.tvTaskStep.setText(""+ (position+1));
            if (entity.demoWidth > 0) {
                // Unlike the other rows, QR demos always use halfWidth whatever their shape, and
                // the height follows the demo's ratio.
                int height = halfWidth * entity.demoLength / entity.demoWidth;
                DisplayUtil.setViewSize(activity, vh.ivDemo, halfWidth, height);
            }
            if (entity.isQRCode) {
                // For QR items the demo is loaded a second time as a bitmap, separately from the
                // displayed image, so it can be decoded later; until it arrives qrBitmap stays
                // unset or keeps an earlier row's bitmap.
                Glide.with(activity).asBitmap().load(entity.demo).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        qrBitmap = resource;
                    }
                });
            }
            ImageLoader.loadImage(vh.ivDemo, Uri.parse(entity.demo));
            vh.ivDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(entity);
                }
            });
            vh.tvQrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the item is not marked as a QR code, the bitmap has not arrived, or
                    // decoding gives an empty result, a toast is shown and the preview gallery
                    // opens; a successful decode opens the decoded URL in the help page.
                    if (!entity.isQRCode || qrBitmap == null) {
                        ToastUtil.showToast(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                        openImagePreview(entity);
                    } else {
                        String url = AppHelper.getInstance().decodeQrCode(qrBitmap);
                        if (StringUtil.isNotEmpty(url)) {
                            ActivityLauncher.openHelpPageUrl(activity, url);
                        } else {
                            ToastUtil.showToast(activity, "自动识别失败，请点击右上角保存再按题目要求完成～");
                            openImagePreview(entity);
                        }
                    }
                }
            });
        }
        else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void setItems(List<TaskUploadItemEntity> entities) {
        // The slots are rebuilt and savedTexts is cleared before the base class stores the items,
        // so rows bound afterwards find one null slot per item and no text left over from the
        // previous list.
        editTexts = new ArrayList<>();
        savedTexts.clear();
        for (int i = 0; i < entities.size(); i++) {
            editTexts.add(i,null);
        }
        super.setItems(entities);
    }

    public void setTaskEntity(TaskEntity entity){
        // Only the app-step rows read this. It does not refresh the rows, so the caller has to
        // trigger a rebind.
        taskEntity = entity;
    }
    public void setEditable(boolean value, int status) {
        // The status is set together with the flag because the image rows read the two as a pair.
        editable = value;
        taskStatus = status;
    }
    private int taskStatus;
    public void setTaskStatus(int status){
        // Changes the status without touching editable; nothing is rebound here.
        taskStatus = status;
    }
    /**
     * Holds the views of an image-upload row. Both rlImg and ivImg forward taps to the upload
     * callback, reJia is hidden when the row is locked, and llPls is the placeholder shown until a
     * local file is loaded.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlImg;
        private RelativeLayout reJia;
        private LinearLayout llPls;
        private TextView tvTips;
        private TextView tvDes;
        private TextView tvTaskStep;
        private SimpleDraweeView ivImg;
        private SimpleDraweeView ivDemo;

        public ImgViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class SimplePicViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTips;
        private TextView tvTaskStep;
        private SimpleDraweeView ivDemo;

        public SimplePicViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTips;
        private TextView tvTaskStep;
        private EditText etText;

        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CopyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCopy;
        private TextView tvTips;
        private TextView tvTaskStep;

        public CopyViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class UrlViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUrl;
        private TextView tvTips;
        private TextView tvTaskStep;

        public UrlViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * The app-step row has no step-number view; imgIndex shows an icon chosen by position instead.
     */
    public class AsoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTips;//提示
        private ImageView imgIndex;//图标
        private SimpleDraweeView imgUrl;
        private TextView tvStatus;

        public AsoViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class QrViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTips;
        private TextView tvQrcode;
        private TextView tvTaskStep;
        private SimpleDraweeView ivDemo;

        public QrViewHolder(View itemView) {
            super(itemView);
        }
    }

    /*
     * requrieType: 1、文本 2、截图
     */
    public String getInputText(int position) {
        // Only requrieType 1 items give text. The live EditText is read first, then the text saved
        // when its view was reused; both are trimmed. Non-text items, and text rows with nothing
        // recorded, give null.
        TaskUploadItemEntity entity = getItem(position);
        if (entity.requrieType == 1) {
            // The size check guards against a position beyond the slots built by setItems.
            if (editTexts.size() >position ) {
                EditText et = editTexts.get(position);
                if ( null != et ){
                    return et.getText().toString().trim();
                }
                String saved = savedTexts.get(position);
                if (saved != null) {
                    return saved.trim();
                }
            }
        }
        return null;
    }

    /**
     * Counts requrieType 2 items as the total and those with a non-empty local_img_path as done;
     * the file itself is not checked. Example: three screenshot items, two with paths, give
     * "(2/3)".
     */
    public String getUploadProgress() {
        int nCnt = 0;
        int nTotal = 0;
        for (int i = 0; i < getItemCount(); i++) {
            TaskUploadItemEntity entity = getItem(i);
            if(entity.requrieType == 2) {
                nTotal++;
                if (!TextUtils.isEmpty(entity.local_img_path)) {
                    nCnt++;
                }
            }
        }
        return "(" + nCnt + "/" + nTotal + ")";
    }

    /**
     * Builds a gallery from the demos of items with requrieType 4 or 10, in list order.
     * selectedIndex is the tapped item's index within that gallery, found by stepDetailId, so with
     * duplicate ids the last match wins. Example: types [2, 4, 1, 10] with the type-10 item tapped
     * give two images and index 1.
     */
    private void openImagePreview(TaskUploadItemEntity entity) {
        List<ImgEntity> list = new ArrayList<>();
        int i = 0;
        int selectedIndex = 0;
        for (TaskUploadItemEntity taskUploadItemEntity : getItems()) {
            if (taskUploadItemEntity.requrieType == 4 || taskUploadItemEntity.requrieType == 10) {
                ImgEntity imgEntity = new ImgEntity(taskUploadItemEntity.demo,
                        taskUploadItemEntity.demoWidth, taskUploadItemEntity.demoLength);
                list.add(imgEntity);
                if (taskUploadItemEntity.stepDetailId == entity.stepDetailId) {
                    selectedIndex = i;
                }
                i++;
            }
        }
        // With no previewable items nothing opens; if the tapped item is not among them, the
        // gallery opens at index 0.
        if (i > 0) {
            ActivityLauncher.openGallery(activity, list, selectedIndex);
        }
    }

}
