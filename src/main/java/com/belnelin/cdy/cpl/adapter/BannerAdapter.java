/*
 * Fills the pages of a vertical banner. Each banner entry holds a list of tasks, and at most its
 * first four are shown as rows with a title and a logo. getView inflates one page layout, and
 * setItem casts the entry and passes it to bindItem. bindItem wires the row clicks, picks how many
 * rows are visible from the list size and fills those rows. A row click passes that task's
 * jumpData to ActivityLauncher.jumpByJson, using the activity given at construction.
 */
package com.belnelin.cdy.cpl.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.manager.ActivityLauncher;

import java.util.List;

public class BannerAdapter extends BaseBannerAdapter {
    /**
     * Used to launch task screens from row clicks; the inflation context comes from the banner
     * view instead.
     */
    private Activity activity;

    public BannerAdapter(Activity activity, List<TaskTuiListEntity> items) {
        super(items);
        this.activity = activity;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so the inflater does not apply the layout parameters from
        // the item layout's root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cpl_game_banner_task, null);
        return inflate;
    }

    @Override
    public void setItem(View convertView, Object item) {
        bindItem(convertView, (TaskTuiListEntity) item);
    }

    public void bindItem(View view, TaskTuiListEntity item) {
        SimpleDraweeView img1 = view.findViewById(R.id.img1);
        SimpleDraweeView img2 = view.findViewById(R.id.img2);
        SimpleDraweeView img3 = view.findViewById(R.id.img3);
        SimpleDraweeView img4 = view.findViewById(R.id.img4);

        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        TextView tv4 = view.findViewById(R.id.tv4);

        LinearLayout ll1 = view.findViewById(R.id.ll1);
        LinearLayout ll2 = view.findViewById(R.id.ll2);
        LinearLayout ll3 = view.findViewById(R.id.ll3);
        LinearLayout ll4 = view.findViewById(R.id.ll4);

        // Listeners are set on all four rows whatever the list size. Each handler reads the task
        // at its own fixed index, 0 to 3, of the bound entry's list when it is clicked.
        ll1.setOnClickListener(v -> openFirstTask(item, v));
        ll2.setOnClickListener(v -> openSecondTask(item, v));
        ll3.setOnClickListener(v -> openThirdTask(item, v));
        ll4.setOnClickListener(v -> openFourthTask(item, v));

        // Lists longer than four also take this branch, so tasks past index 3 never appear; for
        // example, six tasks fill rows one to four.
        if (item.taskTuiListEntity.size() >= 4) {
            setRowVisibility(ll1, ll2, ll3, ll4, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            setTaskTitle(item, tv1, 0);
            setTaskTitle(item, tv2, 1);
            setTaskTitle(item, tv3, 2);
            setTaskTitle(item, tv4, 3);
            loadLogo(item, img1, 0);
            loadLogo(item, img2, 1);
            loadLogo(item, img3, 2);
            loadLogo(item, img4, 3);
        } else if (item.taskTuiListEntity.size() == 3) {
            setRowVisibility(ll1, ll2, ll3, ll4, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
            setTaskTitle(item, tv1, 0);
            setTaskTitle(item, tv2, 1);
            setTaskTitle(item, tv3, 2);
            loadLogo(item, img1, 0);
            loadLogo(item, img2, 1);
            loadLogo(item, img3, 2);
        } else if (item.taskTuiListEntity.size() == 2) {
            setRowVisibility(ll1, ll2, ll3, ll4, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
            setTaskTitle(item, tv1, 0);
            setTaskTitle(item, tv2, 1);
            loadLogo(item, img1, 0);
            loadLogo(item, img2, 1);
        } else {
            // Any list shorter than two lands here, so only row one is shown and task 0 is bound.
            // The hidden rows use INVISIBLE, so they keep their space in the layout instead of
            // collapsing.
            setRowVisibility(ll1, ll2, ll3, ll4, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            setTaskTitle(item, tv1, 0);
            loadLogo(item, img1, 0);
        }
    }

    private void openFirstTask(TaskTuiListEntity item, View view) {
        ActivityLauncher.jumpByJson(activity, item.taskTuiListEntity.get(0).jumpData, "");
    }

    private void openSecondTask(TaskTuiListEntity item, View view) {
        ActivityLauncher.jumpByJson(activity, item.taskTuiListEntity.get(1).jumpData, "");
    }

    private void openThirdTask(TaskTuiListEntity item, View view) {
        ActivityLauncher.jumpByJson(activity, item.taskTuiListEntity.get(2).jumpData, "");
    }

    private void openFourthTask(TaskTuiListEntity item, View view) {
        ActivityLauncher.jumpByJson(activity, item.taskTuiListEntity.get(3).jumpData, "");
    }

    /**
     * The logo is set only when non-empty. Otherwise the image is cleared.
     */
    private void loadLogo(TaskTuiListEntity item, SimpleDraweeView img1, int position) {
        if (StringUtil.isNotEmpty(item.taskTuiListEntity.get(position).logo)) {
            ImageLoader.loadImage(img1, Uri.parse(item.taskTuiListEntity.get(position).logo));
        } else {
            img1.setImageURI((Uri) null);
        }
    }

    /**
     * An empty title leaves whatever text the view already shows, while loadLogo clears the image
     * in the same case.
     */
    private void setTaskTitle(TaskTuiListEntity item, TextView tv1, int position) {
        if (StringUtil.isNotEmpty(item.taskTuiListEntity.get(position).title)) {
            tv1.setText(item.taskTuiListEntity.get(position).title);
        }
    }

    /**
     * The first row is always made visible; the three visibility arguments apply to rows two to
     * four, in that order.
     */
    private void setRowVisibility(LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, LinearLayout ll4, int visibility, int visibility1, int visibility2) {
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(visibility);
        ll3.setVisibility(visibility1);
        ll4.setVisibility(visibility2);
    }
}
