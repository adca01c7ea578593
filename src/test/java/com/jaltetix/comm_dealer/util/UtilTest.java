/*
 * Robolectric tests for the comm_dealer utilities: toasts, Fresco image loading, display
 * conversions on a fixed screen, and string, date and file helpers. Each test calls the static
 * helpers directly and compares their results with worked values. The toast tests also read
 * Robolectric's record of shown toasts.
 */
package com.jaltetix.comm_dealer.util;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void toastsShowTheirTextExceptFailureNotices() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // initToast gets the application before any toast is shown.
        ToastUtil.initToast(RuntimeEnvironment.getApplication());
        ToastUtil.showToast(activity, "已复制");
        assertEquals("已复制", toast());
        ToastUtil.showLongToast(activity, "网络不给力");
        // The long toast uses a custom view, so its text is read from tv_toast instead of through
        // toast().
        TextView helperText = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("网络不给力", helperText.getText().toString());

        // Counts the toasts shown so far; the four calls below must add none.
        int shown = ShadowToast.shownToastCount();
        // None of these four calls shows a toast: two failure notices, the text 0 and a single
        // space.
        ToastUtil.showToast(activity, "操作失败，请重试");
        ToastUtil.showDelayedToast(activity, "读取数据失败");
        ToastUtil.show(activity, "0");
        ToastUtil.showShortToast(activity, " ");
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void aResultWithoutMessageShowsNoToast() {
        ToastUtil.showToast(Robolectric.setupActivity(Activity.class), null);
        // A null message shows nothing at all, not even an empty toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void imageLoaderLoadsTheUriAtTheRequestedSize() {
        Application app = RuntimeEnvironment.getApplication();
        // Fresco must be initialized before a SimpleDraweeView is constructed.
        ImageLoader.initFresco(app);
        SimpleDraweeView view = new SimpleDraweeView(Robolectric.setupActivity(Activity.class));
        Uri uri = Uri.parse("https://img.example.com/a.png");
        ImageLoader.loadImage(view, uri, 120, 80);
        // The controller's string form is checked for the URI and for the 120x80 size that
        // loadImage requested.
        String controller = view.getController().toString();
        assertTrue(controller, controller.contains(uri.toString()));
        assertTrue(controller, controller.contains("120x80"));
        // StorageUtil's small cache directory exists as a directory by this point.
        assertTrue(new File(StorageUtil.getSmallCacheDir(app)).isDirectory());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void displayUtilConvertsAndSizes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertEquals(30, DisplayUtil.dp2px(activity, 10));
        // 2.5 dp is 7.5 px, which rounds up to 8.
        assertEquals(8, DisplayUtil.dpToPx(activity, 2.5f));
        assertEquals(1080, DisplayUtil.getScreenWidth(activity));
        // 1080 * 126 / 375 = 362.88, which is kept as 362.
        assertEquals("126 of the 375dp design", 362, DisplayUtil.getScaledWidth(activity, 126));
        View view = new View(activity);
        // Adding the view to a FrameLayout gives it layout params for setViewSize to change.
        new FrameLayout(activity).addView(view);
        DisplayUtil.setViewSize(activity, view, 300, 200);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(200, view.getLayoutParams().height);
        DisplayUtil.copyToClipboard("ABC123", activity);
        assertEquals("ABC123", DisplayUtil.getClipboardText(activity));
    }

    @Test
    public void stringFormatting() {
        // formatFloat groups thousands with commas and keeps the given number of decimals,
        // including for negatives and values below one.
        assertEquals("2,221.22", StringUtil.formatFloat(2221.22f, 2));
        assertEquals("-1,234.50", StringUtil.formatFloat(-1234.5f, 2));
        assertEquals("0.50", StringUtil.formatFloat(0.5f, 2));
        // 320000 is 32 units of ten thousand.
        assertEquals("32万", StringUtil.formatWanText("320000"));
        assertEquals("1,234,567", StringUtil.formatThousands("1234567"));
        // The string "0" counts as empty here.
        assertFalse(StringUtil.isNotEmpty("0"));
        assertEquals("", StringUtil.nullToEmpty(null));
        // formatDecimal rounds to the given places without grouping, so 12345.678 gives 12345.68.
        assertEquals("12345.68", StringUtil.formatDecimal(12345.678f, 2));
        assertEquals("0.10", StringUtil.formatDecimal(0.1f, 2));
        // The signature of "abc" is a 32-character lowercase hex string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.sign("abc"));
    }

    @Test
    public void wanAmountsKeepTheirWholePart() {
        // 19960 / 10000 = 1.996, which rounds to 2.00 at two places. The sign is kept for negative
        // amounts.
        assertEquals("2.00万", StringUtil.formatWan(19960));
        assertEquals("-1.50万", StringUtil.formatWan(-15000));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void moneyFormatsOnAGermanPhone() {
        assertEquals("2,221.22", StringUtil.formatFloat(2221.22f, 2));
    }

    @Test
    public void dateRules() {
        Calendar day = Calendar.getInstance();
        // Both times use the default time zone: 00:05, and 23:05 after the next line, on the same
        // date.
        day.set(2021, Calendar.FEBRUARY, 11, 0, 5, 0);
        long early = day.getTimeInMillis();
        day.set(Calendar.HOUR_OF_DAY, 23);
        assertTrue(DateUtil.isSameDay(early, day.getTimeInMillis()));
        day.add(Calendar.YEAR, 1);
        // The same month and day a year later is not the same day, so the year is compared too.
        assertFalse("same day of another year", DateUtil.isSameDay(early, day.getTimeInMillis()));
        assertEquals("2021-02-11", DateUtil.formatDay(early));
        assertEquals("20", DateUtil.formatHour("2021-02-11 20:00:00"));
        assertEquals("02月11日 20:00", DateUtil.formatStartTime("2021-02-11 20:00:00"));
        // A time in the past has passed. A time one hour ahead, formatted with formatDateTime, has
        // not.
        assertTrue(DateUtil.isTimePassed("2021-02-11 20:00:00"));
        assertFalse(DateUtil.isTimePassed(DateUtil.formatDateTime(System.currentTimeMillis() + 3600_000)));
    }

    @Test
    public void folderSizeFormatAndClearing() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clear");
        // a.txt holds 1000 bytes and sub/b.txt holds 536, so the recursive size is 1536.
        new File(dir, "sub").mkdirs();
        write(new File(dir, "a.txt"), 1000);
        write(new File(dir, "sub/b.txt"), 536);
        assertEquals(1536, FileUtil.getFolderSize(dir));
        // 1536 / 1024 = 1.5 KB, and 3 << 20 is 3 * 1048576 bytes, which is 3.00 MB.
        assertEquals("1.50KB", FileUtil.formatSize(1536));
        assertEquals("0B", FileUtil.formatSize(0));
        assertEquals("3.00MB", FileUtil.formatSize(3 << 20));

        // The copy directory does not exist yet, so the length check passes only if copyFile
        // produces it.
        FileUtil.copyFile(new File(dir, "a.txt"), new File(dir, "copy/a.txt"));
        assertEquals(1000, new File(dir, "copy/a.txt").length());
        // With false, deleteFolder empties the folder but leaves the folder itself in place.
        FileUtil.deleteFolder(dir.getPath(), false);
        assertTrue("the folder itself stays", dir.isDirectory());
        assertEquals(0, dir.list().length);
    }

    /**
     * Writes the given number of 'x' characters. Each is one byte in ASCII-compatible charsets, so
     * the file length equals bytes.
     */
    private static void write(File file, int bytes) throws IOException {
        FileWriter out = new FileWriter(file);
        for (int i = 0; i < bytes; i++) out.write('x');
        out.close();
    }
}
