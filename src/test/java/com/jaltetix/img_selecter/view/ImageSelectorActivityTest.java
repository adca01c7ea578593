/*
 * Robolectric tests that start the image selector with the extras from uploadFormRequest, answer
 * each activity it starts for a result through its shadow, and check the path list it returns
 * under "outputList". The first test follows the chooser, then the preview, then the finish, and
 * expects the picked file's own path back. The second turns preview off and expects a content
 * URI's bytes to end up in a local file.
 */
package com.jaltetix.img_selecter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    /** The extras the task upload form sends (ActivityLauncher.openImageSelector(activity, 1, 2, false, true, ...)). */
    private static Intent uploadFormRequest() {
        return new Intent(RuntimeEnvironment.getApplication(), ImageSelectorActivity.class)
                .putExtra("maxSelectNum", 1).putExtra("SelectMode", 2).putExtra("ShowCamera", false)
                .putExtra("EnablePreview", true).putExtra("EnableCrop", false)
                .putExtra("directCamara", false).putExtra("resize", false);
    }

    @Test
    public void aPickedAndConfirmedImageGoesBackAsItsLocalPath() throws IOException {
        // A real file is written so the path the selector returns can be compared with one that
        // exists; only its path is checked, so three bytes are enough.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // setup() runs the activity through create, start and resume; the next lines expect the
        // picker to be started by then, with no user action.
        ActivityController<ImageSelectorActivity> controller = Robolectric.buildActivity(ImageSelectorActivity.class, uploadFormRequest()).setup();
        ShadowActivity selector = shadowOf(controller.get());

        // This takes and removes the next intent started for a result, so the later call gets the
        // preview and not this chooser again.
        Intent chooser = selector.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        // receiveResult finds the request code the chooser was started with and delivers the file
        // URI as data, as a gallery app would.
        selector.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        ShadowActivity.IntentForResult preview = selector.getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(image.getPath(), preview.intent.getStringArrayListExtra("paths").get(0));
        // Null data: the test expects a plain OK from the preview to confirm the paths it was
        // given.
        selector.receiveResult(preview.intent, Activity.RESULT_OK, null);

        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, selector.getResultCode());
        ArrayList<String> paths = (ArrayList<String>) selector.getResultIntent().getSerializableExtra("outputList");
        assertEquals(1, paths.size());
        assertEquals(image.getPath(), paths.get(0));
    }

    @Test
    public void aContentImageIsCopiedToALocalFile() throws IOException {
        Uri content = Uri.parse("content://media/external/images/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(content, new java.io.ByteArrayInputStream(new byte[]{9, 8, 7, 6}));
        ActivityController<ImageSelectorActivity> controller = Robolectric.buildActivity(ImageSelectorActivity.class,
                uploadFormRequest().putExtra("EnablePreview", false)).setup();
        ShadowActivity selector = shadowOf(controller.get());
        selector.receiveResult(selector.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(content));

        ArrayList<String> paths = (ArrayList<String>) selector.getResultIntent().getSerializableExtra("outputList");
        // Length 4 equals the four registered bytes, which shows the content was copied to a file
        // rather than its URI returned.
        assertEquals(4, new File(paths.get(0)).length());
    }
}
