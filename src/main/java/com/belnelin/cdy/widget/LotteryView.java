/*
 * Draws a square grid of prize cells on a SurfaceView and moves a highlight frame clockwise around
 * the outer ring until it stops on a chosen cell. setPrizes and setSize must be called first: the
 * prize list drives every draw method, setSize fixes the measured size that cell widths come from,
 * and setPrizes builds the sound pool that advance plays on each step. A press on the centre cell
 * sets the started flag, and startLottery runs LotteryTask on a worker thread, which repeats
 * drawGrid, drawHighlight, drawPrizes and advance while that flag holds. When the highlight
 * reaches targetPosition after the slow phase, the flag clears and the WinningListener is called
 * on the UI thread.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belnelin.cdy.R;
import com.belnelin.cdy.entity.fina.PrizeEntity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;

public class LotteryView extends SurfaceView implements SurfaceHolder.Callback {
    private Paint paint;                        //绘图画笔
    /**
     * Counts frames drawn after tick passes threshold, not full laps; the spin can only stop once
     * this exceeds 2.
     */
    private int spinCount;                      //记录转动次数
    /**
     * Written on the UI thread and read by the worker loop, which runs only while this is true.
     */
    private boolean started;                    //标识是否开始抽奖
    private int viewWidth;                      //控件实际宽度
    private int viewHeight;                     //控件实际高度
    /**
     * Index into the prize list where the spin stops; the default 6 is the bottom-left cell of a
     * 3x3 grid.
     */
    private int targetPosition = 6;             //指示抽奖转动的最终位置
    /**
     * Moved one step before each highlight draw, so starting at 2 the first highlighted cell is 5.
     */
    private int currentPosition = 2;            //设置当前高亮位置，让高亮边框顺时针方向转动
    private int tick = 0;                       //计数器，高亮边框顺时针方向经过一个格子之后+1；
    /**
     * Up to this tick each step sleeps tick*2 ms, and beyond it tick*5 ms, so step 40 waits 80 ms
     * and step 41 waits 205 ms.
     */
    private int threshold = 40;                 //高亮边框转动次数快慢变化处理的临界值
    private int cellPadding = 6;                //方格之间的间距
    private WinningListener winListener;        //抽奖结束回调监听
    private SurfaceHolder holder;
    private List<PrizeEntity> prizes;           //存放所有奖品列表
    private SoundPool soundPool;                //音乐资源池
    private int soundId;                        //音乐资源Id
    Bitmap unselectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.weixuanz);
    Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.xuanz);
    Bitmap centerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.choujiang);


    /**
     * 节点开始抽奖回调监听 onWinning 方法是滚动结束才触发的抽奖结果，因此需要跟开始抽奖结合起来使用
     */
    public void setOnTransferWinningListener(WinningListener listener) {
        this.winListener = listener;
    }

    /**
     * 设置中奖结果，
     *
     * @param target 中奖位置，不能是中间的开始抽奖按钮
     */
    public void setLottery(int target) {
        // The integer division comes before the round, so with 9 prizes the rejected index is 4,
        // the centre cell; with no prize list the check is skipped.
        if (prizes != null && Math.round(prizes.size() / 2) == target) {
            throw new RuntimeException("开始抽奖按钮不能设置为中奖位置！");
        }
        this.targetPosition = target;
    }

    /**
     * 中奖回调监听接口
     */
    public interface WinningListener {
        void onWinning(int position);
    }

    /**
     * 传入9个奖品列表
     *
     * @param prizes 奖品列表，中间一项，即第5个必须是开始抽奖按钮
     */
    public void setPrizes(List<PrizeEntity> prizes) {
        this.prizes = prizes;
        //置顶并使背景透明
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setZOrderMediaOverlay(true);
        // This is where the sound pool is made, so setPrizes must run before startLottery, because
        // advance plays soundId on every step.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        try {
            // If the asset cannot be opened the exception is dropped and soundId keeps its default
            // 0.
            soundId = soundPool.load(getContext().getAssets().openFd("beep.ogg"), 1);
        } catch (IOException e) {
        }
    }

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        holder = getHolder();
        holder.addCallback(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);

        // handleTouch consumes nothing, so the default View handling still runs for every event.
        return super.onTouchEvent(event);
    }

    /* 处理触摸事件 */
    public void handleTouch(MotionEvent event) {
        Point point = new Point((int) event.getX(),
                (int) event.getY());
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            //点击开始抽奖按钮，判断点击光标是否在按钮之内
            if (null != prizes) {
                int size = prizes.size();
                //按钮在正中间位置
                int btnIdx = Math.round(size) / 2;
                PrizeEntity prize = prizes.get(btnIdx);
                // A press starts nothing unless it lands on the centre prize and no spin is
                // running.
                if (prize.isClick(point, getMeasuredWidth()) && !started) {
                    // startLottery does not set this flag itself, so this is what lets the
                    // LotteryTask loop run.
                    setStartFlags(true);
                    prize.click();
                }
            }
        }
    }

    /**
     * 画灰色小格子
     */
    private void drawGrid(Canvas canvas) {
        // The CLEAR pass wipes the previous frame before the dark fill.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(Color.parseColor("#35364e"));
        if (null == prizes) {
            return;
        }
        // Cells are a third of the measured width whatever the list size; with width 900 each cell
        // is 300 px.
        int width = getMeasuredWidth() / 3;
        int side = (int) Math.sqrt(prizes.size());

        for (int i = 0; i < side * side; i++) {
            //计算布局位置
            int offsetLeft = (Math.abs(i) % side) * width;
            int offsetTop = (i / side) * width;
            int left = getPaddingLeft() + offsetLeft;
            int top = getPaddingTop() + offsetTop;
            // For side 3, width 300 and i = 5: column 2, row 1, so with padding 6 the rect is
            // (606, 306, 894, 594).
            Rect rect = new Rect(left + cellPadding, top + cellPadding, left + width - cellPadding, top + width
                    - cellPadding);

            //判断图片
            int currentIdx = i;
            if (currentIdx == (side * side) / 2) {
                canvas.drawBitmap(centerBitmap, null, rect, null);
            } else {
                canvas.drawBitmap(unselectedBitmap, null, rect, null);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (null == prizes) {
            return;
        }
        int width = getMeasuredWidth() / 3;
        int side = (int) Math.sqrt(prizes.size());
        // Advances before drawing, so each frame shows the next clockwise cell; advance compares
        // this same index with the target.
        currentPosition = nextIndex(currentPosition, side);
        int offsetLeft = (Math.abs(currentPosition) % side) * width;
        int offsetTop = (currentPosition / side) * width;
        int left = getPaddingLeft() + offsetLeft;
        int top = getPaddingTop() + offsetTop;
        Rect rect = new Rect(left + cellPadding, top + cellPadding, left + width - cellPadding, top + width
                - cellPadding);
        canvas.drawBitmap(selectedBitmap,
                null, rect, null);
    }

    private void advance() {
        if (tick > threshold) {
            spinCount++;
            SystemClock.sleep(tick * 5);
        } else {
            SystemClock.sleep(tick * 2);
        }

        // Volume 0.01 on both channels, no loop, normal rate.
        soundPool.play(soundId, 0.01f, 0.01f, 0, 0, 1);

        tick++;
        // Checked after tick++, with currentPosition already moved this frame; the earliest stop
        // is the 44th step, when tick was 43, and the spin goes on until the highlight reaches
        // targetPosition.
        if (spinCount > 2 && targetPosition == currentPosition) {
            // Resetting both counters lets the next spin begin with fast steps again.
            spinCount = 0;
            tick = 0;
            setStartFlags(false);

            if (null != winListener) {
                // advance runs on the worker thread, so the result is posted to the UI thread.
                post(new Runnable() {
                    public void run() {
                        winListener.onWinning(currentPosition);
                    }
                });
            }
        }
    }

    public void setStartFlags(boolean flag) {
        started = flag;
    }

    private void drawPrizes(Canvas canvas) {
        int width = getMeasuredWidth() / 3;
        // Needs the prize list set; a null list throws here, which redraw and LotteryTask catch
        // and print.
        int side = (int) Math.sqrt(prizes.size());

        for (int i = 0; i < side * side; i++) {
            // The centre entry is the start button; its cell shows centerBitmap from drawGrid.
            if (i == (side * side) / 2) {
                continue;
            }
            PrizeEntity prize = prizes.get(i);
            //计算布局位置
            int offsetLeft = (Math.abs(i) % side) * width;
            int offsetTop = (i / side) * width;
            int left = getPaddingLeft() + offsetLeft;
            int top = getPaddingTop() + offsetTop;
            // Icons are inset by a sixth of the cell on every side, so a 300 px cell holds a 200
            // px icon at offset 50.
            Rect rect = new Rect(left + width / 6, top + width / 6,
                    left + width - width / 6, top + width - width / 6);
            prize.setRect(rect);
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
            }
            canvas.drawBitmap(prize.bitmap, null, rect, paint);
        }
    }

    //抽奖任务，所有的连续抽奖操作都是在此操作完成
    private class LotteryTask implements Runnable {
        public void run() {
            while (started) {
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    drawGrid(canvas);
                    drawHighlight(canvas);
                    drawPrizes(canvas);
                    // advance sleeps while the canvas is still locked, so each frame is posted
                    // only after its pause.
                    advance();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != canvas) holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /* 手动调用刷新物品列表 */
    public void redraw() {
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            drawGrid(canvas);
            drawPrizes(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != canvas) holder.unlockCanvasAndPost(canvas);
        }
    }

    /* 调用此方法开始抽奖 */
    public void startLottery(int target) {
        setLottery(target);
        Executors.newCachedThreadPool().execute(new LotteryTask());
    }

    /**
     * 设置高亮框顺时钟的移动路径
     */
    public int nextIndex(int i, int side) {
        // Walks the outer ring clockwise and never visits the centre; for side 3 the order is 0,
        // 1, 2, 5, 8, 7, 6, 3, then back to 0.
        int index = i + 1;
        if (index < side) {
            return index;
        } else if ((index % side == 0) && i < side * side - 1) {
            return i + side;
        } else if ((i % side == 0)) {
            return i - side;
        } else if (i < side * side) {
            return i - 1;
        }
        return i;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Canvas canvas = null;
        try {
            canvas = this.holder.lockCanvas();
            // Draws only the cells; prize icons appear on redraw or during a spin.
            drawGrid(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != canvas) this.holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag ends the worker loop before the sound pool is released.
        setStartFlags(false);
        if (soundPool != null) {
            soundPool.pause(soundId);
            soundPool.release();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured size with the setSize values; before setSize both are 0.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

}
