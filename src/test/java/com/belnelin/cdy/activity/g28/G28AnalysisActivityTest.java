/*
 * Opens G28AnalysisActivity for type 2 and waits for the statistics fragment to list five results.
 * It then switches to the trend tab and reads the table view's private rows list through
 * reflection. The first row holds counts over the draws, and later rows name single draws.
 */
package com.belnelin.cdy.activity.g28;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.g28.G28TrandRow;
import com.belnelin.cdy.host.DialogTexts;
import com.belnelin.cdy.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The results tab lists the draws; the trend tab counts them by sum, odd, big and middle. */
@RunWith(RobolectricTestRunner.class)
public class G28AnalysisActivityTest {

    @Test
    public void resultsListed_trendCounted() throws Exception {
        Host.loggedIn();
        Activity analysis = Host.launch(new Intent(RuntimeEnvironment.getApplication(), G28AnalysisActivity.class)
                .putExtra("com.belnelin.cdy.key_type", 2)).get();
        RecyclerView results = Host.fragment(analysis, G28AnalysisStaticFragment.class).getView().findViewById(R.id.rv_data);
        // Five rows match the five draws whose sums are listed below.
        assertTrue(Host.idleUntil(() -> results.getAdapter().getItemCount() == 5, 10000));

        assertNotNull(DialogTexts.find(analysis.findViewById(R.id.ll_statis), "统计"));
        DialogTexts.click(analysis.findViewById(R.id.ll_trand), "走势");
        // The trend fragment's view appears only after the tab click, so it is waited for. This
        // wait is not asserted; a missing view fails on the next line instead.
        Host.idleUntil(() -> Host.fragment(analysis, G28AnalysisTrandFragment.class) != null
                && Host.fragment(analysis, G28AnalysisTrandFragment.class).getView() != null, 2000);
        Object table = Host.fragment(analysis, G28AnalysisTrandFragment.class).getView().findViewById(R.id.v_table);
        // The table keeps its rows in a private field named rows, so renaming that field breaks
        // this test.
        Field rowsField = table.getClass().getDeclaredField("rows");
        rowsField.setAccessible(true);
        // The rows list fills asynchronously, so its size is polled until it reaches seven.
        assertTrue(Host.idleUntil(() -> rows(rowsField, table).size() == 7, 5000));

        // the draws' sums are 15, 8, 21, 13, 10
        G28TrandRow counts = rows(rowsField, table).get(0);
        assertEquals("出现次数", counts.qiStr);
        // Only one of the sums 15, 8, 21, 13 and 10 equals 15, so n15 is 1. Three of them (15, 21
        // and 13) are odd, so nsingle is 3.
        assertEquals("1", counts.n15);
        assertEquals("3", counts.nsingle);
        assertEquals("2", counts.nbig);
        assertEquals("3", counts.ncenter);
        // Draw rows carry their round number in qiStr, the same field the counts row uses for its
        // label.
        assertEquals("1002", rows(rowsField, table).get(2).qiStr);
    }

    @SuppressWarnings("unchecked")
    private static List<G28TrandRow> rows(Field rowsField, Object table) {
        try {
            return (List<G28TrandRow>) rowsField.get(table);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
