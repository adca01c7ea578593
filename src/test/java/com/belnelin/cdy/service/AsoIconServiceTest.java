/*
 * Starts AsoIconService with a task the way a binding screen would, then inspects the window
 * manager's shadow. With a logo set, the icon must be added as an overlay view, and hideIcon or
 * onDestroy must remove it. With an empty logo, nothing is added.
 */
package com.belnelin.cdy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.belnelin.cdy.entity.task.TaskEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Bound with the task (as DetailAsoTaskActivity binds it), the task's icon floats over other apps. */
@RunWith(RobolectricTestRunner.class)
public class AsoIconServiceTest {

    /**
     * Creates the service from an intent carrying the task under the data key, then calls onBind
     * directly as a bound client would cause.
     */
    private AsoIconService bind(String logo) {
        TaskEntity task = new TaskEntity();
        task.logo = logo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AsoIconService.class);
        intent.putExtra("com.belnelin.cdy.key_data", task);
        ServiceController<AsoIconService> controller = Robolectric.buildService(AsoIconService.class, intent).create();
        ((AsoIconService.AsoIconLocalBinder) controller.get().onBind(intent)).getService();
        return controller.get();
    }

    /**
     * Reads the app's window manager through its shadow, which lists every view added to it.
     */
    private ShadowWindowManagerImpl window() {
        return (ShadowWindowManagerImpl) shadowOf((WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE));
    }

    @Test
    public void iconShownOverAppsAndHidden() {
        AsoIconService service = bind("https://img.example/task.png");

        assertTrue(service.iconShown);
        assertTrue(window().getViews().contains(service.iconView));
        // The overlay type is what lets the icon float above other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) service.iconView.getLayoutParams()).type);

        service.hideIcon();
        assertFalse(window().getViews().contains(service.iconView));
    }

    @Test
    public void destroyedWhileShown_iconRemoved() {
        AsoIconService service = bind("https://img.example/task.png");
        // Captured before destroy, so the check uses the view that was added.
        View icon = service.iconView;

        service.onDestroy();
        assertFalse(window().getViews().contains(icon));
    }

    @Test
    public void taskWithoutLogo_showsNothing() {
        // With an empty logo the service neither sets iconShown nor adds a view.
        AsoIconService service = bind("");

        assertFalse(service.iconShown);
        assertTrue(window().getViews().isEmpty());
    }
}
