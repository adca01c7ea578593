/*
 * Lists claimable reward steps and claims one when it is tapped. The type and data arguments are
 * read from the fragment's arguments, and initViews builds the list. The host fills the list
 * through loader, which runs only at the end of initViews. Each tap comes back through
 * CplRewardCallback, which either opens a contact-support dialog after rapid repeated taps or
 * sends a claim request with the step's ids, the device id and data. A successful claim broadcasts
 * a finance change and marks the entity claimed in the adapter.
 */
package com.belnelin.cdy.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.CplRewardCallback;
import com.belnelin.cdy.entity.task.TaskCplRewardEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCplRewardRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.task.adapter.TaskRewardNormalAdapter;
import com.belnelin.cdy.util.HttpHelper;

/**
 * Description: 普通任务
 */
public class TaskRewardNormalFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TaskRewardNormalAdapter rewardAdapter;
    /**
     * Read from the key_type argument in onViewCreated; Bundle.getInt gives 0 if the key is
     * missing.
     */
    protected int type;
    /**
     * Read from the key_data argument and sent as the last field of every claim request; null if
     * the argument is absent.
     */
    private String data;
    /**
     * The entity from the latest tap; its clickTime and clickCount drive the repeat-tap check.
     */
    private TaskCplRewardEntity selectedEntity;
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
        // getArguments() must not be null here, so the host has to set arguments before the
        // fragment is shown.
        type = getArguments().getInt("com.belnelin.cdy.key_type");
        data = getArguments().getString("com.belnelin.cdy.key_data");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerView = rootView.findViewById(R.id.rv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(getActivity(), 0, R.drawable.divider_line));
        rewardAdapter = new TaskRewardNormalAdapter(activity, new CplRewardCallback() {
            @Override
            public void onCplReward(TaskCplRewardEntity cplRewardEntity) {
                selectedEntity = cplRewardEntity;
                long currentTime = System.currentTimeMillis();
                // Measured from the last tap that sent a claim, because clickTime is updated only
                // in the claim branch.
                long subTime = currentTime - selectedEntity.clickTime;
                if (subTime < 3 * 1000L) {
                    selectedEntity.clickCount++;
                } else {
                    // Trace with taps 1 second apart: counts go 0, 1, 2, 3 and each of those taps
                    // sends a claim; the fifth tap reaches 4 and shows the dialog. While the
                    // dialog shows, clickTime stays put, so the next tap at least 3 seconds after
                    // the last claim resets the count to 0.
                    selectedEntity.clickCount = 0;
                }
                // More than three taps, each within 3 seconds of the last, opens the customer-service dialog
                if (selectedEntity.clickCount > 3) {
                    final MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage("如果您对领取结果有疑问，请联系客服哦！");
                    dialog.setButtons(new DialogButton(activity.getString(R.string.cancel), new ClickListener() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                }
                            }),
                            new DialogButton("立即联系客服", getResources().getColor(R.color.soft), new ClickListener() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                    ActivityLauncher.openKefuHelp(activity);
                                }
                            }));
                    // Skips showing the dialog on a finishing activity or when it is already up.
                    if (!activity.isFinishing() && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    selectedEntity.clickTime = currentTime;
                    receiveReward(cplRewardEntity);
                }
            }
        });
        recyclerView.setAdapter(rewardAdapter);
        // The loader runs only here; a loader assigned after the view is created is not run by
        // this class.
        viewCreated = true;
        if (loader != null) {
            loader.run();
        }
    }

    private void receiveReward(TaskCplRewardEntity entity) {
        String deviceId = YdApplication.getInstance().getPhoneDeviceId();
        // The loading indicator is shown before the request and dismissed in onComplete.
        showLoading(activity);
        HttpHelper.sendRequest(new RGetTaskCplRewardRequest(entity.adId, entity.stepId, deviceId, data),
                new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // Receivers registered for this action can refresh balances after
                                // the claim.
                                activity.sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
                                ToastUtil.showToast(activity, "领取成功");
                                rewardAdapter.markClaimed(entity);
                            } else {
                                ToastUtil.showToast(activity, result.msg);
                                // For code 80005 the host is cast to DetailCplActivity and its
                                // status helper is refreshed; with any other host the exception is
                                // caught and nothing more happens.
                                if (result.code == 80005) {
                                    try {
                                        ((DetailCplActivity) activity).statusHelper.refreshState();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(activity, "操作失败");
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(activity, "操作失败.");
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
