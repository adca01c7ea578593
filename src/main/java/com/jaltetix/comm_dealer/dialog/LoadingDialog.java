/*
 * Wraps a plain Dialog that shows a progress spinner, an optional message and a close icon. The
 * Builder collects settings, with -1 meaning "not set" for colors. build hands them to the private
 * constructor, which copies them and creates the Dialog at once. show inflates and configures a
 * fresh view on each call. dismiss and the close icon both cancel the dialog, and isShowing
 * reports its state.
 */
package com.jaltetix.comm_dealer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;

public class LoadingDialog {

    private Dialog dialog;
    private String message;
    private int textColor;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private int progressColor;
    private int pendingInt;
    private int extraInt;
    private int spareInt;
    private int reservedInt;
    private int backupInt;
    private Context context;


    /**
     * context comes only from the Builder, and createDialog uses it at once, so the Builder must
     * be made with the Context constructor.
     */
    private LoadingDialog(Builder builder) {
        this.message = builder.message;
        this.textColor=builder.textColor;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.progressColor=builder.progressColor;

        this.pendingInt=builder.pendingInt;
        this.extraInt=builder.extraInt;
        this.spareInt=builder.spareInt;
        this.reservedInt=builder.reservedInt;
        this.backupInt=builder.backupInt;
        this.context=builder.context;

        createDialog();
    }


    private void createDialog() {
        dialog = new Dialog(context, R.style.Theme_TransparentDialog);
    }

    /**
     * Builds the loading view and shows the dialog.
     */
    public void show() {
        // A new view is inflated on each show, and setContentView replaces the previous one rather
        // than stacking it.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading,null);
        final ProgressBar progressBar= (ProgressBar) v.findViewById(R.id.progressbar);

        // The close icon calls cancel even when cancelable is false, so the user can always close
        // the spinner this way.
        v.findViewById(R.id.iv_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // progressColor is a color resource id resolved through ContextCompat; -1 keeps the
        // theme's spinner color.
        if(this.progressColor!=-1){
            // From API 21 a color filter tints the drawable in place; older versions wrap it with
            // DrawableCompat to tint it, then unwrap it and set it back on the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, progressColor), PorterDuff.Mode.SRC_IN);
            } else {
                Drawable mProgressBarDrawable = progressBar.getIndeterminateDrawable();
                mProgressBarDrawable = DrawableCompat.wrap(mProgressBarDrawable);
                DrawableCompat.setTint(mProgressBarDrawable, ContextCompat.getColor(context, progressColor));
                mProgressBarDrawable = DrawableCompat.unwrap(mProgressBarDrawable);
                progressBar.setIndeterminateDrawable(mProgressBarDrawable);
            }
        }

        TextView tvMsg = (TextView) v.findViewById(R.id.id_tv_loading_dialog_text);
        // A null or empty message hides the text view entirely; a textColor of -1 keeps the
        // layout's own color.
        if (TextUtils.isEmpty(message)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);

            tvMsg.setText(message);
            if (textColor != -1) {
                tvMsg.setTextColor(context.getResources().getColor(textColor));
            }
        }
        dialog.setContentView(v);
        // These flags are applied on every show; canceledOnTouchOutside comes from the Builder's
        // default of true.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.show();
    }


    /**
     * Uses cancel, so cancel listeners fire; does nothing when no Dialog exists.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Reports false when no Dialog exists.
     */
    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }


    /**
     * Colors default to -1 ("not set"), and both cancel flags default to true.
     */
    public static final class Builder {
        private String message;
        private int textColor= -1;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int progressColor= -1;

        private int pendingInt= -1;
        private int extraInt= -1;
        private int spareInt= -1;
        private int reservedInt= -1;
        private int backupInt= -1;
        private Context context;

        public Builder() {
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Expects a color resource id, not an ARGB value, because show resolves it with
         * ContextCompat.getColor.
         */
        public Builder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }
}
