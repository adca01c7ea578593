/*
 * Shows a user's invited apprentices as one list made of several kinds of row: an empty-state row,
 * a header with the valid-invitee count, a plain header, a search box, a footer, and one row per
 * apprentice. onCreateViewHolder maps each view type to a layout and holder. onBindViewHolder
 * calls that holder's bind with the item at the same position, so the items list also holds an
 * entry for each header, footer and search row. Actions leave the adapter through two listeners
 * set after construction: the search box sends keywords to SearchListener, and each apprentice
 * row's button calls InviteListener. The search view is kept in a field so resetSearch can clear
 * it.
 */
package com.belnelin.cdy.disciple;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.disciple.InviteApprenticeEntity;
import com.belnelin.cdy.activity.disciple.SearchInviteView;
import com.belnelin.cdy.adapter.BaseEntityAdapter;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * 邀请徒弟
 */
public class InviteApprenticeAdapter extends BaseEntityAdapter<InviteApprenticeEntity> {

    /**
     * Set when a search-row holder is created. It stays null until then, and afterwards points to
     * the newest search holder's view.
     */
    private SearchInviteView searchView;

    private Activity activity2;

    /**
     * Called by the search row without a null check, so it must be set before a keyword can be
     * submitted.
     */
    private SearchListener searchListener;

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    /**
     * Also called without a check by apprentice rows, so it must be set before any confirm button
     * can be tapped.
     */
    private InviteListener inviteListener;

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    public interface InviteListener {
        void onConfirm(int pos, InviteApprenticeEntity item);

        void onDetail(int pos, InviteApprenticeEntity item);
    }

