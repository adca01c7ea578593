/*
 * Abstract base for transparent dialogs that size to their content. Each constructor stores its
 * own subset of the public data fields and then calls setup as its last step. setup binds the
 * activity and callback, inflates the subclass layout from getLayoutId, places the window by the
 * given gravity, records the screen width and then calls initData. Because initData runs inside
 * the constructor, a subclass sees only the fields the chosen constructor assigned; the subclass's
 * own field initializers have not run yet at that point. Sending message 2001 to dismissHandler
 * closes the dialog, and onStop drops any such message still pending.
 */
package com.belnelin.cdy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.entity.AdVideoEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.entity.task.AnswerDialogEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.sign15.entity.SignFiveListEntity;

import java.util.List;

/**
 * Implementing View.OnClickListener lets subclasses register the dialog itself as the click
 * listener of their views.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener, BetConstants {


    /**
     * Assigned in setup rather than by the constructors directly, so it is null only while the
     * super constructor is still running.
     */
    public Activity activity;
    /**
     * Stored for subclasses; the base class itself never invokes it, and it is whatever the caller
     * passed, including null.
     */
    public ReloadCallback callback;
    public View contentView;
    /**
     * Defaults to 10, and no constructor changes it.
     */
    public int limit = 10;
    public ImageView imageView;

    /**
     * Set only by the two constructors that take ratioX (ratioY by just one of them); every other
     * constructor leaves these at 0.
     */
    public float ratioX, ratioY;

    /**
     * Filled in setup just before initData, so subclasses can size views from it while building
     * the dialog.
     */
    public int screenWidth;
    public int itemCount;
    /**
     * Only the (itemCount, position, type) and (position, adVideo) constructors write this field;
     * other constructors with a position argument store it in extra instead.
     */
    public int position;
    public int type;
    public AdVideoEntity adVideo;
    public CommenSignEntity signEntity;
    public boolean flag;
    public List<SignFiveListEntity> signList;
    public int signIndex;
    public String text;
    public String title;
    public List<NanfengGaneCBDataEntity> cbDataList;
    public List<NanfengGaneCommenEntity> commentList;
    public boolean completed;
    public TaskEntity task;
    public List<TicketEntity> tickets;
    public List<TaskUploadStepEntity> uploadSteps;
    public List<AnswerDialogEntity> answers;
    public CardTomorrowEntity tomorrowCard;
    public int taskIndex;

    /**
     * Holds the position argument for the (ratioX, ratioY, position) constructor and for the
     * offset constructor that ends in position, as well as the explicit extra arguments of the
     * other constructors.
     */
    public int extra;
    public float offsetX, offsetY;

    /**
     * Base constructor with the transparent theme; it logs a marker message before running setup.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback) {
        super(activity, R.style.Theme_TransparentDialog);
        Logger.error("ddddddddd", "调用了1");
        setup(activity, gravity, callback);
    }

    /**
     * The text argument is stored in title, not in the text field, which stays null here.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, String text) {
        super(activity, R.style.Theme_TransparentDialog);
        this.title = text;
        setup(activity, gravity, callback);
    }

    /**
     * Task-dialog variant: uploadSteps, answers and extra keep their defaults (null, null, 0).
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, boolean completed, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean flag, int taskIndex, float offsetX, float offsetY) {
        super(activity, R.style.Theme_TransparentDialog);
        this.completed = completed;
        this.task = task;
        this.tickets = tickets;
        this.tomorrowCard = tomorrowCard;
        this.flag = flag;
        this.taskIndex = taskIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        setup(activity, gravity, callback);
    }

    /**
     * Same as the previous task variant but also keeps uploadSteps; answers and extra stay at
     * their defaults.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, boolean completed, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean flag, List<TaskUploadStepEntity> uploadSteps, int taskIndex, float offsetX, float offsetY) {
        super(activity, R.style.Theme_TransparentDialog);
        this.completed = completed;
        this.task = task;
        this.tickets = tickets;
        this.uploadSteps = uploadSteps;
        this.tomorrowCard = tomorrowCard;
        this.flag = flag;
        this.taskIndex = taskIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        setup(activity, gravity, callback);
    }

    /**
     * No TaskEntity is taken here, so task stays null and taskIndex and the offsets stay 0.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, boolean completed, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean flag, List<TaskUploadStepEntity> uploadSteps, int extra) {
        super(activity, R.style.Theme_TransparentDialog);
        this.completed = completed;
        this.tickets = tickets;
        this.uploadSteps = uploadSteps;
        this.tomorrowCard = tomorrowCard;
        this.flag = flag;
        this.extra = extra;
        setup(activity, gravity, callback);
    }

    /**
     * Sign dialog variant that also keeps flag; the overload without the boolean leaves flag
     * false.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, CommenSignEntity signEntity, boolean flag) {
        super(activity, R.style.Theme_TransparentDialog);
        this.signEntity = signEntity;
        this.flag = flag;
        setup(activity, gravity, callback);
    }

    /**
     * Only commentList is kept; the boolean argument does not reach the flag field.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, List<NanfengGaneCommenEntity> commentList, boolean flag) {
        super(activity, R.style.Theme_TransparentDialog);
        this.commentList = commentList;
        setup(activity, gravity, callback);
    }

    /**
     * The String parameter is what separates this overload from the List-plus-boolean one, since
     * both List parameters erase to the same type; its value is not stored.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, List<NanfengGaneCBDataEntity> cbDataList, String flag) {
        super(activity, R.style.Theme_TransparentDialog);
        this.cbDataList = cbDataList;
        setup(activity, gravity, callback);
    }

    //加载dialog
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, boolean flag) {
        // The only constructor that uses the loadDialog style instead of the transparent theme,
        // and the only caller of the four-argument setup.
        super(activity, R.style.loadDialog);
        Logger.error("ddddddddd", "调用了1");
        setup(activity, gravity, callback, flag);
    }

    /**
     * Keeps the sign list and the selected index into it.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, List<SignFiveListEntity> signList, int signIndex) {
        super(activity, R.style.Theme_TransparentDialog);
        this.signList = signList;
        this.signIndex = signIndex;
        setup(activity, gravity, callback);
    }

    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, AdVideoEntity adVideo) {
        super(activity, R.style.Theme_TransparentDialog);
        this.adVideo = adVideo;
        setup(activity, gravity, callback);
    }

    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, CommenSignEntity signEntity) {
        super(activity, R.style.Theme_TransparentDialog);
        this.signEntity = signEntity;
        setup(activity, gravity, callback);
    }

    /**
     * position goes into extra, not into the position field.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, float ratioX, float ratioY, int position) {
        super(activity, R.style.Theme_TransparentDialog);
        this.ratioX = ratioX;
        this.extra = position;
        this.ratioY = ratioY;
        setup(activity, gravity, callback);
    }

    /**
     * Keeps the item count, position and type; all other data fields stay at their defaults.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, int itemCount, int position, int type) {
        super(activity, R.style.Theme_TransparentDialog);
        this.itemCount = itemCount;
        this.position = position;
        this.type = type;
        setup(activity, gravity, callback);
    }

    /**
     * Unlike the title-only constructor, this one fills the text field and leaves title null.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, float ratioX, String text) {
        super(activity, R.style.Theme_TransparentDialog);
        this.ratioX = ratioX;
        this.text = text;
        setup(activity, gravity, callback);
    }

    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, int position, AdVideoEntity adVideo) {
        super(activity, R.style.Theme_TransparentDialog);
        this.position = position;
        this.adVideo = adVideo;
        setup(activity, gravity, callback);
    }

    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, int itemCount) {
        super(activity, R.style.Theme_TransparentDialog);
        this.itemCount = itemCount;
        setup(activity, gravity, callback);
    }

    /**
     * Takes no answers or taskIndex argument, so those fields keep their defaults (null and 0);
     * the trailing position argument lands in extra.
     */
    public BaseDialog(Activity activity, int gravity, ReloadCallback callback, boolean completed, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean flag, float offsetX, float offsetY, int position) {
        super(activity, R.style.Theme_TransparentDialog);
        this.completed = completed;
        this.task = task;
        this.tickets = tickets;
        this.answers = answers;
        this.tomorrowCard = tomorrowCard;
        this.flag = flag;
        this.taskIndex = taskIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.extra = position;
        setup(activity, gravity, callback);
    }

    /**
     * The fullest task variant: answers, taskIndex, both offsets and extra are all supplied by the
     * caller.
     */
    public BaseDialog(final Activity activity, int gravity, ReloadCallback callback, boolean completed, TaskEntity task, List<TicketEntity> tickets, CardTomorrowEntity tomorrowCard, boolean flag, List<AnswerDialogEntity> answers, int taskIndex, float offsetX, float offsetY, int extra) {
        super(activity, R.style.Theme_TransparentDialog);
        this.completed = completed;
        this.task = task;
        this.tickets = tickets;
        this.answers = answers;
        this.tomorrowCard = tomorrowCard;
        this.flag = flag;
        this.taskIndex = taskIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.extra = extra;
        setup(activity, gravity, callback);
    }


    /**
     * Runs after each constructor has stored its fields, so initData can read them; setContentView
     * comes first so that views exist when initData looks them up.
     */
    private void setup(final Activity activity, int gravity, ReloadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // getLayoutId is called from the constructor chain, before subclass field initializers
        // run, so it should return a constant resource id.
        setContentView(getLayoutId());
        getWindow().setGravity(gravity);
        // WRAP_CONTENT in both directions makes the window take the size of the inflated layout
        // rather than a theme default.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        screenWidth = DisplayUtil.getScreenWidth(activity);
        // Last step, so the layout, window settings, activity, callback and screenWidth are all in
        // place before the subclass builds its content.
        initData();
    }

    /**
     * Same sequence as the three-argument setup, with the boolean accepted alongside.
     */
    private void setup(final Activity activity, int gravity, ReloadCallback callback, boolean flag) {
        this.activity = activity;
        this.callback = callback;
        setContentView(getLayoutId());
        getWindow().setGravity(gravity);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        screenWidth = DisplayUtil.getScreenWidth(activity);
        initData();
    }

    /**
     * Clearing message 2001 here keeps an auto-dismiss scheduled earlier from calling dismiss
     * after the dialog has already stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissHandler.removeMessages(2001);
        dismissHandler.removeCallbacks(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must return the layout resource to inflate; it is called once, during construction.
     */
    public abstract int getLayoutId();

    /**
     * Subclass hook for binding views and data; it is called once, at the end of construction.
     */
    public abstract void initData();

    /**
     * Field initializers run after the super constructor returns and before the constructor body,
     * so this handler already exists when setup and initData run. It is bound to the looper of the
     * thread that creates the dialog. For example, sendEmptyMessageDelayed(2001, 3000) closes the
     * dialog after 3 seconds unless onStop removed the message first.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any what value other than 2001 is ignored.
            switch (msg.what) {
                case 2001:
                    dismiss();
                    break;
            }
        }
    };
}
