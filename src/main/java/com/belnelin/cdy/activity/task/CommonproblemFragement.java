/*
 * Inflates the static common-problems layout and marks the fragment's view as created. The only
 * work in initViews is the base class's.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;

public class CommonproblemFragement extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_commen_problem, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // viewCreated is set only after initViews, so BaseFragment logic that checks it sees fully
        // initialised views.
        viewCreated = true;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

}
