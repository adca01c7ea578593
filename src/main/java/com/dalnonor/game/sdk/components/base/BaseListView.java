/*
 * Abstract list widget that inflates a configured layout, sets a RecyclerView adapter over the
 * shared items list, and starts loading from its own constructor. Subclasses supply
 * getLoadDataTask and renderItem. The task gets a DataHandler whose setData, addPage and onError
 * update items, the adapter and the fail view, then call the onPageAdded and onPageFailed hooks
 * that BasePageListView overrides. Tapping the fail view runs the same load again.
 */
package com.dalnonor.game.sdk.components.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnonor.base.opensdk.ErrMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏中心的列表组件：加载 layout，取数据填进 recyclerView；失败时显示 loadFailView，点它重试。
 */
public abstract class BaseListView<T> extends FrameLayout {
    protected final View rootView;
    protected final RecyclerView recyclerView;
    protected final ViewConfigBuilder resIds;
    private final View loadFailView;
    /**
     * The adapter reads this list directly; DataHandler changes it and then notifies the adapter.
     */
    final List<T> items = new ArrayList<>();

    public BaseListView(Context context, AttributeSet attrs, ViewConfigBuilder config) {
        this(context, attrs, 0, config);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyle, ViewConfigBuilder config) {
        super(context, attrs, defStyle);
        resIds = config;
        // parseAttrs runs before inflation and before initUI, and the TypedArray is recycled right
        // after, so subclasses must copy what they need while inside parseAttrs.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, config.styleable, defStyle, 0);
        parseAttrs(context, typedArray);
        typedArray.recycle();
        // attachToRoot is true, so the returned view is this FrameLayout, and the lookups below
        // search the inflated children.
        rootView = LayoutInflater.from(context).inflate(config.layout, this, true);
        if (config.tag != null) {
            setTag(config.tag);
        }
        recyclerView = (RecyclerView) rootView.findViewById(config.recyclerView);
        loadFailView = rootView.findViewById(config.loadFailView);
        // The fail view starts hidden; onError shows it only when the list is empty.
        loadFailView.setVisibility(GONE);
        loadFailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        // initUI runs before the adapter is set and before the first load, so it can configure the
        // RecyclerView, e.g. its layout manager.
        initUI();
        recyclerView.setAdapter(new RecyclerView.Adapter<BaseViewHelper>() {
            @Override
            public BaseViewHelper onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHelper(LayoutInflater.from(parent.getContext()).inflate(resIds.itemLayout, parent, false));
            }

            @Override
            public void onBindViewHolder(BaseViewHelper holder, int position) {
                renderItem(holder, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Loading starts inside this constructor, so getLoadDataTask runs before any subclass
        // constructor body or field initializer.
        load();
    }

    void load() {
        getLoadDataTask().load(new DataHandler());
    }

    protected void initUI() {
    }

    protected void parseAttrs(Context context, TypedArray typedArray) {
    }

    protected abstract LoadDataTask getLoadDataTask();

    protected abstract void renderItem(BaseViewHelper helper, T item);

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity; the cast throws if the chain
     * ends at something other than a FragmentActivity.
     */
    public FragmentActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    protected void startActivity(Class<? extends Activity> activityClass) {
        getActivity().startActivity(new Intent(getActivity(), activityClass));
    }

    /** 取一次数据。 */
    public abstract class LoadDataTask {
        protected abstract void load(DataHandler handler);
    }

    /** 数据到了：setData 换掉整个列表，addPage 追加一页，onError 显示加载失败视图。 */
    public class DataHandler {
        /**
         * Clears items and then runs addPage, so null data leaves an empty but visible list.
         */
        public void setData(List<T> data) {
            items.clear();
            addPage(data);
        }

        /**
         * The fail view is hidden even for a null page, and the hook receives data as passed, null
         * included.
         */
        public void addPage(List<T> data) {
            loadFailView.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
            if (data != null) {
                items.addAll(data);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            onPageAdded(data);
        }

        public void onError(ErrMsg errMsg) {
            // If items are already shown, e.g. when page 3 fails, the list stays visible and only
            // the hook runs.
            if (items.isEmpty()) {
                recyclerView.setVisibility(GONE);
                loadFailView.setVisibility(VISIBLE);
            }
            onPageFailed();
        }
    }

    void onPageAdded(List<T> data) {
    }

    void onPageFailed() {
    }
}
