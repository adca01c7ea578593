/*
 * Lists the game's guide entries in a vertical RecyclerView inside a fragment. The entries arrive
 * as a serializable list in the fragment arguments, read in onCreateView, and are handed to the
 * adapter in initViews, which onViewCreated calls once the root view exists.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.task.adapter.TaskCplGonglueAdapter;
import com.belnelin.cdy.entity.task.TaskCplGonglueEntity;

import java.util.List;

public class GameDesFragement extends BaseFragment {

    private RecyclerView recyclerView;
    private TaskCplGonglueAdapter adapter;
    private List<TaskCplGonglueEntity> entities;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_game_des, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // When the fragment has no arguments, entities stays null and that null is what
            // initViews passes to the adapter.
            entities = (List<TaskCplGonglueEntity>) args.getSerializable("com.belnelin.cdy.key_data");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Set only after initViews, so the flag means the list has been built.
        viewCreated = true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);

        adapter=new TaskCplGonglueAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItems(entities);
    }
}
