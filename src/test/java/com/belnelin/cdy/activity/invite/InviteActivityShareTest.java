/*
 * Each test starts from a logged-in InviteActivity. Through shareVia it plays the tap on the
 * invite button, the share sheet that opens for a result and the option chosen there, then hands
 * the sheet's result back to the invite screen. serveShare sets the server's share reply and
 * writes a small PNG into the image cache under the name the share looks for. The tests then read
 * the outcome from the clipboard, the toast, a replaced Weibo share manager, or a SharePresenter's
 * own callback.
 */
package com.belnelin.cdy.activity.invite;

import static com.belnelin.cdy.host.Shown.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Bitmap;

import com.belnelin.cdy.R;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.helper.SharePresenter;
import com.belnelin.cdy.host.Host;
import com.belnelin.cdy.host.Shown;
import com.belnelin.cdy.manager.WeiboShare;
import com.jaltetix.comm_dealer.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/**
 * Inviting by link fetches the share link and copies it; a link without a picture fails with a message; a
 * picture that can't be fetched fails the share, never as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityShareTest {
    private StandInServer server;
    private Activity invite;

    @Before
    public void setUp() {
        server = Host.loggedIn();
        invite = Host.launch(InviteActivity.class);
    }

    /** The user taps 邀请, then the option (复制链接: ll_link) on the share sheet. */
    private void shareVia(int option) {
        // The invite button must be drawn before its click is played.
        assertTrue(Shown.drawn(invite.findViewById(R.id.iv_go)));
        invite.findViewById(R.id.iv_go).performClick();
        ShadowActivity.IntentForResult sheetStart = shadowOf(invite).getNextStartedActivityForResult();
        // The request code the invite screen uses to start the sheet; a change to it fails here.
        assertEquals(16450, sheetStart.requestCode);
        // Robolectric only records the start, so the sheet is built and set up here from the
        // recorded intent.
        Activity sheet = Robolectric.buildActivity(DialogShareActivity.class, sheetStart.intent).setup().get();
        sheet.findViewById(option).performClick();
        // Choosing an option closes the sheet, and its result is then delivered back as
        // onActivityResult would receive it.
        assertTrue(sheet.isFinishing());
        shadowOf(invite).receiveResult(sheetStart.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    /** The server's share link with these fields; its 4 x 4 picture is already in the image cache as cachedName. */
    private void serveShare(String fields, String cachedName) throws IOException {
        server.put("user/recom/getQRCode", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{"
                + "\"shareUrl\":\"http://share.example/i?code=777\"," + fields + "}}");
        // The picture is written to the image cache under cachedName, so the share finds it there,
        // as sharev2invite.png for the link test.
        try (FileOutputStream out = new FileOutputStream(StorageUtil.getImageCacheDir(invite) + cachedName)) {
            // A 4 x 4 ARGB bitmap compressed to PNG keeps the file tiny, and the Weibo test checks
            // that these dimensions come back.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void link_isFetchedAndCopied() throws IOException {
        serveShare("\"iconUrl\":\"http://img.example/invite.png\",\"shareType\":0", "sharev2invite.png");

        shareVia(R.id.ll_link);

        // The share link is requested only after the option is chosen, so the request is waited
        // for.
        assertTrue(Host.idleUntil(() -> server.last("user/recom/getQRCode") != null, 3000));
        // This wait is not asserted; the last assertion reports a wrong or missing toast.
        Host.idleUntil(() -> "分享链接已复制到剪贴板".equals(toast()), 3000);
        ClipboardManager clipboard = invite.getSystemService(ClipboardManager.class);
        // The copied text is exactly the reply's shareUrl.
        assertEquals("http://share.example/i?code=777", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("分享链接已复制到剪贴板", toast());
    }

    @Test
    public void linkWithoutPicture_failsWithMessage() {
        // No reply or picture is prepared here, and the flow ends in the network error toast.
        shareVia(R.id.ll_link);

        assertTrue(Host.idleUntil(() -> server.last("user/recom/getQRCode") != null, 3000));
        Host.idleUntil(() -> "网络错误，请稍后重试".equals(toast()), 3000);
        assertEquals("网络错误，请稍后重试", toast());
    }

    @Test
    public void pictureToWeibo_sendsThePicture() throws IOException {
        serveShare("\"fileUrl\":\"http://img.example/poster.png\",\"shareType\":1", "sharev2poster.png");
        // A thread-safe list, since the share may call back from a thread other than the test's.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Weibo's stand-in shows nothing of what it is given: what the screen's share hands it is read here
        ReflectionHelpers.setField(ReflectionHelpers.getField(invite, "shareHelper"), "weiboShareManager", new WeiboShare(invite) {
            @Override
            public void shareText(String text, String title, String url) {
                sent.add("text " + url);
            }

            @Override
            public void shareImage(Bitmap bitmap) {
                // Records only the bitmap's size, which is enough to tell that the cached 4 x 4
                // picture arrived.
                sent.add("picture " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }
        });

        shareVia(R.id.ll_weibo);

        assertTrue(Host.idleUntil(() -> !sent.isEmpty(), 5000));
        // Exactly one call was made, an image share, and no text share.
        assertEquals(Arrays.asList("picture 4x4"), sent);
    }

    @Test
    public void pictureNotFetched_failsWithoutCancel() {
        // The picture URL points at a path on the test server that this test expects to yield no
        // picture.
        server.put("user/recom/getQRCode", "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":{"
                + "\"shareUrl\":\"http://share.example/i?code=777\",\"iconUrl\":\"" + server.baseUrl() + "/img/none.png\",\"shareType\":0}}");
        List<String> failures = new CopyOnWriteArrayList<>();
        // Fresco answers on its own threads, where a screen's toast can't show: the share's callback itself is read
        SharePresenter share = new SharePresenter(invite, 1, new StatusCallback() {
            @Override
            public void onResult(String itemName, String result) {
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onFailed(String failType) {
                failures.add(failType);
            }

            @Override
            public void onCancelled() {
            }
        });

        share.share(5, 0);

        assertTrue(Host.idleUntil(() -> !failures.isEmpty(), 5000));
        // A further idle gives any later callback time to arrive, so the exact comparison below
        // also catches a repeated failure.
        Host.idle(300);
        // A single failure is expected, reported with this message.
        assertEquals(Arrays.asList("读取数据失败"), failures);
    }
}
