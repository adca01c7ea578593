/*
 * Base RecyclerView adapter that owns the item list, the inflater and the host activity for the
 * concrete list adapters, and draws the marker rows shared by all of them. Each row's view type
 * comes from its entity's getViewType. Subclasses build and bind their own view types and hand
 * every other type back here, where type 2 gets the loading-more layout and type 6 the no-more
 * layout. The paging methods load a first page, then append later pages after dropping a trailing
 * marker, and add a new marker from AppHelper. noMore records whether the last page was shorter
 * than the limit.
 */
package com.belnelin.cdy.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.BaseEntity;
import com.belnelin.cdy.manager.AppHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEntityAdapter<T extends BaseEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ContentSource {

    /**
     * Public flag that setItems clears; nothing else in this class sets it.
     */
    public boolean pending;
    /**
     * Self-reference that the anonymous updateHandler uses as the target for DiffUtil updates.
     */
    private BaseEntityAdapter adapter;
    protected List<T> items;
    protected LayoutInflater inflater;
    public Activity activity;
    /**
     * Set when a page came back short or the caller said no more data remains. Only
     * setItemsWithLimit and replaceItems set it back to false.
     */
    private boolean noMore;

    protected BaseEntityAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        items = new ArrayList<>();
        adapter = this;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public List<T> getItems() {
        // When items is null, returns a new empty list that is not stored. Otherwise returns the
        // live list, so any change a caller makes to it bypasses the adapter's notifications.
        return items == null ? new ArrayList<T>() : items;
    }



    /**
     * Copies the given elements into the existing list, so later changes to the argument do not
     * reach the adapter; a null argument makes addAll throw.
     */
    public void setItems(List<T> items) {
        pending = false;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItem(T item) {
        this.items.clear();
        this.items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is announced, so RecyclerView shifts the existing rows down by one instead
     * of redrawing them.
     */
    public void insertItemFirst(T item) {
        this.items.add(0, item);
        notifyItemInserted(0);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Positions outside 0 to size-1 are ignored rather than throwing.
     */
    public void removeItem(int position) {
        if (items == null) {
            return;
        }
        if (items.size() <= 0) {
            return;
        }
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // The empty and null checks give the same result as size(); a null list counts as zero
        // rows.
        if (items == null) {
            return 0;
        }
        if (items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    /**
     * First-page load. With limit 20, a page of 20 gives 21 rows, with a trailing marker from
     * createEntityType2, and noMore stays false. A page of 15 gives 15 rows with no marker at all
     * and sets noMore.
     */
    public void setItemsWithLimit(List<T> items, int limit) {
        noMore = false;
        this.items.clear();
        this.items.addAll(items);
        if (items.size() >= limit) {
            this.items.add(AppHelper.getInstance().createEntityType2());
        } else {
            noMore = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list as the adapter's own list without copying it, then adds a
     * createEntityType2 marker to it when more data remains. The caller's list therefore changes
     * too.
     */
    public void replaceItems(List<T> data, boolean isNoMore) {
        noMore = false;
        items = data;
        if (!isNoMore) {
            items.add(AppHelper.getInstance().createEntityType2());
        } else {
            noMore = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Example with limit 20, starting from 20 rows plus a trailing marker: the marker at index 20
     * is removed and announced, and startIndex becomes 20. A full page of 20 then adds rows 20 to
     * 39 plus a createEntityType2 marker at 40, and 21 insertions are announced. A page of 5
     * instead adds a createEntityType6 marker and sets noMore.
     */
    public void appendItemsWithLimit(List<T> items, int limit) {
        // drop a trailing loading-more / no-more marker before appending
        if (this.items != null) {
            if (this.items.size() > 0) {
                if (this.items.get(this.items.size() - 1).isTypeNoMore() || this.items.get(this.items.size() - 1).isTypeLoadingMore()) {
                    final int lastIndex = this.items.size() - 1;
                    this.items.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                }
            }
        }

        final int startIndex = this.items.size();
        this.items.addAll(items);
        if (items.size() >= limit) {
            this.items.add(AppHelper.getInstance().createEntityType2());
        } else {
            this.items.add(AppHelper.getInstance().createEntityType6());
            noMore = true;
        }
        // The +1 counts the single marker added after the page.
        notifyItemRangeInserted(startIndex, items.size() + 1);
    }

    /**
     * Same flow as appendItemsWithLimit, but the caller decides: isRemainder true ends the list
     * with the createEntityType6 marker and sets noMore, and false adds the createEntityType2
     * marker.
     */
    public void appendItemsWithFlag(List<T> items, boolean isRemainder) {
        if (this.items != null) {
            if (this.items.size() > 0) {
                if (this.items.get(this.items.size() - 1).isTypeNoMore() || this.items.get(this.items.size() - 1).isTypeLoadingMore()) {
                    final int lastIndex = this.items.size() - 1;
                    this.items.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                }
            }
        }

        final int startIndex = this.items.size();
        this.items.addAll(items);
        if (!isRemainder) {
            this.items.add(AppHelper.getInstance().createEntityType2());
        } else {
            this.items.add(AppHelper.getInstance().createEntityType6());
            noMore = true;
        }
        notifyItemRangeInserted(startIndex, items.size() + 1);
    }

    /**
     * Plain append with no marker handling, so any trailing marker stays in place and the new
     * items follow it.
     */
    public void appendItems(List<T> items) {
        final int startIndex = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(startIndex, items.size());
    }

    /**
     * Same as appendItemsWithLimit, except that nothing is appended when the list is empty after
     * the marker is removed; this method only extends a list that already holds items.
     */
    public void appendItemsIfLoaded(List<T> items, int limit) {
        if (this.items != null) {
            if (this.items.size() > 0) {
                if (this.items.get(this.items.size() - 1).isTypeNoMore() || this.items.get(this.items.size() - 1).isTypeLoadingMore()) {
                    final int lastIndex = this.items.size() - 1;
                    this.items.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                }
            }
        }

        if (this.items != null) {
            if (this.items.size() > 0) {
                final int startIndex = this.items.size();
                this.items.addAll(items);
                if (items.size() >= limit) {
                    this.items.add(AppHelper.getInstance().createEntityType2());
                } else {
                    this.items.add(AppHelper.createEntityType6());
                    noMore = true;
                }
                notifyItemRangeInserted(startIndex, items.size() + 1);
            }
        }
    }

    /**
     * Replaces the last page's tail: after the trailing marker goes, the last remaining row is
     * removed as well before the new page is appended. With 20 items plus a marker, both removals
     * leave 19 items, and the new page starts at index 19.
     */
    public void replacePageItems(List<T> items, int limit) {
        if (this.items != null) {
            if (this.items.size() > 0) {
                if (this.items.get(this.items.size() - 1).isTypeNoMore() || this.items.get(this.items.size() - 1).isTypeLoadingMore()) {
                    final int lastIndex = this.items.size() - 1;
                    this.items.remove(lastIndex);
                    notifyItemRemoved(lastIndex);
                }
            }
        }

        if (this.items != null) {
            if (this.items.size() > 0) {
                this.items.remove(this.items.size() - 1);
                // Called after the removal, so size() equals the index of the row just removed.
                notifyItemRemoved(this.items.size());
                final int startIndex = this.items.size();
                this.items.addAll(items);
                if (items.size() >= limit) {
                    this.items.add(AppHelper.getInstance().createEntityType2());
                } else {
                    this.items.add(AppHelper.createEntityType6());
                    noMore = true;
                }
                notifyItemRangeInserted(startIndex, items.size() + 1);
            }
        }
    }

    /**
     * Only view types 2 and 6 are built here, and any other type returns null. A subclass must
     * therefore create its own types before delegating.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            final View itemView = inflater.inflate(R.layout.item_loading_more, parent, false);
            return new LoadingMoreViewHolder(itemView);
        } else if (viewType == 6) {
            final View itemView = inflater.inflate(R.layout.item_no_more, parent, false);
            return new NoMoreViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read before the holder checks; no binding is needed for the loading-more
        // holder.
        final T item = getItem(position);
        if (holder instanceof NothingViewHolder) {
            final NothingViewHolder nothingViewHolder = (NothingViewHolder) holder;
            nothingViewHolder.textView.setText(item.getNothingText());
            // Sizes the container through DisplayUtil from the screen width and the item's
            // getNothingHeightDp value.
            DisplayUtil.setHeightByDesign(activity, nothingViewHolder.container, DisplayUtil.getScreenWidth(activity), item.getNothingHeightDp());
            nothingViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hook that subclasses override; it does nothing in this class.
                    onNothingClick();
                }
            });
        }
        else if (holder instanceof LoadingMoreViewHolder) {
        }
        else if (holder instanceof FirstLoadViewHolder) {
            final FirstLoadViewHolder firstLoadViewHolder = (FirstLoadViewHolder) holder;
            DisplayUtil.setHeightByDesign(activity, firstLoadViewHolder.container, DisplayUtil.getScreenWidth(activity), item.getFirstLoadHeightDp());
        }
        else if (holder instanceof EmptyViewHolder) {
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFirstLoadClick();
                }
            });
        }
    }

    /**
     * Runs on the main looper, so a DiffUtil.DiffResult sent in a message with what 0 from any
     * thread is applied to this adapter on the UI thread. Other what values are ignored.
     */
    private Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                final DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) msg.obj;
                diffResult.dispatchUpdatesTo(adapter);
            }
        }
    };

    public static class LoadingMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadingMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {
        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FirstLoadViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;

        protected FirstLoadViewHolder() {
            super(null);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;

        protected EmptyViewHolder() {
            super(null);
        }
    }

    public static class NothingViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView textView;

        protected NothingViewHolder() {
            super(null);
        }
    }

    /**
     * Empty hooks for the nothing-text and empty-container clicks; subclasses override them to
     * react.
     */
    protected void onNothingClick() {
    }

    protected void onFirstLoadClick() {
    }
}
