/*
 * Shows welfare activities. onViewCreated parses the activity list from the key_data argument with
 * Gson. initViews then attaches a FuliActivityAdapter and asks AppHelper for one config string.
 * The list is shown only from that request's callback. A loaded non-empty string first builds a
 * tip with an icon, a colored start and a link that opens the award page; onFinished hides the
 * tip.
 */
package com.belnelin.cdy.xianwan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.binding.TaskFuliBinding;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.ClickableLinkSpan;
import com.belnelin.cdy.xianwan.entity.XianwanBaseResult;

import java.util.List;

public class XianwanTaskFuliFragment extends BaseFragment {
    private TaskFuliBinding binding;
    private FuliActivityAdapter adapter;
    private String argsJson;
    private List<XianwanBaseResult.ActivityList> activityList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = TaskFuliBinding.inflate(LayoutInflater.from(activity));
        return binding.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        //获取传递过来的数据
        argsJson = getArguments().getString("com.belnelin.cdy.key_data");
        Gson gson = new Gson();
        activityList = gson.fromJson(argsJson, new TypeToken<List<XianwanBaseResult.ActivityList>>() {
        }.getType());
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new FuliActivityAdapter(activity);
        binding.recyclerView.setAdapter(adapter);


        // Nothing is listed until one of these callback methods runs, since both call
        // showActivities.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"xianwan_welfareActivity_comment"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                binding.tipLayout.setVisibility(View.GONE);
                showActivities(activityList);
            }

            @Override
            public void onStringsLoaded(List<String> list) {
                // Only the first string is used. When it is empty, the tip keeps its layout state
                // and only the list is shown.
                if (StringUtil.isNotEmpty(list.get(0))) {
                    binding.tipLayout.setVisibility(View.VISIBLE);
                    // Layout: one icon placeholder, the config text, three spaces, then the link
                    // label. For example, config "abc" gives "aabc   先去看看>>>".
                    String contentText = "a" + list.get(0) + "   先去看看>>>";
                    SpannableString text = new SpannableString(contentText);
                    // Colors characters 0 to 3, which are the icon placeholder plus the first
                    // three characters of the config text.
                    text.setSpan(new ForegroundColorSpan(Color.parseColor("#9561ED")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The click span covers the last 7 characters, which is exactly the link
                    // label. The cast requires the hosting activity to be
                    // TaskDetailXanWanActivity.
                    text.setSpan(new ClickableLinkSpan(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TaskDetailXanWanActivity) activity).openAwardPage();
                        }
                    }), text.toString().length() - "先去看看>>>".length(), text.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The return value is not used; the same SpannableString object is what
                    // tipText receives below.
                    StringUtil.setImageSpan(activity, text, text.toString().substring(0, 1), R.mipmap.ic_task_tixing, DisplayUtil.dpToPx(activity, 14), DisplayUtil.dpToPx(activity, 20));
                    binding.tipText.setText(text);
                    // LinkMovementMethod lets the clickable span receive taps.
                    binding.tipText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                showActivities(activityList);
            }
        });

    }

    /**
     * Null or empty data, or a call made before initViews sets adapter, leaves the list unchanged.
     */
    public void showActivities(List<XianwanBaseResult.ActivityList> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        if (adapter == null) {
            return;
        }
        adapter.setItems(data);
    }
}
