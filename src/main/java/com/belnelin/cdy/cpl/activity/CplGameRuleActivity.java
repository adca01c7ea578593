/*
 * Shows the CPL game rules screen: five rule paragraphs built from HTML with orange highlights, a
 * prize amount taken from app config, and inline icons resolved by imageGetter. onCreate inflates
 * the binding, reads prizeAmount, then calls onSetupData, which fills the texts and attaches a
 * scroll listener that fades the title bar in. The right title button opens help and the back
 * button finishes the screen. The first window-focus event places a guide line sized from the
 * on-screen positions of the first and fifth rule blocks.
 */
package com.belnelin.cdy.cpl.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.binding.CplGameRuleBinding;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.manager.ActivityLauncher;

public class CplGameRuleActivity extends BaseActivity {
   public CplGameRuleBinding binding;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = CplGameRuleBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      // This must run before onSetupData, because the fourth paragraph puts prizeAmount into its
      // text; if the key is missing, 100 is used.
      prizeAmount = YdApplication.getInstance().getInt("cpl_game_config_prize",100);
      onSetupData();
      setupBackButton();
   }
   @Override
   protected void onSetupData() {
      super.onSetupData();
      binding.titleView.setTransStyle();
      // The fade distance equals statusBarHeight: the title bar reaches full opacity once the
      // content has scrolled that many pixels.
      waitCount = statusBarHeight;
      binding.titleView.setDrakCpl(tabIndex, true);
      binding.titleView.setRight(view -> onRightClicked(view));
      binding.firstText.setText(Html.fromHtml("幸运蛙APP内的<font color= #FF752F>所有游戏</font>的任务奖励、充值奖励、冲顶均计入本次活动（奖励卡等加成金额除外）"));
      // Each R.drawable id is written into img src as a decimal int, and imageGetter parses it
      // back with Integer.parseInt.
      binding.secondText.setText(Html.fromHtml("当本期游戏赚取金额满相应金额时即可<font color= #FF752F>领取机会</font>并投掷（请点击<img src=\"" + R.drawable.hspartjump + "\"/>下方的<img src=\"" + R.drawable.hspartclick + "\"/>查看）", imageGetter, null));
      binding.thirdText.setText(Html.fromHtml("骰子的点数为前进的格数，停下时脚下的金额便是此次机会获得的额外奖励，<font color= #FF752F>投掷的越多，前进的越多，获得的金额也越多</font>"));
      binding.fourthText.setText(Html.fromHtml("<font color= #FF752F>本期游戏累计赚取金额的前20名</font>在本期结束后再次获得最高<font color= #FF752F>" + prizeAmount + "元</font>的现金奖励<br/><font color= #348BED>最终奖励=骰子投掷获得的金额+上榜金额</font>"));
      binding.fifthText.setText(Html.fromHtml("冲刺赛区的top20的上榜奖励将在每期结束后的<font color= #FF752F>第一个工作日的24h内自动发放</font>;骰子投掷获得的金额实时发放"));
      // Fades the title bar in while scrolling and switches the status bar font once fully opaque
      binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
         @Override
         public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // While scrollY is below waitCount, the title alpha grows in proportion to the scroll;
            // if waitCount is 0, this branch is never taken for a non-negative scrollY, so the
            // division never sees zero.
            if (scrollY < waitCount) {
               // Maps the scroll to 0..255, for example waitCount 60 and scrollY 30 give 30*255/60
               // = 127.
               int abs = (scrollY) * 255 / waitCount;
               // Clearing the flag here re-arms the else branch, so the opaque style is applied
               // once each time the threshold is crossed downward, not on every scroll event.
               isFirstLaunch = false;
               binding.titleView.setDrakCpl(abs, true);
               ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
            } else {
               // Without this guard, ImmersionBar would be reset and re-initialised on every
               // scroll event past the threshold.
               if (!isFirstLaunch) {
                  isFirstLaunch = true;
                  binding.titleView.setDrakCpl(255, false);
                  ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
               }
            }
         }
      });
   }

   private int prizeAmount = 100;
   // Resolves <img src> values as drawable resource ids
   Html.ImageGetter imageGetter = new Html.ImageGetter() {
      @Override
      public Drawable getDrawable(String source) {
         int id = Integer.parseInt(source);
         Drawable drawable = getResources().getDrawable(id);
         // Fixed 18dp square bounds are needed because Html draws the image at its bounds, and a
         // drawable with no bounds set would take no space.
         drawable.setBounds(0, 0, DisplayUtil.dp2px(activity,18), DisplayUtil.dp2px(activity, 18));
         return drawable;
      }
   };
   /**
    * Set on the first focus event so the guide is shown only once, even though focus changes
    * repeat when dialogs open or the app resumes.
    */
   private boolean hasAnimated;
   private void onRightClicked(View view) {
      ActivityLauncher.openKefuHelp(activity);
   }
   private void setupBackButton() {
      binding.titleView.setListener(new TitleView.BackClickListener() {
         @Override
         public void onClickBack() {
            finish();
         }
      });
   }
   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (!hasAnimated) {
         hasAnimated = true;
         // The offset is the vertical window distance between the fifth and first layouts, for
         // example y 1100 minus y 300 gives 800; this is measured here because positions are only
         // valid after layout.
         DisplayUtil.showGuideOffset(activity, binding.lineView, 1, GuideHelper.getInstance().getWindowLocation(binding.fifthLayout)[1]-GuideHelper.getInstance().getWindowLocation(binding.firstLayout)[1]);
      }
   }
}
