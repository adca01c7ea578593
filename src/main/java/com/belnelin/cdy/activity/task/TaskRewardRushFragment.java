/*
 * Shows the rush-ranking reward list beneath a tappable banner image that opens customer help.
 * initViews reveals the top section of the shared recycler layout, sizes the banner by aspect
 * ratio, loads its image and attaches a RushRewardAdapter. The host fills the list through loader,
 * which runs once the views exist.
 */
package com.belnelin.cdy.activity.task;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.task.adapter.RushRewardAdapter;

/**
 * Description: 冲榜任务奖励
 */
public class TaskRewardRushFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private RushRewardAdapter adapter;
    private SimpleDraweeView topImage;
    private LinearLayout topLayout;
    /** Set by the host to fill the list; run once the view exists. */
    public Runnable loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_wrap_recyclerview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        topLayout = rootView.findViewById(R.id.ll_top);
        // The layout is shared with other fragments; this fragment turns on its top section to
        // hold the banner.
        topLayout.setVisibility(View.VISIBLE);
        topImage = rootView.findViewById(R.id.img_chongbang);
        int parentWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 40);
        // The banner is the screen width minus 40dp at a 335:75 ratio; for example, 1080 px at
        // density 3 gives 1080 - 120 = 960 px wide and 960 * 75 / 335 = 214 px high with integer
        // division.
        int parentHeight = parentWidth * 75 / 335;
        DisplayUtil.setRatioSize(activity, topImage, parentWidth, parentHeight);
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openCustomerHelp(activity);
            }
        });
        // The banner image comes from a fixed remote URL.
        ImageLoader.loadImage(topImage, Uri.parse("http://static.cdn.example/img/system/chongding_tips.png"));

        recyclerView = rootView.findViewById(R.id.rv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(getActivity(), 0, R.drawable.divider_line));
        adapter = new RushRewardAdapter(activity);
        recyclerView.setAdapter(adapter);

        // Same contract as the other reward fragment: loader must be set before the view is
        // created to be run here.
        viewCreated = true;
        if (loader != null) {
            loader.run();
        }
    }
}
