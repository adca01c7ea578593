/*
 * A RelativeLayout the user drags with a finger, kept inside the screen width and between the
 * status bar and a bottom limit 84 dp above the full screen height. onMeasure caches the sizes
 * from the hosting Activity and logs them. onTouchEvent records the touch offset on DOWN and moves
 * the view via layout() on MOVE. On UP, if movement exceeded touchSlop, it saves the position as
 * margins and calls OnMoveListener.movePos; a smaller movement is passed on as a click.
 */
package com.jaltetix.comm_dealer.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;

public class MyDragView1 extends RelativeLayout {
    //移动中的监听
    private OnMoveListener positionListener;
    //屏幕的高宽
    private int screenHeight,screenWidth;
    //状态栏的高度
    private int statusBarHeight;
    //移动控件的高宽
    private int viewWidth,viewHeight;
    //设置margin的底部偏移量
    private int bottomOffset;
    //按下的x坐标
    int downX;
    //按下的y坐标
    int downY;
    //移动到dragX位置
    int dragX;
    //移动到dragY位置
    int dragY;
    //偏移位置
    int[] touchOffset = {0,0};
    //移动的最小距离
    public int touchSlop = 5;
    private Context context;

    public MyDragView1(Context context){
        super(context,null);
        this.context = context;
    }

    public MyDragView1(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取视图的长度和宽度
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        //获取屏幕的高宽
        screenWidth = DisplayUtil.getScreenWidth((Activity)context);
        //获取状态栏的高度
        statusBarHeight = DisplayUtil.getStatusBarHeight((Activity)context);
        // This is the full screen height with the status bar included; the bottom clamp subtracts
        // bottomOffset from it.
        screenHeight = DisplayUtil.getScreenHeight((Activity)context);
        Logger.error("打印高度==",screenHeight+"状态栏高度"+statusBarHeight);
        //计算底部偏移量
        bottomOffset = DisplayUtil.dpToPx((Activity)context,84);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取手指按下时的的坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        boolean isMove = false;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //按下获取按下的位置
                downX = x;
                downY = y;
                //获取滑动的偏移量
                touchOffset[0] = (int)event.getX();
                touchOffset[1] = y - getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                //当前位置的坐标减去偏移量，就是当前布局的实际距离
                dragX = x - touchOffset[0];
                dragY = y - touchOffset[1];
                //布局不能超过边界
                if (dragX < 0) {
                    dragX = 0;
                }
                if (dragX > screenWidth - getWidth()) {
                    dragX = screenWidth - getWidth();
                }
                if (dragY < statusBarHeight) {
                    dragY = statusBarHeight;
                }
                // For example, with a 1920 px screen, a 200 px view and 84 dp at density 3 (252
                // px), the top edge is capped at 1468.
                if (dragY > screenHeight - getHeight() - bottomOffset) {
                    dragY = screenHeight - getHeight() - bottomOffset;
                }
                //布局的渲染
                layout(dragX, dragY, dragX + getWidth(), dragY + getHeight());
                break;
            case MotionEvent.ACTION_UP:
                //抬起时的移动距离大于最小移动距离，判定为移动
                if(Math.abs(x - downX)>touchSlop
                        ||Math.abs(y - downY)>touchSlop){
                    isMove = true;
                    //重新定位位置
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The margins store the dragged left/top so the next layout pass keeps the
                    // view where it was dropped; WRAP_CONTENT params replace any earlier rules.
                    params.setMargins(getLeft(), getTop(),0,0);
                    setLayoutParams(params);
                    //接口回调
                    if(positionListener != null){
                        // The listener receives the left and top relative to the parent, after the
                        // margins are set.
                        positionListener.movePos(getLeft(),getTop());
                    }
                }
                break;
        }

        // Only movements within touchSlop reach super, which can then treat them as a click.
        if(!isMove){
            //判定为点击时处理对应的点击事件
            return super.onTouchEvent(event);
        }else{
            //判定为滑动时消费掉响应
            return true;
        }
    }

    //最小移动距离，如果没有设置距离，默认是5
    public void setScreen(OnMoveListener listener,int touchSlop){
        // A touchSlop of 0 treats any movement at all as a drag.
        this.positionListener = listener;
        this.touchSlop = touchSlop;
    }
    //最小移动距离，如果没有设置距离，默认是5
    public void setScreen(OnMoveListener listener){
        this.positionListener = listener;
    }
    //定义接口，用来实现回调
    public interface OnMoveListener{
        void movePos(int x,int y);
    }
}
