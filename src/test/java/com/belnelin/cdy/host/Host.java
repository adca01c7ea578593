package com.belnelin.cdy.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.entity.my.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.StandInServer;

/**
 * The host's part of a run under Robolectric: the stand-in server the app is pointed at, a device
 * that has granted the app's permissions and holds a SIM card, WeChat's answer to a login, the
 * main looper run while the server's answers arrive, the next screen started, and what the user
 * does there. WeChat itself is not on this device (its SDK refuses an app without its signature).
 */
public final class Host {
    private static StandInServer server;

    private Host() {
    }

    /**
     * The stand-in server, started once per process; the app's cdy.server setting points at it.
     * Each call forgets what an earlier test put or sent.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(StandInServer.defaultDataDir());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("cdy.server", server.baseUrl());
        }
        server.reset();
        return server;
    }

    public static void setUpDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    /** A user who logged in before, as the login stores them. */
    public static void logIn() {
        UserEntity user = new UserEntity();
        user.userId = 120045;
        user.nickName = "小林";
        user.faceUrl = "";
        YdApplication.getInstance().setUserEntity(user);
    }

    /** The stand-in server, fresh as server() gives it, with a logged-in user on a set-up device. */
    public static StandInServer loggedIn() {
        StandInServer fresh = server();
        setUpDevice();
        logIn();
        return fresh;
    }

    /** Runs the main looper for ms of app time, letting the server's answers in. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
    }

    /** Runs the main looper until done holds, for at most ms of app time; returns done's value. */
    public static boolean idleUntil(BooleanSupplier done, long ms) {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        return done.getAsBoolean();
    }

    /**
     * A finger's tap on the middle of where spot stands on its screen: the touch goes to whatever
     * is drawn on top there, as on a device; then the looper runs 500 ms.
     */
    public static void tapOn(View spot) {
        int[] at = new int[2];
        spot.getLocationInWindow(at);
        float x = at[0] + spot.getWidth() / 2f;
        float y = at[1] + spot.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        spot.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        spot.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** The next activity the app starts, waited for up to 15 s of app time. */
    public static Intent nextActivity() {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no next screen; server saw " + server.requests(), next);
        return next;
    }

    /** Starts the screen as the system would, runs it up to resumed and lets it load. */
    public static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            idle(500);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen of that class with no extras, as launch(intent) does, and gives the screen. */
    public static <T extends Activity> T launch(Class<T> screen) {
        return screen.cast(launch(new Intent(RuntimeEnvironment.getApplication(), screen)).get());
    }

    /**
     * WeChat's part of the login: its screen covers the login screen, WXEntryActivity broadcasts
     * the auth code of a successful auth, and the login screen comes back.
     */
    public static void feedWeChatAuth(ActivityController<? extends Activity> login, String code) {
        login.pause();
        Application app = RuntimeEnvironment.getApplication();
        Intent auth = new Intent("com.belnelin.cdy.action_login_wx");
        auth.setPackage(app.getPackageName());
        auth.putExtra("com.belnelin.cdy.key_data", code);
        app.sendBroadcast(auth);
        idle(100);
        login.resume();
    }

    /** The user's answers on the questionnaire: male, the second age band, the second job; go. */
    public static void answerQuestionnaire(Activity sex) {
        DialogTexts.click(sex.getWindow().getDecorView(), "男");
        pick(sex.findViewById(R.id.rv_age), 1);
        pick(sex.findViewById(R.id.rv_work), 1);
        assertTrue(Shown.drawn(sex.findViewById(R.id.img_go)));
        sex.findViewById(R.id.img_go).performClick();
    }

    private static void pick(RecyclerView options, int position) {
        idleUntil(() -> options.getLayoutManager().findViewByPosition(position) != null, 2000);
        options.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_name).performClick();
    }

    /** A task's app on this device, installed from the task's channel (its UMENG_CHANNEL meta-data). */
    public static void installTaskApp(String packageName, String channel) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.metaData = new Bundle();
        app.applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** The download with this id ended well: its file is there, the download manager says so, and its provider names the file. */
    public static void downloadSucceeded(long id) {
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        File apk = new File(shadowOf(request).getDestination().getPath());
        try {
            apk.getParentFile().mkdirs();
            Files.write(apk.toPath(), "PK".getBytes("UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RoboCursor file = new RoboCursor();
        file.setResults(new Object[][]{{shadowOf(request).getDestination().getPath()}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(downloads.getUriForDownloadedFile(id), file);
    }

    /** The image selector the screen opened for a result answers with one small picture file; gives what the screen asked. */
    public static ShadowActivity.IntentForResult pickScreenshot(Activity screen) throws IOException {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File shot = File.createTempFile("shot", ".png", screen.getCacheDir());
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent picked = new Intent().putExtra("outputList", new ArrayList<>(Collections.singletonList(shot.getPath())));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        return pick;
    }

    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Prints the screen: its activity class and the texts it shows. */
    public static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        Shown.collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + screen.getClass().getName());
        System.out.println("         " + texts.stream().map(text -> text.replaceAll("\\s+", " ").trim())
                .filter(text -> !text.isEmpty()).distinct().collect(Collectors.joining(" | ")));
    }

    /** Lets the network threads of the app and the server work between looper runs. */
    private static void pause() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
