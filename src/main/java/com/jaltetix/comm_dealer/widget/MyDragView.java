/*
 * A RelativeLayout the user drags with a finger, kept between the status bar and the screen edges.
 * onMeasure caches the view, screen and status-bar sizes from the hosting Activity. onTouchEvent
 * records the touch offset on DOWN and moves the view with layout() on each MOVE. On UP, if the
 * finger moved more than touchSlop, it stores the position as margins and reports it to the
 * listener; otherwise the event goes to default click handling. setScreen installs the listener
 * and optionally the slop.
 */
package com.jaltetix.comm_dealer.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaltetix.comm_dealer.util.DisplayUtil;

public class MyDragView extends RelativeLayout {
    //定义变量
    //手指移动最小距离
    private int touchSlop = 5;
    private int statusBarHeight;
    //移动结束时的位置回调
    private OnPositionChangeListener positionListener;
    //屏幕的高度和宽度（高度不含状态栏）
    private int screenHeight;
    private int screenWidth;
    //手指按下的坐标
    int downX;
    int downY;
    //移动的位置
    int dragX;
    int dragY;
    //手指在其中的偏移位置
    int[] touchOffset = {0, 0};
    private Context context;
    private int viewWidth;//视图的宽度
    private int viewHeight;
    public MyDragView(Context context) {
        super(context, null);

        this.context=context;
    }
    public MyDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量当前视图的宽度和高度
        viewWidth = getMeasuredWidth();
        viewHeight =  getMeasuredHeight();
        //手机屏幕的宽度和高度
        screenWidth = DisplayUtil.getScreenWidth((Activity)context );
        statusBarHeight  = DisplayUtil.getStatusBarHeight((Activity)context);
        screenHeight = DisplayUtil.getScreenHeight((Activity)context) - statusBarHeight;
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取手指触摸屏幕的坐标
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        boolean isMove = false;
        //手指触摸屏幕动作
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                downX = x;
                downY = y;
                //记录滑动偏移量
                touchOffset[0] = (int) event.getX();
                // The x offset is the finger's position inside the view. The y offset is raw y
                // minus the view's top, so the same point stays under the finger while moving.
                touchOffset[1] = y - getTop();

                break;
            case MotionEvent.ACTION_MOVE://手指移动
                //当前的坐标减去偏移量就是当前布局偏移的实际距离
                dragX = x - touchOffset[0];
                dragY = y - touchOffset[1];
                //布局不能超过边界
                if (dragX < 0) {
                    dragX = 0;
                }
                // With a 1080 px screen and a 200 px view, the left edge is capped at 880.
                if (dragX > screenWidth -  getWidth()) {
                    dragX = screenWidth - getWidth();
                }
                if (dragY < statusBarHeight) {
                    dragY = statusBarHeight;
                }
                if (dragY > screenHeight - getHeight()) {
                    dragY = screenHeight - getHeight();
                }
                //布局显示开始渲染
                layout(dragX, dragY, dragX + getWidth(), dragY + getHeight());
                break;
            case MotionEvent.ACTION_UP: //手指抬起
                //根据移动的坐标绝对值是否大于最小移动距离，判断是移动还是点击
                if(Math.abs( x - downX) > touchSlop || Math.abs(y - downY) > touchSlop){
                    //判定为移动时消费掉这个事件
                    isMove = true;
                    //重新定位按钮的位置
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, 
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // New WRAP_CONTENT params replace any earlier rules, and the margins pin the
                    // current left/top so the position survives relayout.
                    params.setMargins(getLeft(), getTop(),0,0);
                    setLayoutParams(params);
                    //是否实现了移动回调
                    if (positionListener != null) {
                        positionListener.onPositionChanged(getLeft(), getTop());
                    }
                }
                break;
        }

        // Consuming the UP of a drag keeps super from treating it as a click.
        if(isMove){
            //判定为移动时消费掉这个事件
            return true;
        }else{
            //判定为点击时处理对应的点击事件
            return super.onTouchEvent(event);
        }
    }
    //定义接口
    //当松手时调用方法
    public interface OnPositionChangeListener {
        //松手时的具体位置
         void onPositionChanged(int x, int y);
    }

    //如果没调用，拥有两个默认值
    public void setScreen(OnPositionChangeListener l,int touchSlop) {
         this.positionListener = l;
         this.touchSlop = touchSlop;
    }
    //也可以只有一个初始化方法
    public void setScreen(OnPositionChangeListener l) {
             this.positionListener = l;

    }
    
}
