/*
 * Loads the first page of up to ten inviters and shows them in a list, or leaves an empty
 * placeholder showing. onViewCreated calls initViews before loadData, because the response handler
 * writes to the adapter and views that initViews looks up. The placeholder is swapped for the data
 * view only when the response succeeds and carries at least one entry. A link to MyInviteActivity
 * stays hidden until that happens.
 */
package com.belnelin.cdy.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.invite.InviteIncomeAdapter;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.invite.RGetMyInviteInviterRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.invite.MyInviteInviterResult;
import com.belnelin.cdy.util.HttpHelper;

//我的邀请人
public class InviteInviterFragment extends BaseFragment {

    //界面控件
    private RecyclerView recyclerView;
    private InviteIncomeAdapter adapter;

    private View dataView, emptyView;

    private TextView myInviteView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is the base class field; initViews finds every child through it, so it must be
        // set here before onViewCreated runs.
        rootView = inflater.inflate(R.layout.fragment_invite_inviter, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化布局
        initViews();

        //加载数据
        loadData();
    }

    //初始化布局
    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_invite_inviter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InviteIncomeAdapter(activity);
        recyclerView.setAdapter(adapter);

        dataView = rootView.findViewById(R.id.v_data);
        emptyView = rootView.findViewById(R.id.v_nothing);

        // The fragment starts in the empty state, so a failed or empty response needs no handling
        // of its own: the placeholder simply stays.
        dataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        myInviteView = (TextView) rootView.findViewById(R.id.tv_my_invite);
        // Hidden until loadData receives at least one inviter.
        myInviteView.setVisibility(View.GONE);
        // The fragment is the listener, and onClick tells targets apart by view id.
        myInviteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_invite://我邀请的人
                startActivity(new Intent(activity, MyInviteActivity.class));
                break;
        }
    }

    /**=============================== 请求数据接口 ==================================*/
    private void loadData() {
        // Only page 1 with a page size of 10 is requested; this fragment never asks for later
        // pages.
        RGetMyInviteInviterRequest request = new RGetMyInviteInviterRequest(1, 10);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), MyInviteInviterResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                MyInviteInviterResult bResult = (MyInviteInviterResult) result;
                if (bResult != null && bResult.isSuccess() && bResult.data != null && bResult.data.size() > 0) {
                    adapter.setItems(bResult.data);

                    if (bResult.data.size() > 0) {
                        myInviteView.setVisibility(View.VISIBLE);
                    }

                    dataView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }

            // Left empty because this fragment opens no loading indicator that would need closing.
            @Override
            public void onComplete() {
            }
        });
    }
}
