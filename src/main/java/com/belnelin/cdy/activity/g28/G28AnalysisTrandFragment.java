/*
 * Loads one page of up to 100 results for the type passed in the fragment arguments and shows them
 * as a trend table in a SmartTable. onViewCreated reads the type, then initViews configures the
 * table and its cell painter, then onRefresh resets paging and calls loadTrand. The response
 * becomes a list of G28TrandRow objects: a count row, then a label row, then one row per result
 * with that result's sum written into the matching n column. The painter picks each cell's colour
 * from values the table passes in and from whether the cell's text is empty, so a filled sum cell
 * differs from its blank neighbours.
 */
package com.belnelin.cdy.activity.g28;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bin.david.form.b.c_2;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.b_2;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.entity.g28.G28ResultEntity;
import com.belnelin.cdy.entity.g28.G28TrandRow;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28TrandRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28TrandResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class G28AnalysisTrandFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read once from the arguments in onViewCreated and sent with every trend request; a refresh
     * does not read it again.
     */
    private int type;

    private SmartTable table;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_g28_ani_trand, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle; a missing key yields 0.
        this.type = getArguments().getInt("com.belnelin.cdy.key_type");
        // initViews must run before onRefresh because the response handler writes into table,
        // which initViews looks up.
        initViews();
        this.onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is disabled, so in the shown code the only load is the onRefresh call
        // from onViewCreated.
        refreshLayout.setEnabled(false);

        table = (SmartTable) rootView.findViewById(R.id.v_table);
        table.setZoom(true, 2, 0.05f);

        b_2 conf = table.getConfig();
        conf.d(false);
        conf.c(false);
        conf.a(false);
        conf.b(false);

        // Cell background colours: header rows, then number columns grouped by range
        conf.a(new com.bin.david.form.b.b.a.b_2<c_2>() {
            @Override
            public void a(Canvas c, Rect rect, c_2 cInfo, Paint paint) {
                // The branches test only cInfo.b and cInfo.d.p(). Cells with b above 1 and p()
                // above 1 go down a ladder of ranges, where an empty cInfo.e picks the first
                // colour of the step and any text picks the second. For example p() = 15 reaches
                // the 12..19 step, p() = 25 the 20..29 step, and 30 to 35 each have their own
                // test.
                if (cInfo.b == 0) {
                    paint.setColor(Color.parseColor("#f0fff3"));
                } else if (cInfo.b == 1) {
                    paint.setColor(Color.parseColor("#ffcd5a"));
                } else if (cInfo.b > 1 && cInfo.d.p() > 1) {
                    if (cInfo.d.p() <= 11) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#fefcc3"));
                        else
                            paint.setColor(Color.parseColor("#342feb"));
                    } else if (cInfo.d.p() <= 19) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#ffffff"));
                        else
                            paint.setColor(Color.parseColor("#c41a1b"));
                    } else if (cInfo.d.p() <= 29) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#fefcc3"));
                        else
                            paint.setColor(Color.parseColor("#342feb"));
                    } else if (cInfo.d.p() == 30) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#ffffff"));
                        else
                            paint.setColor(Color.parseColor("#c41a1b"));
                    } else if (cInfo.d.p() == 31) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#ffffff"));
                        else
                            paint.setColor(Color.parseColor("#342feb"));
                    } else if (cInfo.d.p() == 32) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#ffffff"));
                        else
                            paint.setColor(Color.parseColor("#c41a1b"));
                    } else if (cInfo.d.p() == 33) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#ffffff"));
                        else
                            paint.setColor(Color.parseColor("#342feb"));
                    } else if (cInfo.d.p() == 34) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#ffffff"));
                        else
                            paint.setColor(Color.parseColor("#c41a1b"));
                    } else if (cInfo.d.p() == 35) {
                        if (TextUtils.isEmpty(cInfo.e))
                            paint.setColor(Color.parseColor("#ffffff"));
                        else
                            paint.setColor(Color.parseColor("#342feb"));
                    }
                } else if (cInfo.d.p() == 1) {
                    // Reached only for a p() of 1 when b is neither 0 nor 1.
                    paint.setColor(Color.parseColor("#fcde95"));
                }
                // The rectangle is drawn on every call; when no branch matched, for instance b
                // above 1 with p() of 0 or above 35, the paint keeps whatever colour it already
                // held.
                c.drawRect(rect, paint);
            }

            @Override
            public int a(c_2 cInfo) {
                // Uses the same b and p() test as the colour ladder, so text in those cells is
                // white and the text of every other cell is black.
                if (cInfo.b > 1 && cInfo.d.p() > 1) return getResources().getColor(R.color.white);
                return getResources().getColor(R.color.black);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1 with a page size of 100, so only the first 100 results are
        // requested; startPage mirrors pageIndex.
        pageIndex = 1;
        startPage = pageIndex;
        pageSize = 100;
        this.loadTrand();
    }

    private void loadTrand() {
        isLoading = true;
        RGetG28TrandRequest request = new RGetG28TrandRequest(pageIndex, pageSize, type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, G28TrandResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                G28TrandResult trandResult = (G28TrandResult) result;
                // A null result, a failed status or null data ends in the err0 toast and leaves
                // the table as it was; an empty list does the same through the inner else.
                if (trandResult != null && trandResult.isSuccess() && trandResult.data != null) {
                    if (trandResult.data.size() > 0) {

                        List<G28TrandRow> rowList = new ArrayList<>();

                        // 0..27: count per sum; 28..33: single, double, big, small, center, side
                        int[] nums = new int[34];

                        for (int i = 0; i < trandResult.data.size(); i++) {
                            G28ResultEntity trendRow = trandResult.data.get(i);
                            // sumn indexes nums directly, so each result's sum must lie in 0..27
                            // to land in its own per-sum slot. Each pair below is complementary:
                            // every row increments exactly one of single/double, big/small and
                            // center/side, so each pair adds up to the number of results.
                            nums[trendRow.sumn]++;
                            nums[28] += trendRow.isSingle() ? 1 : 0;
                            nums[29] += trendRow.isSingle() ? 0 : 1;
                            nums[30] += trendRow.isBig() ? 1 : 0;
                            nums[31] += trendRow.isBig() ? 0 : 1;
                            nums[32] += trendRow.isCenter() ? 1 : 0;
                            nums[33] += trendRow.isCenter() ? 0 : 1;
                        }

                        // The count row is added first, so it sits above the label row and the
                        // per-result rows. Example: sums 3, 3 and 14 give n3 = "2", n14 = "1" and
                        // "0" in every other n column.
                        G28TrandRow sumRow = new G28TrandRow();
                        sumRow.qiStr = "出现次数";
                        // Fields n0..n27 are set by name
                        for (int i = 0; i < 28; i++) {
                            try {
                                // Reflection needs a public field named n0..n27 on G28TrandRow;
                                // any lookup or access failure is swallowed, leaving that column
                                // unset instead of aborting the whole table.
                                sumRow.getClass().getField("n" + i).set(sumRow, nums[i] + "");
                            } catch (Exception e) {
                            }
                        }
                        sumRow.nsingle = nums[28] + "";
                        sumRow.ndouble = nums[29] + "";
                        sumRow.nbig = nums[30] + "";
                        sumRow.nsmall = nums[31] + "";
                        sumRow.ncenter = nums[32] + "";
                        sumRow.nside = nums[33] + "";
                        rowList.add(sumRow);

                        // Label row: each n column shows its own index, and the last six columns
                        // get the same single-character labels that the data rows use as marks.
                        G28TrandRow tagRow = new G28TrandRow();
                        tagRow.qiStr = "期号";
                        for (int i = 0; i < 28; i++) {
                            try {
                                tagRow.getClass().getField("n" + i).set(tagRow, i + "");
                            } catch (Exception e) {
                            }
                        }
                        tagRow.nsingle = "单";
                        tagRow.ndouble = "双";
                        tagRow.nbig = "大";
                        tagRow.nsmall = "小";
                        tagRow.ncenter = "中";
                        tagRow.nside = "边";
                        rowList.add(tagRow);

                        for (int i = 0; i < trandResult.data.size(); i++) {
                            G28ResultEntity trendRow = trandResult.data.get(i);
                            G28TrandRow row = new G28TrandRow();
                            // Only the column named after this result's sum is filled, with the
                            // sum itself; for example sumn 14 sets n14 to "14" and the other 27 n
                            // columns keep their defaults.
                            row.qiStr = trendRow.qi + "";
                            try {
                                row.getClass().getField("n" + trendRow.sumn).set(row, trendRow.sumn + "");
                            } catch (Exception e) {
                            }
                            // Each pair gets exactly one non-empty mark, matching the counts
                            // summed into nums[28..33].
                            row.nsingle = trendRow.isSingle() ? "单" : "";
                            row.ndouble = trendRow.isSingle() ? "" : "双";
                            row.nbig = trendRow.isBig() ? "大" : "";
                            row.nsmall = trendRow.isBig() ? "" : "小";
                            row.ncenter = trendRow.isCenter() ? "中" : "";
                            row.nside = trendRow.isCenter() ? "" : "边";
                            rowList.add(row);
                        }

                        // Called once with the full list, count row and label row included.
                        table.a(rowList);

                    } else {
                        ToastUtil.showToast(activity, getString(R.string.err0));
                    }
                } else {
                    ToastUtil.showToast(activity, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                // A failed request shows err1, a different message from err0 used for a bad or
                // empty response.
                ToastUtil.showToast(activity, getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                // Completion hook for the request; the refresh indicator is stopped here rather
                // than in handleResult or onFailed.
                stopRefresh();
            }
        });
    }
}
