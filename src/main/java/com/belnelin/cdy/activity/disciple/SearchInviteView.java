/*
 * Provides a keyword box and a search button that check the typed invitee ID and pass it to a
 * KeywordSearchListener. Every constructor inflates the layout into this view and wires the
 * button, so the view works whether it is created in code or from XML.
 */
package com.belnelin.cdy.activity.disciple;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.util.KeyboardUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

public class SearchInviteView extends LinearLayout {

    private Context context;

    private EditText keywordInput;
    private NoDoubleClickTextView searchButton;

    /**
     * Called without a null check, so it must be set before a valid search is clicked.
     */
    private KeywordSearchListener listener;
    public void setOnKeywordSearchListener(KeywordSearchListener listener) {
        this.listener = listener;
    }


    public interface KeywordSearchListener {
        void onSearch(String keyword);
    }

    public SearchInviteView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SearchInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchInviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.layout_search_invite, this);
        keywordInput = view.findViewById(R.id.et_keyword_layout_search_invite);
        searchButton = view.findViewById(R.id.tv_search_layout_search_invite);
        bindClick();
    }

    private void bindClick() {
        searchButton.setOnClickListener(view -> onSearchClicked(view));
    }

    private void onSearchClicked(View view) {
        // The text is trimmed first, so "  1234 " counts as 4 characters and is rejected by the
        // length check. Any entry of 5 or more characters passes.
        String keyword = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(context, "请输入徒弟ID");
        } else if (keyword.length() < 5) {
            ToastUtil.showToast(context, "请输入正确的徒弟ID（5位数及以上）");
        } else {
            KeyboardUtil.toggleKeyboard(context, keywordInput, true);
            listener.onSearch(keyword);
        }
    }

    /**
     * Only empties the box. It neither starts a search nor notifies the listener.
     */
    public void clearKeyword() {
        keywordInput.setText("");
    }

}
