package com.belnelin.cdy.xianwan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.binding.TaskRewardBinding;
import com.belnelin.cdy.xianwan.entity.XianwanBaseResult;

import java.util.List;

/**
 * Shows reward award steps. onViewCreated parses the key_data argument JSON into Award0Entity
 * objects with Gson and then calls initViews. initViews attaches a RewardAwardAdapter and passes
 * the parsed list through showAwards.
 */
public class XianwanTaskRewardFragment extends BaseFragment {
    private TaskRewardBinding binding;
    private RewardAwardAdapter adapter;
    private String argsJson;
    private List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity> awardList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = TaskRewardBinding.inflate(LayoutInflater.from(activity));
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        //获取传递过来的数据
        argsJson = getArguments().getString("com.belnelin.cdy.key_data");
        Gson gson = new Gson();
        awardList = gson.fromJson(argsJson, new TypeToken<List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity>>() {
        }.getType());

        // Must follow the parse because initViews reads awardList.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new RewardAwardAdapter(activity);
        binding.recyclerView.setAdapter(adapter);

        showAwards(awardList);
    }

    /**
     * Ignores null or empty data and any call before initViews has created the adapter.
     */
    public void showAwards(List<XianwanBaseResult.ADInfoEntity.AwardListEntity.Award0Entity> data){
        if (data == null || data.size() <= 0) {
            return;
        }
        if (adapter == null) {
            return;
        }
        adapter.setItems(data);
    }
}
