/*
 * Shows the user's invitees in a paged, pull-to-refresh list with an optional ID search, and lets
 * each row's confirm flag be toggled on the server. A refresh first fetches the summary to get
 * validInviteCount and then loads page 1. Reaching the bottom increments pageIndex and loads the
 * next page with the current keyword. The searching flag and keyword, set by search() or cleared
 * by onRefresh(), decide how each response becomes rows. clickedPosition and clickedEntity carry
 * the tapped row from the adapter callbacks into confirmInvite().
 */
package com.belnelin.cdy.activity.disciple;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.disciple.InviteApprenticeAdapter;
import com.belnelin.cdy.binding.TotalDiscipleBinding2;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.invite.RGetInviteApprenticeRequest;
import com.belnelin.cdy.http.request.invite.RGetInviteRecomRequest;
import com.belnelin.cdy.http.request.invite.SureInviteApprenticeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.invite.InviteApprenticeResult;
import com.belnelin.cdy.http.result.invite.InviteRecomResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 徒弟收益-总徒弟收益fragment
 */
public class TotalDiscipleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * clickedPosition is the adapter index of the last tapped row and is read when the confirm
     * response arrives. validInviteCount comes from the summary request and is copied into the
     * extra rows of types 51, 52 and 49.
     */
    private int clickedPosition, validInviteCount;
    private InviteApprenticeAdapter adapter;
    private InviteApprenticeEntity clickedEntity;
    /**
     * Created on first use in showConfirmDialog and reused afterwards.
     */
    private InviteConfirmDialog confirmDialog;
    /**
     * Backing list for page 1 only; later pages go straight to the adapter.
     */
    private List<InviteApprenticeEntity> invites;
    /**
     * Empty when not searching. It is passed as the nickname filter of every list request,
     * including bottom-scroll loads.
     */
    private String keyword = "";
    private TotalDiscipleBinding2 binding;
    /**
     * True from search() until the next onRefresh(); it selects the search branch when rows are
     * built.
     */
    private boolean searching;
    private int loadMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = TotalDiscipleBinding2.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because onRefresh touches the adapter and starts the first
        // load using pageSize.
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = binding.swipeRefresh;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        initList();
        initScrollListener();
        initAdapter();
        // Set after the adapter exists but before onViewCreated calls onRefresh, so the very first
        // request already asks for 20 rows.
        pageSize = 20;
    }

    private void initList() {
        invites = new ArrayList<>();
    }

    private void initScrollListener() {
        refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setOnScrollListener(new ScrollAnimationListener(refreshLayout) {
            @Override
            public void onReachBottom() {
                // A bottom-reached load is skipped when the adapter reports no more data or a
                // request is in flight. Otherwise pageIndex moves on, for example from 1 to 2, and
                // the current keyword is kept so paging continues within a search.
                if (adapter.isNoMore()) {
                    return;
                }
                if (!isLoading) {
                    pageIndex++;
                    loadInvites(keyword);
                }
            }
        });
    }

    private void initAdapter() {
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new InviteApprenticeAdapter(activity);
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);
        // Searches typed in the adapter's search row are routed to search().
        adapter.setSearchListener(keyword -> {
            search(keyword);
        });
        adapter.setInviteListener(new InviteApprenticeAdapter.InviteListener() {
            @Override
            public void onConfirm(int position, InviteApprenticeEntity entity) {
                // A direct confirm sends the toggle request at once, while onDetail below asks
                // first through the dialog. Both store the row beforehand because confirmInvite
                // reads these fields.
                Logger.error("pos=======1", "" + position);
                clickedPosition = position;
                clickedEntity = entity;
                confirmInvite();
            }

            @Override
            public void onDetail(int position, InviteApprenticeEntity entity) {
                Logger.error("pos=======2", "" + position);
                clickedPosition = position;
                clickedEntity = entity;
                showConfirmDialog();
            }
        });
    }

    private void search(String keyword) {
        // Starts a fresh search from page 1 without refetching the summary, so the extra rows
        // reuse the last validInviteCount. The loading dialog shown here is hidden in the list
        // request's onComplete.
        loadMode = 1;
        pageIndex = 1;
        searching = true;
        this.keyword = keyword;
        showLoading(activity);
        loadInvites(this.keyword);
    }

    @Override
    public void onRefresh() {
        // Clears all search state, including the adapter's, then reloads the summary before page 1
        // so that the count in the extra rows is current.
        loadMode = 2;
        pageIndex = 1;
        searching = false;
        keyword = "";
        adapter.resetSearch();
        loadRecomInfo();
    }

    private void loadRecomInfo() {
        RGetInviteRecomRequest request = new RGetInviteRecomRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, InviteRecomResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                InviteRecomResult res = (InviteRecomResult) result;
                if (res != null && res.success && res.data != null) {
                    validInviteCount = res.data.validNumAll;
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // On failure the count drops to 0 instead of keeping the previous value.
                validInviteCount = 0;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The list load is chained from onComplete rather than handleResult, so it runs
                // after the count has been stored or reset.
                stopRefresh();
                loadInvites(keyword);
            }
        });
    }

    private void loadInvites(String nickname) {
        // Page and size come from the shared pageIndex and pageSize fields, so callers must set
        // pageIndex before calling.
        RGetInviteApprenticeRequest request = new RGetInviteApprenticeRequest(pageIndex, pageSize, nickname);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, InviteApprenticeResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                InviteApprenticeResult res = (InviteApprenticeResult) result;
                if (res != null && res.isSuccess()) {
                    // Search results: page 1 rebuilds the list with the three extra rows in front
                    // even when nothing matched, so the header stays visible. Later pages are
                    // handed to the adapter to append.
                    if (searching) {
                        if (pageIndex == 1) {
                            invites.clear();
                            if (res.data != null && res.data.list != null && res.data.list.size() > 0) {
                                invites.addAll(res.data.list);
                            } else {
                                ToastUtil.showToast(activity, "无结果");
                            }
                            // These are inserted at indexes 0, 1 and 2 after the results are
                            // added, so server rows start at index 3. For example, 20 results give
                            // 23 rows.
                            invites.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 51));
                            invites.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 52));
                            invites.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, 0, 48));
                            adapter.setItemsWithLimit(invites, pageSize);
                        } else if (res.data != null && res.data.list != null) {
                            adapter.appendItemsIfLoaded(res.data.list, pageSize);
                        }
                    } else {
                        // Normal list: an empty page 1 switches to the empty layout. Otherwise the
                        // same three rows go in front and a type 49 row goes at the end, so 20
                        // results give 24 rows.
                        if (pageIndex == 1) {
                            if (res.data == null || res.data.list == null || res.data.list.size() == 0) {
                                showEmptyState();
                            } else {
                                invites.clear();
                                invites.addAll(res.data.list);
                                invites.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 51));
                                invites.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 52));
                                invites.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, 0, 48));
                                invites.add(new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 49));
                                adapter.setItemsWithLimit(invites, pageSize);
                            }
                        } else if (res.data != null && res.data.list != null) {
                            // Each later page also gets a trailing type 49 row and is passed to
                            // replacePageItems rather than appended.
                            res.data.list.add(new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 49));
                            adapter.replacePageItems(res.data.list, pageSize);
                        }
                    }

                } else {
                    // A non-success response on page 1 gets the same fallback as an empty result:
                    // a search keeps its header rows, and the normal list shows the empty layout.
                    if (searching) {
                        if (pageIndex == 1) {
                            invites.clear();
                            invites.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 51));
                            invites.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 52));
                            invites.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, 0, 48));
                            adapter.setItemsWithLimit(invites, pageSize);
                        }
                    } else {
                        if (pageIndex == 1) {
                            showEmptyState();
                        }
                    }
                    // Undoes the increment from onReachBottom so the same page is requested again.
                    // For example, a failed page 3 leaves pageIndex at 2, and the next bottom
                    // reach asks for 3 again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }

                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // A network failure is handled like a non-success response, including the page
                // rollback.
                if (searching) {
                    if (pageIndex == 1) {
                        invites.clear();
                        invites.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 51));
                        invites.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, validInviteCount, 52));
                        invites.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0f, 0, 48));
                        adapter.setItemsWithLimit(invites, pageSize);
                    }
                } else {
                    if (pageIndex == 1) {
                        showEmptyState();
                    }
                }
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are cleared here, because a load can start either from
                // pull-to-refresh or behind search()'s loading dialog.
                stopRefresh();
                dismissLoading();
            }
        });
    }

    /**
     * 加载空白页面
     */
    private void showEmptyState() {
        // Uses the same first two rows as a filled list, but type 50 as the third row and no
        // trailing type 49 row.
        invites.clear();
        invites.add(0, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validInviteCount, 51));
        invites.add(1, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, validInviteCount, 52));
        invites.add(2, new InviteApprenticeEntity(0, 0, "", 0, 0, 0, 0, 50));
        adapter.setItemsWithLimit(invites, pageSize);
    }

    private void confirmInvite() {
        Logger.error("pos=======3", "" + clickedPosition);
        showLoading(activity);
        if (clickedEntity != null) {
            // Sends the tapped row's user id with its current flag. The server's msg is shown
            // whether or not the request succeeded.
            SureInviteApprenticeRequest request = new SureInviteApprenticeRequest(clickedEntity.sonUserId, clickedEntity.confirmFlag);
            HttpHelper.sendRequest(request, new JsonResponseHandler(activity, BaseResult.class) {
                @Override
                public void handleResult(BaseResult result) {
                    super.handleResult(result);
                    if (result != null) {
                        ToastUtil.showToast(activity, result.msg);
                        if (result.isSuccess()) {
                            // On success the local flag at clickedPosition is flipped (1 becomes
                            // 0, any other value becomes 1), and only that row is rebound instead
                            // of reloading the list.
                            if (clickedEntity.confirmFlag == 1) {
                                adapter.getItems().get(clickedPosition).confirmFlag = 0;
                            } else {
                                adapter.getItems().get(clickedPosition).confirmFlag = 1;
                            }
                            Logger.error("pos=======4", "" + clickedPosition);
                            adapter.notifyItemChanged(clickedPosition);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    dismissLoading();
                }
            });
        }

    }

    private void showConfirmDialog() {
        Logger.error("pos=======5", "" + clickedPosition);
        // Built once. Its callback calls confirmInvite, which reads clickedPosition and
        // clickedEntity at that moment, so the reused dialog acts on the latest tapped row.
        if (confirmDialog == null) {
            confirmDialog = new InviteConfirmDialog(activity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    confirmInvite();
                }

                @Override
                public void onReloadEnd() {
                }
            });
        }
        // Showing is skipped while the activity is finishing or when the dialog is already open.
        if (!activity.isFinishing()) {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }

        // The dismiss listener is set again on every call and does nothing.
        confirmDialog.setOnDismissListener((dialog) -> onDialogDismissed(dialog));
    }

    private static void onDialogDismissed(DialogInterface dialog) {

    }

}
