/*
 * Fills a vertical banner in which each page shows up to four recommended tasks in slots ll1 to
 * ll4. getView inflates the page layout, and setItem casts the item to TaskTuiListEntity and calls
 * bindTask. bindTask finds the four slots and wires each slot's click to open the task at the same
 * index through ActivityLauncher.jumpByJson. It then fills and shows as many slots as the entity's
 * taskTuiListEntity list has entries, up to four. Slot one is always visible, and unused slots are
 * INVISIBLE so the page keeps its layout.
 */
package com.belnelin.cdy.newyearactivity.adapter;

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

public class TaskBannerAdapter extends BaseBannerAdapter {

    private Activity activity;

    @Override
    public void setItem(View v, Object item) {
        bindTask(v, (TaskTuiListEntity) item);
    }

    public TaskBannerAdapter(Activity activity, List<TaskTuiListEntity> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_year_banner_task, null);
        return view;
    }

    public void bindTask(View view, TaskTuiListEntity data) {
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

        // Listeners go on all four slots on every bind. Hidden slots are INVISIBLE, and Android
        // delivers no touches to invisible views, so the handlers for indexes 1 to 3 are reachable
        // only when their slot is shown.
        ll1.setOnClickListener(view1 -> onFirstTaskClick(data, view1));
        ll2.setOnClickListener(view2 -> onSecondTaskClick(data, view2));
        ll3.setOnClickListener(view2 -> onThirdTaskClick(data, view2));
        ll4.setOnClickListener(view2 -> onFourthTaskClick(data, view2));

        // Branches by list size. Three tasks fill slots one to three and leave slot four
        // INVISIBLE, while five tasks fill the first four and ignore the fifth. The final branch
        // fills only slot one, from item 0.
        if (data.taskTuiListEntity.size() >= 4) {
            setRowVisibility(ll1, ll2, ll3, ll4, View.VISIBLE, View.VISIBLE, View.VISIBLE);
            setTitle(data, tv1, 0);
            setTitle(data, tv2, 1);
            setTitle(data, tv3, 2);
            setTitle(data, tv4, 3);

            loadLogo(data, img1, 0);
            loadLogo(data, img2, 1);
            loadLogo(data, img3, 2);
            loadLogo(data, img4, 3);

        } else if (data.taskTuiListEntity.size() == 3) {
            setRowVisibility(ll1, ll2, ll3, ll4, View.VISIBLE, View.VISIBLE, View.INVISIBLE);
            setTitle(data, tv1, 0);
            setTitle(data, tv2, 1);
            setTitle(data, tv3, 2);

            loadLogo(data, img1, 0);
            loadLogo(data, img2, 1);
            loadLogo(data, img3, 2);

        } else if (data.taskTuiListEntity.size() == 2) {
            setRowVisibility(ll1, ll2, ll3, ll4, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
            setTitle(data, tv1, 0);
            setTitle(data, tv2, 1);

            loadLogo(data, img1, 0);
            loadLogo(data, img2, 1);

        } else {
            setRowVisibility(ll1, ll2, ll3, ll4, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            setTitle(data, tv1, 0);
            loadLogo(data, img1, 0);
        }
    }

    /**
     * Passes the jumpData of the task at index 0, together with the stored activity and an empty
     * string, to ActivityLauncher; the clicked view is not read.
     */
    private void onFirstTaskClick(TaskTuiListEntity data, View view) {
        ActivityLauncher.jumpByJson(activity, data.taskTuiListEntity.get(0).jumpData, "");
    }

    private void onSecondTaskClick(TaskTuiListEntity data, View view) {
        ActivityLauncher.jumpByJson(activity, data.taskTuiListEntity.get(1).jumpData, "");
    }

    private void onThirdTaskClick(TaskTuiListEntity data, View view) {
        ActivityLauncher.jumpByJson(activity, data.taskTuiListEntity.get(2).jumpData, "");
    }

    private void onFourthTaskClick(TaskTuiListEntity data, View view) {
        ActivityLauncher.jumpByJson(activity, data.taskTuiListEntity.get(3).jumpData, "");
    }

    /**
     * Loads the logo only when the URL is non-empty; otherwise the image is cleared.
     */
    private void loadLogo(TaskTuiListEntity data, SimpleDraweeView img, int i) {
        if (StringUtil.isNotEmpty(data.taskTuiListEntity.get(i).logo)) {
            ImageLoader.loadImage(img, Uri.parse(data.taskTuiListEntity.get(i).logo));
        } else {
            img.setImageURI((Uri) null);
        }
    }

    /**
     * Unlike loadLogo, an empty title leaves the text view unchanged, so a reused page can still
     * show an earlier task's title in that slot.
     */
    private void setTitle(TaskTuiListEntity data, TextView tv, int i) {
        if (StringUtil.isNotEmpty(data.taskTuiListEntity.get(i).title)) {
            tv.setText(data.taskTuiListEntity.get(i).title);
        }
    }

    /**
     * visibility2 to visibility4 apply to slots two to four. Slot one is forced visible because
     * every branch of bindTask fills item 0.
     */
    private void setRowVisibility(LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, LinearLayout ll4,
                                  int visibility2, int visibility3, int visibility4) {
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(visibility2);
        ll3.setVisibility(visibility3);
        ll4.setVisibility(visibility4);
    }

}
