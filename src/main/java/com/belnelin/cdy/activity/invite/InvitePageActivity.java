/*
 * Lets the user pick a poster from a horizontal pager and share it through SharePresenter to one
 * of three targets. onCreate binds the views, creates the presenter, and waits for the pager's
 * first layout. It derives a page height from that layout and then calls onRefresh, which fetches
 * the posters. A successful response replaces shareList and pageViews with one inflated page per
 * poster and sizes the pages once from the first poster's aspect ratio. It then selects an index
 * and notifies the adapter. selectedIndex is shared by the page click handler, the loader and the
 * share buttons, which all read shareList.get(selectedIndex).
 */
package com.belnelin.cdy.activity.invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.task.ShareContentEntity;
import com.belnelin.cdy.helper.SharePresenter;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.invite.RGetShareLinkHaibaoRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.invite.ShareHaibaoResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

//分享页面
public class InvitePageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;

    private ViewPager viewPager;
    /**
     * Holds one inflated page per poster, index-aligned with shareList; the adapter reads both
     * lists at the same position.
     */
    private List<View> pageViews;

    private List<ShareContentEntity> shareList;//分享列表
    private SharePresenter shareManager;
    /**
     * selectedIndex of -1 means nothing is chosen yet; the first successful load moves it to 0.
     */
    private int pageWidth, pageHeight, selectedIndex = -1;
    /**
     * Limits sizing to the first successful response, so later refreshes keep the page size and
     * pager margins computed then.
     */
    private boolean sizeInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_page);
        onSetupData();

        shareManager = new SharePresenter(this, 2, shareListener);

        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that the measurement and the first fetch happen only once,
                // and not again when the loader later changes the pager's layout params.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Converts the measured pixel height to density-independent units and subtracts
                // 45: for example, 1200 px at density 3 gives 400 - 45 = 355.
                pageHeight = (int) (viewPager.getHeight() / DisplayUtil.getDensity(activity)) - 45;
                // The fetch waits until here because the sizing in loadSharePosters divides by,
                // and scales from, pageHeight.
                onRefresh();
            }
        });
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        // The pull gesture is disabled; loading starts from the layout callback instead.
        swipeRefresh.setEnabled(false);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.showBottomLine();
        titleView.setTitle("选择海报");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        pageViews = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.vp_data);
        viewPager.setPageMargin(DisplayUtil.dp2px(activity, 15));
        // Attached while pageViews is empty, so the pager shows no pages until posters arrive.
        viewPager.setAdapter(pagerAdapter);
        // Touches on the surrounding view are forwarded to the pager. The loader narrows the pager
        // with margins, and this forwarding lets swipes outside it still change pages.
        findViewById(R.id.rv_data).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        findViewById(R.id.ll_dcim).setOnClickListener(this);
        findViewById(R.id.ll_pyq).setOnClickListener(this);
        findViewById(R.id.ll_wx).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_dcim://图片
                // Each share button does nothing until a successful load. After one, selectedIndex
                // is at least 0, because the loader sets it before any poster is shown.
                if (shareList != null && shareList.size() > 0) {
                    shareManager.setContent(shareList.get(selectedIndex));
                    shareManager.share(6, 0);
                }
                break;
            case R.id.ll_pyq://朋友圈
                if (shareList != null && shareList.size() > 0) {
                    shareManager.setContent(shareList.get(selectedIndex));
                    shareManager.share(2, 0);
                }
                break;
            case R.id.ll_wx://好友
                if (shareList != null && shareList.size() > 0) {
                    shareManager.setContent(shareList.get(selectedIndex));
                    shareManager.share(1, 0);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        loadSharePosters();
    }

    @Override
    protected void onDestroy() {
        shareManager.checkBitmap();
        super.onDestroy();
    }

    /**
     * =============================== 适配器 ==================================
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // The count follows pageViews, which the loader replaces as a whole rather than
            // editing.
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // A guard for a call made before any posters are loaded.
            if (shareList == null || shareList.size() == 0)
                return null;
            ShareContentEntity entity = shareList.get(position);
            View view = pageViews.get(position);
            // The page gets its selection state from the entity, so a recreated page still shows
            // whether it is the chosen poster.
            view.setSelected(entity.isSelected());
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.iv_img);
            // Every page gets the same width and height, both derived from the first poster.
            DisplayUtil.setViewSize(activity, image, pageWidth, pageHeight);
            ImageLoader.loadImage(image, Uri.parse(shareList.get(position).fileUrl));
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the old choice in both the entity and its page view before marking
                    // the clicked one, so at most one poster is selected.
                    if (selectedIndex > -1) {
                        shareList.get(selectedIndex).setSelected(false);
                        pageViews.get(selectedIndex).setSelected(false);
                    }
                    v.setSelected(true);
                    shareList.get(position).setSelected(true);
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, since instantiateItem returns the view itself.
            return view == object;
        }
    };

    /**
     * =============================== 请求数据 ==================================
     */
    private void loadSharePosters() {
        // The dialog is closed in onComplete, which runs after both success and failure.
        showLoadingDialog(context);
        RGetShareLinkHaibaoRequest request = new RGetShareLinkHaibaoRequest(0);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, ShareHaibaoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                ShareHaibaoResult bResult = (ShareHaibaoResult) result;
                if (bResult != null && bResult.isSuccess() && bResult.data != null && bResult.data.size() > 0) {
                    // Only a successful, non-empty response replaces the lists; otherwise the
                    // posters already shown stay.
                    shareList = bResult.data;
                    pageViews = new ArrayList<View>();
                    LayoutInflater inflater = getLayoutInflater();
                    for (int i = 0; i < shareList.size(); i++) {
                        // Every entry gets shareType 1 before any of them can reach
                        // SharePresenter.setContent.
                        shareList.get(i).shareType = 1;
                        // Inflated without a parent; instantiateItem adds the page to the pager
                        // container itself.
                        View view = inflater.inflate(R.layout.page_invite_page, null);
                        pageViews.add(view);
                    }
                    if (!sizeInitialized) {
                        ShareContentEntity entity = shareList.get(0);
                        // Width comes from the first poster's aspect ratio at the measured height:
                        // for example, pageHeight 355 and a 750x1334 poster give 355*750/1334 =
                        // 199 with integer division.
                        pageWidth = pageHeight * entity.width / entity.height;
                        int maxPageWidth = DisplayUtil.getScreenWidth(activity) * 3 / 4;
                        // Width is capped at three quarters of the screen width. Height is then
                        // recomputed from the same ratio so the page keeps the poster's
                        // proportions: for example, a 1000x500 poster at height 355 wants 710, and
                        // on a 360-wide screen it is capped at 270, giving height 270*500/1000 =
                        // 135.
                        if (pageWidth > maxPageWidth) {
                            pageWidth = maxPageWidth;
                            pageHeight = pageWidth * entity.height / entity.width;
                        }
                        // The right margin is the screen width less 15 and the page width, and it
                        // is converted with dp2px. This narrows the pager to about one page plus
                        // its left margin.
                        int viewWidth = DisplayUtil.getScreenWidth(context) - 15 - pageWidth;
                        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(viewPager.getLayoutParams());
                        pagerParams.setMargins(DisplayUtil.dp2px(activity, 15), 0, DisplayUtil.dp2px(activity, viewWidth), 0);
                        viewPager.setLayoutParams(pagerParams);
                        sizeInitialized = true;
                    }
                    // The first successful load selects the first poster; later refreshes keep the
                    // index the user chose.
                    if (selectedIndex < 0)
                        selectedIndex = 0;
                    shareList.get(selectedIndex).setSelected(true);
                    // Makes the pager rebuild with the new page count.
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    // err1 covers a response that is unsuccessful or empty, while onFailed shows
                    // err0 for a request that failed outright.
                    ToastUtil.showToast(context, getResources().getString(R.string.err1));
                }

            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getResources().getString(R.string.err0));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
                endRefreshLoad();
            }
        });
    }

    /**
     * Receives share progress from SharePresenter: onDone shows the loading dialog, and the
     * failure, result and cancel callbacks hide it.
     */
    private StatusCallback shareListener = new StatusCallback() {
        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onFailed(String message) {
            ToastUtil.showToast(context, message);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String status, String message) {
            dismissLoadingDialog();
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 16450:
                    // getIntExtra returns -1 when the extra is missing, so only a positive option
                    // reaches share. It uses the content set by the most recent button click.
                    int option = data.getIntExtra("com.belnelin.cdy.key_data", -1);
                    if (option > 0)
                        shareManager.share(option, 0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
