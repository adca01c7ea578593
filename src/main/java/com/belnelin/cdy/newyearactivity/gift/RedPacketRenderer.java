/*
 * Animates a rain of packets in three columns on its own thread, drawing into the TextureView
 * surface it listens to. The UI thread supplies the SurfaceTexture through the listener callbacks
 * and a shared lock, while touch handling calls hitItem, releaseItem and showPrize to change item
 * states that the frame loop then animates. Each frame moves every item down by a time-scaled
 * step, advances its state ticks and draws its current image. The first frame with nothing drawn
 * stops the thread and reports onRendererStopped.
 */
package com.belnelin.cdy.newyearactivity.gift;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.belnelin.cdy.newyearactivity.entity.BoxPrizeBean;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Renders falling red packets onto a TextureView's surface on its own thread.
 */
public class RedPacketRenderer extends Thread implements
        TextureView.SurfaceTextureListener {
    /**
     * Pixels per 10 ms of fall, recomputed from the packet height whenever a render loop starts;
     * it is static, so all renderers share the latest value.
     */
    private static int speed = 20;

    private SurfaceTexture surfaceTexture;
    /**
     * Volatile because hitItem reads it from the UI thread while the render thread loops on it.
     */
    private volatile boolean stopped;
    /**
     * Guards the SurfaceTexture handoff between the UI-thread callbacks and the render thread, and
     * is the monitor the waiting thread sleeps on.
     */
    private final Object lock = new Object();

    private FallingItem prizeItem;
    private BoxPrizeBean prize;
    private boolean hasVisibleItems;

    private int width;
    private int height;
    private Bitmap packetBitmap;
    private final int itemCount;
    private RendererCallback listener;
    private Paint bitmapPaint;
    private Paint textPaint;
    private Random random;
    private Map<Integer, Bitmap> bitmapCache;
    private List<FallingItem> items;
    private Resources resources;

    public interface RendererCallback {
        void onRendererReady();

        void onRendererStopped();
    }


    public RedPacketRenderer(Resources resources, int itemCount) {
        super("TextureViewCanvas Renderer");
        this.bitmapCache = new ConcurrentHashMap<>();
        this.items = new CopyOnWriteArrayList<>();
        this.random = new Random();
        this.resources = resources;
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        packetBitmap = BitmapFactory.decodeResource(resources, RedPacketResources.packetImages[0]);

        this.itemCount = itemCount;
    }

    public void setListener(RendererCallback listener) {
        this.listener = listener;
    }

    /**
     * Thread entry point.
     * <p>
     * Waits until a SurfaceTexture is available, then renders into it.
     */
    @Override
    public void run() {
        SurfaceTexture surfaceTexture = null;
        if (listener != null)
            listener.onRendererReady();

        stopped = false;
        // If renderLoop returns without a stop, for example after lockCanvas fails, the thread
        // waits for a texture again and rebuilds every item on the next pass.
        while (!stopped) {
            // Latch the SurfaceTexture when it becomes available.  We have to wait for
            // the TextureView to create it.
            synchronized (lock) {
                while (!stopped && (surfaceTexture = this.surfaceTexture) == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ie) {
                        throw new RuntimeException(ie);     // not expected
                    }
                }
                if (stopped) {
                    break;
                }
            }
            Log.d("xyz RedPacketRender", "Got surfaceTexture=" + surfaceTexture);

            // Render frames until we're told to stop or the SurfaceTexture is destroyed.
            renderLoop();
        }

        Log.d("xyz RedPacketRender", "Renderer thread exiting");
    }

    /**
     * Draws frames, waiting so that each frame takes at least about 10 ms.
     */
    private void renderLoop() {
        Surface surface;
        synchronized (lock) {
            if (surfaceTexture == null) {
                Log.d("xyz RedPacketRender", "ST null on entry");
                return;
            }
            // The Surface is created under the lock so the texture cannot be cleared between the
            // null check and the wrap.
            surface = new Surface(surfaceTexture);
        }

        items.clear();
        // Speed scales with packet height: a 250 px tall bitmap gives 10, and a 500 px one gives
        // 20.
        speed = (int) (packetBitmap.getHeight() * 10f / 250f);
        int scaledHbW = packetBitmap.getWidth() * 750 / 230;
        int scaledHbH = packetBitmap.getHeight() * 1400 / 250;
        int packetDx = (scaledHbW - packetBitmap.getWidth()) / -2;
        int packetDy = (scaledHbH - packetBitmap.getHeight()) / -2;

        int scaledPrizeW = (width - scaledHbW) / 2;
        int scaledPrizeH = (height - scaledHbH) / 2;
        long now = System.nanoTime();
        float scale = resources.getDisplayMetrics().density;
        int size = width - packetBitmap.getWidth();
        int ribbonWidth = packetBitmap.getWidth() * 35 / 230;
        Bitmap bm;
        long dt;
        // Three x columns fit inside the width minus one packet: with width 1080 and a 230 px
        // bitmap, size is 850 and the columns sit at 127, 453 and 755.
        int leftBound6 = size * 6 / 40;
        int rightBound16 = size * 16 / 30;
        int centerBound8 = size * 8 / 9;
        // An item whose top is at or above this value lies wholly above the view and is not drawn.
        int bottom = -packetBitmap.getHeight();
        int top7 = (int) (packetBitmap.getHeight() * 7 / 10f);
        int dy = height;
        int scaledBlockW = packetBitmap.getWidth() * 368 / 230;
        int scaledBlockH = packetBitmap.getHeight() * 400 / 250;
        int blockDX = (scaledBlockW - packetBitmap.getWidth()) / -2;
        int blockDY = (scaledBlockH - packetBitmap.getHeight()) / -2;
        // Items cycle over the columns by i % 3 and start above the view, staggered by a tenth of
        // its height per index less up to 399 random px; with height 2000, packet height 250 and
        // i=3, the start y is 175 - 600 + r, so from -425 to -26.
        for (int i = 0; i < itemCount; i++) {
            FallingItem fallItem;
            switch (i % 3) {
                case 0: {
                    int y = dy * i / 10 - random.nextInt(400);
                    fallItem = new FallingItem(rightBound16, top7 - y);
                    break;
                }
                case 1: {
                    int y = dy * i / 10 - random.nextInt(400);
                    fallItem = new FallingItem(centerBound8, top7 - y);
                    break;
                }
                case 2:
                default: {
                    int y = dy * i / 10 - random.nextInt(400);
                    fallItem = new FallingItem(leftBound6, top7 - y);
                    break;
                }
            }
            fallItem.setImageId(RedPacketResources.randomPacketImage());
            fallItem.setIndex(i);
            items.add(fallItem);
        }
        long lastFrameTime = 0L;
        while (!stopped) {
            now = System.nanoTime();
            Canvas canvas = null;
            try {
                canvas = surface.lockCanvas(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (canvas == null) {
                Log.d("xyz RedPacketRender", "lockCanvas() failed");
                break;
            }
            try {
                if (canvas.getWidth() != width || canvas.getHeight() != height) {
                    Log.d("xyz RedPacketRender", "WEIRD: width/height mismatch");
                }

                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // Step example: 16 ms after the previous frame at speed 10 gives round(16 * 10 /
                // 10) = 16 px.
                dt = System.nanoTime();
                // Fall distance for this frame, scaled by the time since the previous frame
                int dh = lastFrameTime == 0L ? RedPacketRenderer.speed : Math.round((dt - lastFrameTime) / 1E06F * speed / 10f);
                boolean hasVisible = false;
                for (FallingItem item : items) {
                    int imgX = item.moveX(0);
                    int imgY = item.moveY(dh);
                    // Items in the clicked state fall an extra 31% of the step in the same frame.
                    if (item.getState() == FallingItem.STATE_CLICKED) {
                        imgY = item.moveY((int) (dh * 0.31f));
                    }
                    // Off-screen items neither tick nor count as visible, so their state
                    // animations pause until they come into view.
                    if (imgY <= bottom || imgY >= height) {
                        continue;
                    }
                    // Subtracting one makes the first frame in a state see tick 0, which pairs
                    // with the reset in setState.
                    int ticks = item.addTicks(1) - 1;
                    switch (item.getState()) {
                        case FallingItem.STATE_DROP: {
                            break;
                        }
                        case FallingItem.STATE_CATCH: {
                            if (ticks == 0) {
                                item.setImageId(RedPacketResources.packetImages[0]);
                            }
                            // The caught packet bursts on its 62nd visible frame, at least about
                            // 620 ms at the 10 ms frame floor.
                            if (ticks > 60) {
                                item.setState(FallingItem.STATE_RELEASE);
                            }
                            break;
                        }
                        case FallingItem.STATE_RELEASE: {
                            // Each confetti image lasts 8 frames, so 5 images give a 40-frame
                            // burst; after that the item moves 5000 px down, past the bottom of
                            // any view shorter than that.
                            int scaleIndex = (int) (ticks / 8f);
                            if (scaleIndex < RedPacketResources.confettiImages.length) {
                                item.setImageId(RedPacketResources.confettiImages[scaleIndex]);
                                if (ticks == 0) {
                                    // On the burst's first frame the item shifts up and left by
                                    // half the size difference so the larger confetti block stays
                                    // centred; a 230 px wide packet gives blockDX = -69.
                                    imgX = item.moveX(blockDX);
                                    imgY = item.moveY(blockDY);
                                }
                            } else {
                                item.moveY(5000);
                            }
                            break;
                        }
                        case FallingItem.STATE_SHOW_MONEY: {
                            // Items showing a prize are skipped by this pass and do not count as
                            // visible.
                            continue;
                        }
                    }
                    bm = loadBitmap(item.getImageId());
                    canvas.drawBitmap(bm, imgX, imgY, bitmapPaint);
                    hasVisible = true;
                }
                hasVisibleItems = hasVisible;

                if (prizeItem != null) {
                    int imgX = prizeItem.moveX(0);
                    int imgY = prizeItem.moveY(0);
                    bm = loadBitmap(prizeItem.getImageId());
                    canvas.drawBitmap(bm, imgX, imgY, bitmapPaint);

                    if (RedPacketResources.isBonus(prizeItem.getImageId()) && prize != null) {
                        int textLeft = imgX + scaledHbW/2;
                        int textTop = imgY + scaledHbH/4;
                        String prizeText = prize.prizeName==null?"":prize.prizeName;
                        String prizeText2 = " ×" + prize.amount;
                        // Label
                        this.textPaint.setColor(0xFFEE91AA);
                        this.textPaint.setTextSize(22 * scale);
                        canvas.drawText("获得", textLeft - this.textPaint.measureText("获得") / 2, textTop, this.textPaint);

                        // Prize name
                        this.textPaint.setColor(0xFFFEF5AE);
                        this.textPaint.setTextSize(28 * scale);
                        canvas.drawText(prizeText, textLeft - this.textPaint.measureText(prizeText), textTop + 1 * (this.textPaint.descent() - this.textPaint.ascent()), this.textPaint);

                        // Amount
                        this.textPaint.setColor(0xFFFFFFFF);
                        this.textPaint.setTextSize(28 * scale);
                        canvas.drawText(prizeText2, textLeft, textTop + 1 * (this.textPaint.descent() - this.textPaint.ascent()), this.textPaint);
                    }
                    hasVisible = true;
                }
                // A frame with nothing drawn ends the rain: stopRendering sets stopped and calls
                // the listener from this thread.
                if (!hasVisible) {
                    items.clear();
                    stopRendering();
                }
            } finally {
                // Publish the frame.
                // If the SurfaceTexture has been destroyed, this will throw an exception.
                try {
                    surface.unlockCanvasAndPost(canvas);
                } catch (IllegalArgumentException iae) {
                    Log.d("xyz RedPacketRender", "unlockCanvasAndPost failed: " + iae.getMessage());
                    // Posting fails once the SurfaceTexture is destroyed; leaving the loop lets
                    // run() wait for a new texture.
                    break;
                }
            }
            // Pads each frame to at least 10 ms: a frame that took 4 ms sleeps for 6.
            long delm = 10 - ((System.nanoTime() - now) / 1000000);
            if (delm > 0) {
                SystemClock.sleep(delm);
            }
            // dt was read before this frame's movement, so the next step covers the time since
            // then.
            lastFrameTime = dt;
        }

        // The Surface wrapper, the items and the cached bitmaps are dropped whenever the loop
        // ends, so a later pass decodes the bitmaps again.
        surface.release();
        items.clear();
        bitmapCache.clear();
    }

    /**
     * Decodes each resource id once and reuses the bitmap on later frames until the cache is
     * cleared.
     */
    private Bitmap loadBitmap(int imageId) {
        Bitmap bm;
        if (bitmapCache.containsKey(imageId)) {
            bm = bitmapCache.get(imageId);
        } else {
            bm = BitmapFactory.decodeResource(resources, imageId);
            bitmapCache.put(imageId, bm);
        }
        return bm;
    }

    /**
     * Takes raw screen coordinates and compares them directly with item positions and the packet
     * bitmap's size. The first falling item in list order that holds the point is marked caught
     * and its index is returned; the result is -1 on a miss or after a stop.
     */
    public int hitItem(int rawX, int rawY) {
        if (stopped) return -1;
        int result = -1;
        if (packetBitmap != null) {
            List<FallingItem> items = this.items;
            if (items.size() > 0) {
                for (FallingItem item : items) {
                    if (item.isActive())
                        if (item.hitTest(rawX, rawY, packetBitmap.getWidth(), packetBitmap.getHeight())) {
                            item.setState(FallingItem.STATE_CATCH);
                            result = item.getIndex();
                            break;
                        }
                }
            }
        }
        return result;
    }

    public void releaseItem(int pos) {
        FallingItem item = findItem(pos);
        if (item != null) {
            item.setState(FallingItem.STATE_RELEASE);
        }
    }

    /**
     * Stores the prize and sets a state that the item pass does not draw; an item whose top is at
     * or below the bottom edge has its top-left moved to the view's centre point.
     */
    public void showPrize(int pos, BoxPrizeBean prize) {
        FallingItem item = findItem(pos);
        if (item != null) {
            this.prize = prize;
            item.setState(FallingItem.STATE_SHOW_MONEY);
            int dy = item.moveY(0);
            if (dy>=this.height){
                item.setPosition(this.width/2, this.height/2);
            }
        }
    }

    /**
     * Tries list position pos*2 first and falls back to a linear scan by index when that slot is
     * out of range or holds another index; returns null if no item has that index.
     */
    private FallingItem findItem(int pos) {
        FallingItem item = null;
        if (items.size() > pos * 2) {
            item = items.get(pos * 2);
        }
        if (item == null || item.getIndex() != pos) {
            for (FallingItem i : items) {
                if (i.getIndex() == pos) {
                    return i;
                }
            }
        }
        return item;
    }

    /**
     * Tells the renderer thread to stop and notifies the listener.
     */
    public void stopRendering() {
        // Setting stopped and notifying under the lock wakes run() if it is waiting for a texture,
        // so the thread can exit.
        synchronized (lock) {
            stopped = true;
            lock.notify();
        }
        if (listener != null)
            listener.onRendererStopped();
    }

    // ----- TextureView.SurfaceTextureListener -----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        // The size is recorded before the texture is published, so renderLoop sees it when it lays
        // out the items.
        this.width = width;
        this.height = height;
        synchronized (lock) {
            surfaceTexture = st;
            lock.notify();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        // The layout computed at the start of renderLoop is not redone; the frame loop only logs
        // the mismatch.
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureDestroyed");
        synchronized (lock) {
            surfaceTexture = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself; the render loop then
        // fails to lock or post a canvas and returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
