package com.belnelin.cdy.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnelin.cdy.widget.MyProgressView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app shows: a view's text, the latest toast's text (BToast's own label), toasts, dialog texts, what a
 * view covers and whether a control is drawn for a user to see.
 */
public final class Shown {
    private Shown() {
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** The texts of every toast of the app's own kind (BToast's label) shown so far. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView) {
                texts.add(((TextView) toast.getView()).getText().toString());
            }
        }
        return texts;
    }

    /** The texts of the latest dialog shown, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /**
     * Whether cover, shown with an opaque background, hides view: it holds view's whole rect on
     * screen and is drawn after it (a later child of the parent they share).
     */
    public static boolean covers(View cover, View view) {
        Rect over = new Rect();
        Rect under = new Rect();
        if (!cover.isShown() || cover.getBackground() == null || cover.getBackground().getOpacity() != PixelFormat.OPAQUE
                || !cover.getGlobalVisibleRect(over) || !view.getGlobalVisibleRect(under) || !over.contains(under)) {
            return false;
        }
        for (View branch = view; branch.getParent() instanceof ViewGroup; branch = (View) branch.getParent()) {
            ViewGroup parent = (ViewGroup) branch.getParent();
            View coverBranch = cover;
            while (coverBranch != null && coverBranch.getParent() != parent) {
                coverBranch = coverBranch.getParent() instanceof View ? (View) coverBranch.getParent() : null;
            }
            if (coverBranch != null) {
                return parent.indexOfChild(coverBranch) > parent.indexOfChild(branch);
            }
        }
        return false;
    }

    /**
     * Whether a user sees view to tap it: shown, laid out with a non-zero size, and showing a word or a picture
     * (its own, or a child's). MyProgressView draws the label it holds itself.
     */
    public static boolean drawn(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && showsWordOrPicture(view);
    }

    private static boolean showsWordOrPicture(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof MyProgressView) {
            return ((MyProgressView) view).getPreStr() != null && !((MyProgressView) view).getPreStr().isEmpty();
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWordOrPicture(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