    public InviteApprenticeAdapter(Activity activity) {
        super(activity);
        activity2 = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type here selects its own layout and holder; type 0 is the ordinary apprentice
        // row, and unknown types fall back to the base adapter.
        if (viewType == 50) {
            //无数据
            View view = inflater.inflate(R.layout.item_total_disciple_no_data, parent, false);
            NoDataViewHolder viewHolder = new NoDataViewHolder(view);
            return viewHolder;
        } else if (viewType == 51) {
            //有数据+邀请人数
            View view = inflater.inflate(R.layout.item_total_disciple_invite_num_header, parent, false);
            InviteNumHeaderViewHolder viewHolder = new InviteNumHeaderViewHolder(view);
            return viewHolder;
        } else if (viewType == 48) {
            //有数据
            View view = inflater.inflate(R.layout.item_total_disciple_head, parent, false);
            HeaderViewHolder viewHolder = new HeaderViewHolder(view);
            return viewHolder;
        } else if (viewType == 49) {
            //底部
            View view = inflater.inflate(R.layout.item_total_disciple_bottom, parent, false);
            BottomViewHolder viewHolder = new BottomViewHolder(view);
            return viewHolder;
        } else if (viewType == 52) {
            //搜索
            View view = inflater.inflate(R.layout.item_total_disciple_search, parent, false);
            SearchViewHolder viewHolder = new SearchViewHolder(view);
            return viewHolder;
        } else if (viewType == 0) {
            //数据
            View view = inflater.inflate(R.layout.item_total_disciple, parent, false);
            InviteItemViewHolder viewHolder = new InviteItemViewHolder(view);
            return viewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder classes are unrelated, so the order of the checks does not matter. Every
        // branch passes items.get(position), even to rows that ignore it.
        if (holder instanceof InviteItemViewHolder) {
            ((InviteItemViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof InviteNumHeaderViewHolder) {
            ((InviteNumHeaderViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof NoDataViewHolder) {
            ((NoDataViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).bind(items.get(position), position);
        } else {
            // Holders created by the base adapter are bound by it too.
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Does nothing until a search row has been created.
     */
    public void resetSearch(){
        if(searchView != null){
            searchView.clearKeyword();
        }
    }


    /**
     * One apprentice row: id, nickname, total income, join date and a button whose label, look and
     * action depend on confirmFlag.
     */
    public class InviteItemViewHolder extends RecyclerView.ViewHolder {
        private TextView userIdText;
        private TextView nicknameText;
        private NoDoubleClickTextView sureButton;
        private TextView moneyText;
        private TextView timeText;

        /**
         * Kept from the last bind so the click handler acts on the entity this holder currently
         * shows, not on an earlier one.
         */
        private InviteApprenticeEntity entity;

        public InviteItemViewHolder(View itemView) {
            super(itemView);
            userIdText = itemView.findViewById(R.id.tv_user_id);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            moneyText = itemView.findViewById(R.id.tv_money);
            timeText = itemView.findViewById(R.id.tv_time);
            sureButton = itemView.findViewById(R.id.tv_sure);
        }

        public void bind(InviteApprenticeEntity item, final int pos) {
            // A null item leaves the previous contents and listener in place.
            if (item != null) {
                this.entity = item;
                userIdText.setText("" +this.entity.sonUserId);
                nicknameText.setText(this.entity.nickName);
                // For example, totalIncome 12.5 shows "+12.5元".
                moneyText.setText("+" + this.entity.totalIncome + "元");
                timeText.setText(DateUtil.formatMonthDayDot(this.entity.createTime));
                // A confirmFlag of 0 shows the "确认" (confirm) label in white; any other value
                // shows "已确认" (confirmed) in the other color on the other background.
                if (this.entity.confirmFlag == 0) {
                    sureButton.setText("确认");
                    sureButton.setTextColor(Color.parseColor("#FFFFFF"));
                    sureButton.setBackgroundResource(R.drawable.shape_13c287_14);
                } else {
                    sureButton.setText("已确认");
                    sureButton.setTextColor(Color.parseColor("#F67A28"));
                    sureButton.setBackgroundResource(R.drawable.shape_f5f6fa_14);
                }
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pos is the position given at bind time and is passed on unchanged.
                        onSureClick(pos,view);
                    }
                });
            }
        }

        /**
         * Reads confirmFlag at tap time, not bind time. If the same entity object's flag changes
         * in place, the next tap goes to onDetail even before the row is rebound.
         */
        private void onSureClick(int pos, View view) {
            Logger.error("pos=======0", pos + "");
            if (this.entity.confirmFlag == 0) {
                inviteListener.onConfirm(pos, entity);
            } else {
                inviteListener.onDetail(pos, entity);
            }
        }
    }

    /**
     * Header showing validNumAll; tapping the block shows a toast that explains what counts as a
     * valid invitee.
     */
    public class InviteNumHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView validNumText;
        private LinearLayout validLayout;

        public InviteNumHeaderViewHolder(View itemView) {
            super(itemView);
            validNumText = itemView.findViewById(R.id.tv_valid);
            validLayout = itemView.findViewById(R.id.layout);
            // Set once in the constructor because the tip does not depend on the row's data.
            validLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showValidTip(view);
                }
            });
        }

        private void showValidTip(View view){
            ToastUtil.showToast(InviteApprenticeAdapter.this.activity,"有效人数：指邀请的徒弟中做了任务的人（含铜牌）");
        }

        public void bind(InviteApprenticeEntity item, int pos) {
            if (item != null) {
                // The block is made visible only when a non-null item is bound; until then, the
                // layout's own visibility applies.
                validLayout.setVisibility(View.VISIBLE);
                validNumText.setText("" + item.validNumAll);
            }
        }
    }

    /**
     * Static layout with no data; its empty bind lets onBindViewHolder treat every holder the same
     * way.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(InviteApprenticeEntity item, int pos) {
        }
    }

    /**
     * Static footer; bind does nothing.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(InviteApprenticeEntity item, int pos) {
        }
    }

    /**
     * Empty-state row; tapping its tip text closes the hosting activity.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
            TextView tipText = itemView.findViewById(R.id.tv_tu);
            tipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick(view);
                }
            });
        }

        public void bind(InviteApprenticeEntity item, int pos) {
        }

        private void onBackClick(View view){
            InviteApprenticeAdapter.this.activity.finish();
        }
    }

    /**
     * Search row; it binds no data and only forwards keywords.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public SearchViewHolder(View itemView) {
            super(itemView);
            // Stores this holder's view in the adapter's field, replacing any earlier one, so
            // resetSearch acts on the newest search row.
            searchView = itemView.findViewById(R.id.siv);
            searchView.setOnKeywordSearchListener(new SearchInviteView.KeywordSearchListener() {
                @Override
                public void onSearch(String keyword) {
                    search(keyword);
                }
            });
        }

        public void bind(InviteApprenticeEntity item, int pos) {

        }

        private void search(String keyword){
            searchListener.onSearch(keyword);

        }
    }

    /**
     * Ids are positions, so an id names a slot rather than an apprentice; inserting or removing
     * rows changes the ids of every later row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
