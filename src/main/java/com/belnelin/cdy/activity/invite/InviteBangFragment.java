/*
 * Shows an invite ranking list: onViewCreated binds the views, then sends one
 * RGetInviteBangRequest with arguments 1 and 10. The empty placeholder is visible by default. It
 * is swapped for the data view only when the response is successful and non-empty, so failed or
 * empty responses leave the placeholder in place.
 */
package com.belnelin.cdy.activity.invite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.invite.InviteBangAdapter;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.invite.RGetInviteBangRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.invite.InviteBangResult;
import com.belnelin.cdy.util.HttpHelper;

/**
 * 邀请排行榜
 */

public class InviteBangFragment extends BaseFragment {

    private RecyclerView rvIncome;
    private InviteBangAdapter incomeAdapter;

    private View dataView, emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is kept so initViews can look up its children.
        rootView = inflater.inflate(R.layout.fragment_invite_bang, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before the request, because the response callback writes to the
        // adapter and views.
        initViews();
        loadBangList();
    }

    @Override
    protected void initViews() {
        super.initViews();

        rvIncome = (RecyclerView) rootView.findViewById(R.id.rv_invite_income);
        rvIncome.setNestedScrollingEnabled(false);
        rvIncome.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvIncome.setLayoutManager(layoutManager);
        incomeAdapter = new InviteBangAdapter(activity);
        rvIncome.setAdapter(incomeAdapter);

        dataView = rootView.findViewById(R.id.v_data);
        emptyView = rootView.findViewById(R.id.v_nothing);

        // Starts in the empty state; loadBangList switches to the data view when data arrives.
        dataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void loadBangList() {
        HttpHelper.sendRequest(new RGetInviteBangRequest(1, 10), new JsonResponseHandler(getContext(),InviteBangResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                InviteBangResult bangResult = (InviteBangResult) result;
                // A null, failed or empty result changes nothing.
                if (bangResult != null && bangResult.isSuccess() && bangResult.data != null && bangResult.data.size() > 0) {
                    incomeAdapter.setItems(bangResult.data);
                    dataView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
