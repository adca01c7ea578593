/*
 * A title bar built by inflating R.layout.widget_title into this LinearLayout and caching its
 * child views in fields, which every public method then restyles. The constructor hides all
 * right-side views and the close button, then applies the dark look when the XML attribute
 * titleStyle is "dark". Callers reveal the right side through the setRight family or
 * setRightVisibility, and route its clicks through setRightListener. Most two-argument style
 * methods share one pattern: repaint rootLayout's background, pick white or black text and icons
 * from the boolean, toggle the bottom line, then apply the int as background alpha.
 */
package com.jaltetix.comm_dealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.R;
import com.jaltetix.comm_dealer.config.StatusBarUtil;

public class TitleView extends LinearLayout {

    /**
     * Kept for resource lookups in the style setters and for the status bar height in
     * setTransStyle.
     */
    private Context context;
    private ImageView backIcon,rightIcon,rightImage;
    private TextView rightText,titleText,everydayGonglueText;
    private RelativeLayout rightLayout,chaLayout, backLayout;
    private LinearLayout rootLayout;
    /**
     * Stays null until setListener is called; the back click handler reads it at click time, so
     * the listener can be set after construction.
     */
    private BackClickListener backListener;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so view.findViewById and findViewById search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_title, this);
        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        backLayout = (RelativeLayout) findViewById(R.id.v_back);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClickBack();
                }
            }
        });
        titleText=(TextView)view.findViewById(R.id.tv_title);
        rightLayout = (RelativeLayout) view.findViewById(R.id.v_right);
        rightText = (TextView) view.findViewById(R.id.tv_right);
        rightIcon = (ImageView) view.findViewById(R.id.iv_right);
        rightImage = (ImageView) view.findViewById(R.id.img_right);
        everydayGonglueText=(TextView)view.findViewById(R.id.tv_everyday_hongbao_gonglue);

        // Right-side views start hidden; they become visible only through the setRight methods,
        // setEvertDayRight, setRightVisibility or some of the style methods.
        rightLayout.setVisibility(GONE);
        rightText.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        rightImage.setVisibility(GONE);
        everydayGonglueText.setVisibility(GONE);

        backIcon=(ImageView)view.findViewById(R.id.iv_back);
        chaLayout=(RelativeLayout) view.findViewById(R.id.v_cha);
        // The close button stays hidden until setCha is called.
        chaLayout.setVisibility(View.GONE);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyTitleView);
        // Only the exact, case-sensitive value "dark" changes anything here; a missing or
        // different value keeps the layout's own colours and icons.
        String titleStyle=a.getString(R.styleable.MyTitleView_titleStyle);
        if(!TextUtils.isEmpty(titleStyle)){
            if(titleStyle.equals("dark")){
                titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
                // This is the same colour setDrak() uses, so the XML path and the code path give
                // the same dark look.
                rootLayout.setBackgroundColor(Color.parseColor("#282828"));
                backIcon.setImageResource(R.mipmap.back_dark);
            }
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setListener(BackClickListener listener) {
        backListener = listener;
    }

    /**
     * The line view is looked up on each call rather than cached in a field.
     */
    public void showBottomLine() {
        findViewById(R.id.ic_line).setVisibility(VISIBLE);
    }

    public void hideBottomLine() {
        findViewById(R.id.ic_line).setVisibility(GONE);
    }

    /**
     * Text variant: shows rightLayout and rightText; the listener goes through setRightListener,
     * so it also lands on rightImage and the everyday text.
     */
    public void setRight(String text, OnClickListener listener) {
        setRightText(text);
        setRightListener(listener);
    }

    public void setRightText(String text){
        rightLayout.setVisibility(VISIBLE);
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    /**
     * Icon variant: shows rightLayout and rightIcon but leaves rightText's visibility unchanged,
     * so text shown earlier stays visible beside the icon.
     */
    public void setRight(int resid, OnClickListener listener) {
        rightLayout.setVisibility(VISIBLE);
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(resid);
        setRightListener(listener);
    }

    public void setEvertDayRight(OnClickListener listener) {
        everydayGonglueText.setVisibility(VISIBLE);
        setRightListener(listener);
    }

    /**
     * Only attaches the listener; no right-side view is made visible.
     */
    public void setRight(OnClickListener listener) {
        setRightListener(listener);
    }

    public void setRightTextColor(int color){
        rightText.setTextColor(color);
    }

    /**
     * One listener serves all three clickable right-side views, whichever of them is showing; a
     * later call replaces it on all three.
     */
    public void setRightListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
        everydayGonglueText.setOnClickListener(listener);
    }

    /**
     * Only rightLayout is toggled; rightImage and the everyday text keep responding to clicks.
     */
    public void setRightEnable(boolean b) {
        rightLayout.setEnabled(b);
    }

    public void setDrak(){
        setDrak(Color.parseColor("#282828"));
    }

    public void setDrak(int rgbColor){
        titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
        rootLayout.setBackgroundColor(rgbColor);
        backIcon.setImageResource(R.mipmap.back_dark);
    }

    /**
     * Unlike setDrak, this uses R.color.bg for the title and the back_ight icon.
     */
    public void setDrak1(int rgbColor){
        titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.bg));
        rootLayout.setBackgroundColor(rgbColor);
        backIcon.setImageResource(R.mipmap.back_ight);
    }

    /**
     * The background is set to white before the alpha because setBackgroundColor sets the colour
     * again, which would drop an alpha applied earlier. alfa runs from 0 (transparent) to 255
     * (opaque), so 128 gives half-transparent white. isDark selects white text, back_dark and no
     * line, or black text, back_ight and the line.
     */
    public void setDrak2(int alfa,boolean isDark){
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_xiala_white);
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_xiala_hui);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Same steps and icons as setDrak2.
     */
    public void setSignGonglue(int alfa,boolean isDark){
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_xiala_white);
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_xiala_hui);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Also shows rightText with a fixed label and sets rightIcon's image, but does not change the
     * visibility of rightIcon or rightLayout; the dark branch dims the label to 70% opacity and
     * the light branch restores full opacity.
     */
    public void setSignDay(int alfa,boolean isDark){
        rightText.setVisibility(VISIBLE);
        rightText.setText("攻略");
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightIcon.setImageResource(R.mipmap.ic_qiandao_gonglue);
            rightText.setAlpha(0.7f);
            rightText.setTextColor(context.getResources().getColor(R.color.white));
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightIcon.setImageResource(R.mipmap.ic_qiandao_gonglue_hui);
            rightText.setAlpha(1f);
            rightText.setTextColor(context.getResources().getColor(R.color.black));
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Works like setDrak2 but touches no right-side view.
     */
    public void setDrakNoRight(int alfa,boolean isDark){
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Colours, icon and hidden line are fixed here; only alfa varies the result.
     */
    public void setGonglueNoRight(int alfa,boolean isDark){
        rootLayout.setBackgroundColor(Color.parseColor("#3C64C9"));
        titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
        backIcon.setImageResource(R.mipmap.back_dark);
        hideBottomLine();
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * The rightIcon parameter shadows the field of the same name; it is a drawable resource id
     * applied to rightImage, which setRightVisibility(true) shows while hiding rightLayout.
     */
    public void setDrakChenjinshiRight(int alfa,boolean isDark,int rightIcon){
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        setRightVisibility(true);
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(rightIcon);
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(rightIcon);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Forces rightImage visible, then gives it the white or grey icon that matches isDark.
     */
    public void setDrakCpl(int alfa,boolean isDark){
        rightImage.setVisibility(VISIBLE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_white);
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_hui);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Same as setDrakCpl except for the fixed #6351DF background.
     */
    public void setDrakToday(int alfa,boolean isDark){
        rightImage.setVisibility(VISIBLE);
        rootLayout.setBackgroundColor(Color.parseColor("#6351DF"));
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_white);
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            rightImage.setImageResource(R.mipmap.ic_task_kefu_hui);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Hides rightImage and leaves rightLayout as it was.
     */
    public void setDrak3(int alfa,boolean isDark){
        rightImage.setVisibility(GONE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isDark){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * Pushes the bar's content down by the status bar height, for a status bar drawn over this
     * view. Padding is set, not added, so repeat calls give the same result, and any other padding
     * rootLayout had is zeroed.
     */
    public void setTransStyle(){
        int statusBarHeight= StatusBarUtil.getStatusBarHeight(context);
        rootLayout.setPadding(0,statusBarHeight,0,0);
    }

    public void setCha(OnClickListener listener){
        chaLayout.setVisibility(View.VISIBLE);
        chaLayout.setOnClickListener(listener);
    }

    public void setTitleCenter(){
        titleText.setGravity(Gravity.CENTER);
    }

    public void setTitleLeft(){
        titleText.setGravity(Gravity.LEFT);
    }

    /**
     * true clears the title and hides the back area; false shows the back area and left-aligns the
     * title, leaving its text unchanged.
     */
    public void setLeftIcon(boolean visible){
        if(visible){
            titleText.setText("");
            backLayout.setVisibility(View.GONE);
        }else{
            setTitleLeft();
            backLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * rightImage and the rightLayout/rightIcon pair are shown exclusively: true shows only the
     * image, false shows only the layout with its icon.
     */
    public void setRightVisibility(boolean b){
        if(b){
            rightImage.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
        }else{
            rightLayout.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates rightImage about its centre by 45 degrees over 100 ms; fillAfter keeps the end
     * angle, so an expand call leaves it at 45 and the next collapse starts from there.
     */
    public void animateRightArrow(boolean expand) {
        RotateAnimation animation;
        if (expand) {
            animation = new RotateAnimation(0f, 45f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(45f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        rightImage.setAnimation(animation);
        rightImage.startAnimation(animation);
    }

    /**
     * Returns rightImage, not rightLayout, so callers get the image view that the style methods
     * and animateRightArrow act on.
     */
    public View getRightView() {
        return rightImage;
    }

    /**
     * mutate() gives this view its own drawable state, so the alpha does not spread to other views
     * sharing that drawable; a null view or a null background makes this a no-op.
     */
    public void setViewBackgroundAlpha(View view, int alpha){
        if (view == null) return;
        Drawable drawable = view.getBackground();
        if (drawable != null){
            drawable.mutate().setAlpha(alpha);
        }
    }

    /**
     * Receives taps on the back area once registered through setListener.
     */
    public interface BackClickListener {
        void onClickBack();
    }

    /**
     * Also colours rightText to match; resources come from the view itself, which gives the same
     * values as the stored context.
     */
    public void setDrakNanfengChuanguang(int alfa,boolean isDark){
        rightImage.setVisibility(GONE);
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isDark){
            rightText.setTextColor(this.getResources().getColor(R.color.white));
            titleText.setTextColor(this.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            hideBottomLine();
        }else{
            rightText.setTextColor(this.getResources().getColor(R.color.black));
            titleText.setTextColor(this.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }

    /**
     * isChange true gives a white title and everyday text with back_dark and no line; false gives
     * black text with back_ight and the line.
     */
    public void setEveryDay(int alfa,boolean isChange){
        rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        if(isChange){
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            backIcon.setImageResource(R.mipmap.back_dark);
            everydayGonglueText.setTextColor(TitleView.this.context.getResources().getColor(R.color.white));
            hideBottomLine();
        }else{
            titleText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            everydayGonglueText.setTextColor(TitleView.this.context.getResources().getColor(R.color.black));
            backIcon.setImageResource(R.mipmap.back_ight);
            showBottomLine();
        }
        setViewBackgroundAlpha(rootLayout,alfa);
    }
}
