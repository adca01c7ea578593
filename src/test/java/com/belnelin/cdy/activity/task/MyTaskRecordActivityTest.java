/*
 * Checks the task record screen, opened through ActivityLauncher.openMyTaskRecord. It shows the
 * medal totals from getExNumByType and the paged reward list from getExList. A date label sits
 * over the first record of each day and is hidden on later records of that day. Rows are read
 * through row(), which scrolls first so positions off the screen get bound. Separate tests cover
 * an empty first page and an empty later page that follows a full one.
 */
package com.belnelin.cdy.activity.task;

import static com.belnelin.cdy.host.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.TabsHost;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.jaltetix.comm_dealer.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The medal totals and the reward records, a date label over the first record of each day. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskRecordActivityTest {
    private static final long DAY1 = 1765794000000L;
    /**
     * DAY2 is exactly 86400000 ms, one day, before DAY1, so the two records fall on different
     * dates.
     */
    private static final long DAY2 = DAY1 - 86400000L;

    private StandInServer server;
    private Activity records;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        // jin, yin and tong fill tv_gold, tv_yin and tv_tong; the answer is shared by every test.
        server.put("experience/getExNumByType", "{\"success\":true,\"code\":200,\"msg\":\"成功\","
                + "\"data\":{\"list\":[],\"jin\":4,\"yin\":0,\"tong\":7}}");
    }

    private void open() {
        ActivityLauncher.openMyTaskRecord(Robolectric.buildActivity(Activity.class).setup().get());
        records = Host.launch(Host.nextActivity()).get();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes RecyclerView bind the position, so TabsHost.row finds a view even
        // far down the list.
        list.scrollToPosition(position);
        return TabsHost.row(list, position);
    }

    @Test
    public void records_showTotalsAndADateLabelPerDay() {
        server.put("aid/playing/getExList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"list\":["
                + "{\"id\":1,\"title\":\"快读小说\",\"reward\":0.4,\"vipReward\":0.1,\"totalEarn\":1.5,\"createTime\":" + DAY1 + "},"
                + "{\"id\":2,\"title\":\"天天记账\",\"reward\":1.0,\"totalEarn\":1.5,\"createTime\":" + (DAY1 + 60000) + "},"
                + "{\"id\":3,\"title\":\"星际争霸\",\"reward\":2.0,\"totalEarn\":2.0,\"createTime\":" + DAY2 + "}]}}");
        open();

        // The totals load asynchronously, so the wait is on one of them before the rest are read.
        assertTrue(Host.idleUntil(() -> "7".equals(text(records, R.id.tv_tong)), 5000));
        assertEquals("4", text(records, R.id.tv_gold));
        assertEquals("0", text(records, R.id.tv_yin));
        RecyclerView list = records.findViewById(R.id.rv_data);
        View first = row(list, 0);
        assertEquals("快读小说", text(first, R.id.tv_title));
        // The amount is reward plus vipReward, 0.4 + 0.1 = "+0.50", and the unit sits in a sibling
        // view.
        assertEquals("+0.50", text(first, R.id.tv_money));
        assertNotNull(DialogTexts.find((View) first.findViewById(R.id.tv_money).getParent(), "元"));
        assertEquals(DateUtil.formatDate(DAY1), text(first, R.id.tv_date));
        // totalEarn 1.5 appears as "赚了1.50元" on the day's first record only.
        assertEquals("赚了1.50元", text(first, R.id.tv_price));
        // The second record shares the first one's day, so its date header is gone and its day
        // total is not shown.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_top).getVisibility());
        assertFalse(row(list, 1).findViewById(R.id.tv_price).isShown());
        assertEquals(DateUtil.formatDate(DAY2), text(row(list, 2), R.id.tv_date));
    }

    @Test
    public void noRecords_showsTheEmptyState() {
        server.put("aid/playing/getExList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"list\":[]}}");
        open();

        assertTrue(Host.idleUntil(() -> records.findViewById(R.id.ll_nothing).getVisibility() == View.VISIBLE, 5000));
        assertEquals("暂无任务记录～", text(records, R.id.tv_nothing_text));
    }

    @Test
    public void emptyNextPage_keepsTheRecordsShown() {
        StringBuilder page = new StringBuilder();
        // Builds 50 records, each a minute earlier than the one before, as one full first page.
        for (int i = 1; i <= 50; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"title\":\"任务").append(i)
                    .append("\",\"reward\":0.4,\"totalEarn\":0.4,\"createTime\":").append(DAY1 - i * 60000L).append("}");
        }
        server.put("aid/playing/getExList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"list\":[" + page + "]}}");
        open();
        RecyclerView list = records.findViewById(R.id.rv_data);
        // 51 is the 50 records plus one more item the adapter adds.
        assertTrue(Host.idleUntil(() -> list.getAdapter().getItemCount() == 51, 5000));

        // The empty answer is put before scrolling, so the next request gets it.
        server.put("aid/playing/getExList", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{\"list\":[]}}");
        // Scrolling to the last item triggers the request for the second page.
        list.scrollToPosition(50);
        assertTrue(Host.idleUntil(() -> "2".equals(server.last("aid/playing/getExList").params.get("pageNum")), 5000));
        // A fixed idle gives the empty answer time to be applied before the checks, since nothing
        // visible changes to wait on.
        Host.idle(500);

        // An empty later page must neither show the empty state nor clear the records already
        // loaded.
        assertFalse(records.findViewById(R.id.ll_nothing).isShown());
        assertEquals("任务1", text(row(list, 0), R.id.tv_title));
    }
}
