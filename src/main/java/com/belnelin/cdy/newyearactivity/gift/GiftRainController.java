/*
 * Runs one gift-rain session over a layout. startRain adds a transparent TextureView, hands its
 * surface to a new RedPacketRenderer thread with one packet per box, and starts that thread. The
 * renderer's ready and stopped callbacks arrive off the UI thread and are posted to it, where they
 * show the view or remove it. Touches are hit-tested against the renderer, which may award a prize
 * and then bursts the packet. The running flag blocks a second session until the view is removed.
 */
package com.belnelin.cdy.newyearactivity.gift;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.newyearactivity.entity.BoxInfo;
import com.belnelin.cdy.newyearactivity.entity.BoxPrizeBean;

import java.util.List;

public class GiftRainController {
    private Activity activity;
    private boolean running;
    private RedPacketRenderer renderer;
    private TextureView textureView;
    private GiftRainListener listener;

    public GiftRainController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns false with no side effects while a session is active or when the list is empty;
     * otherwise onStarted fires before the view and renderer exist.
     */
    public boolean startRain(RelativeLayout layout, List<BoxInfo> boxInfos, GiftRainListener listener) {
        if (running || boxInfos.isEmpty()) {
            return false;
        }
        this.running = true;
        this.listener = listener;
        listener.onStarted();
        createView(layout, boxInfos);
        return true;
    }

    /**
     * Does nothing once the view or renderer has been torn down or the activity is finishing, so
     * no prize is reported for a session that has ended.
     */
    private void awardItem(int index, BoxPrizeBean prize) {
        if (textureView == null || renderer == null)
            return;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        renderer.showPrize(index, prize);
        listener.onPrizeWon(prize);

    }

    private void releaseItem(int index) {
        if (renderer == null) {
            return;
        }
        renderer.releaseItem(index);
    }

    private void createView(RelativeLayout layout, List<BoxInfo> boxInfos) {
        Log.i("xyz", "gift rain create textureView");
        textureView = new TextureView(activity);
        textureView.setOnTouchListener((view, event) -> handleTouch(boxInfos, view, event));
        textureView.setOpaque(false);
        layout.addView(textureView);
        renderer = new RedPacketRenderer(activity.getResources(), boxInfos.size());
        renderer.setListener(new RedPacketRenderer.RendererCallback() {
            @Override
            public void onRendererReady() {
                if (textureView == null || activity == null || activity.isFinishing())
                    return;
                activity.runOnUiThread(this::showView);
            }

            private void showView() {
                textureView.setVisibility(View.VISIBLE);
                listener.onShown();
            }

            @Override
            public void onRendererStopped() {
                if (activity == null || activity.isFinishing())
                    return;
                activity.runOnUiThread(() -> hideView(layout));
            }

            private void hideView(RelativeLayout layout) {
                listener.onHidden();
                if (textureView != null) {
                    textureView.setVisibility(View.GONE);
                    textureView.setSurfaceTextureListener(null);
                    layout.removeView(textureView);
                    textureView = null;
                    renderer = null;
                    // Clearing running only here, after the view is removed, is what lets
                    // startRain succeed again.
                    running = false;
                    Log.i("xyz", "gift rain remove textureView");
                }
            }
        });
        // The renderer becomes the surface listener before its thread starts, so the thread can
        // block until the texture becomes available.
        textureView.setSurfaceTextureListener(renderer);
        renderer.start();
    }

    /**
     * On ACTION_DOWN a miss returns false, so under Android touch rules the rest of that gesture
     * is not delivered here; every other action is consumed.
     */
    private boolean handleTouch(List<BoxInfo> boxInfos, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int pos = renderer.hitItem((int) event.getRawX(), (int) event.getRawY());
            Logger.error("打印随机数pos===",""+pos);
            if (pos >= 0) {
                if (!YdApplication.getInstance().getBoolean("sp_new_year_no_hongbao_click", false)){
                    // Math.random() gives a value in [0,1); the packet pays out when that value is
                    // not above the box's getAwardId(), e.g. 0.3 against 0.5 awards. This draw is
                    // skipped while the stored preference is true.
                    double rate = Math.random();
                    Logger.error("打印随机数===",""+rate);
                    if (rate <= boxInfos.get(pos).getAwardId()) {
                        awardItem(pos, null);
                    }
                }
                releaseItem(pos);
                return true;
            }
            return false;
        }
        return true;
    }

    public interface GiftRainListener {
        void onStarted();

        void onPrizeWon(BoxPrizeBean prize);

        void onShown();

        void onHidden();
    }

}
