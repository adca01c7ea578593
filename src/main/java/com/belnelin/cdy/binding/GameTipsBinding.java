/*
 * Binds fifteen views of a LinearLayout root into public final fields: two images, a LinearLayout,
 * a RelativeLayout and eleven text views. bind is the only entry point. It resolves each id in
 * turn with findViewById, which searches the root and its whole subtree, and breaks out on the
 * first null so the id variable still names the absent view when the exception is built. Callers
 * therefore get either a binding whose every field is set or a NullPointerException naming one id,
 * never a partial result. This class takes an already built view and has no inflate method or root
 * accessor.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class GameTipsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shiwanImage;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final LinearLayout gameTipsLayout;

  @NonNull
  public final RelativeLayout gameTipsContainer;

  @NonNull
  public final TextView changeGameInfoText;

  @NonNull
  public final TextView gameDescText;

  @NonNull
  public final TextView gameTipsText;

  @NonNull
  public final TextView gameTipsSecondText;

  @NonNull
  public final TextView imeiText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nothingText;

  @NonNull
  public final TextView shiwanText;

  @NonNull
  public final TextView tishiText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userInfoText;

  /**
   * Private, so instances exist only through bind, which guarantees each argument was found.
   */
  private GameTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView shiwanImage,
      @NonNull ImageView tipsImage, @NonNull LinearLayout gameTipsLayout,
      @NonNull RelativeLayout gameTipsContainer, @NonNull TextView changeGameInfoText,
      @NonNull TextView gameDescText, @NonNull TextView gameTipsText,
      @NonNull TextView gameTipsSecondText, @NonNull TextView imeiText, @NonNull TextView moreText,
      @NonNull TextView nothingText, @NonNull TextView shiwanText, @NonNull TextView tishiText,
      @NonNull TextView userIdText, @NonNull TextView userInfoText) {
    this.rootView = rootView;
    this.shiwanImage = shiwanImage;
    this.tipsImage = tipsImage;
    this.gameTipsLayout = gameTipsLayout;
    this.gameTipsContainer = gameTipsContainer;
    this.changeGameInfoText = changeGameInfoText;
    this.gameDescText = gameDescText;
    this.gameTipsText = gameTipsText;
    this.gameTipsSecondText = gameTipsSecondText;
    this.imeiText = imeiText;
    this.moreText = moreText;
    this.nothingText = nothingText;
    this.shiwanText = shiwanText;
    this.tishiText = tishiText;
    this.userIdText = userIdText;
    this.userInfoText = userInfoText;
  }

  @NonNull
  public static GameTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_shiwan;
      ImageView shiwanImage = rootView.findViewById(id);
      if (shiwanImage == null) {
        break missingId;
      }

      id = R.id.img_tips;
      ImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.ll_game_tips;
      LinearLayout gameTipsLayout = rootView.findViewById(id);
      if (gameTipsLayout == null) {
        break missingId;
      }

      id = R.id.re_game_tips;
      RelativeLayout gameTipsContainer = rootView.findViewById(id);
      if (gameTipsContainer == null) {
        break missingId;
      }

      id = R.id.tv_change_game_info;
      TextView changeGameInfoText = rootView.findViewById(id);
      if (changeGameInfoText == null) {
        break missingId;
      }

      id = R.id.tv_game_des;
      TextView gameDescText = rootView.findViewById(id);
      if (gameDescText == null) {
        break missingId;
      }

      id = R.id.tv_game_tips;
      TextView gameTipsText = rootView.findViewById(id);
      if (gameTipsText == null) {
        break missingId;
      }

      // tv_game_tips1 is a separate id from tv_game_tips above; both are required, so removing
      // either from the layout makes bind throw.
      id = R.id.tv_game_tips1;
      TextView gameTipsSecondText = rootView.findViewById(id);
      if (gameTipsSecondText == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView imeiText = rootView.findViewById(id);
      if (imeiText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_nothing;
      TextView nothingText = rootView.findViewById(id);
      if (nothingText == null) {
        break missingId;
      }

      id = R.id.tv_shiwan;
      TextView shiwanText = rootView.findViewById(id);
      if (shiwanText == null) {
        break missingId;
      }

      id = R.id.tv_tishi;
      TextView tishiText = rootView.findViewById(id);
      if (tishiText == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView userInfoText = rootView.findViewById(id);
      if (userInfoText == null) {
        break missingId;
      }

      // Arguments are passed by position in the constructor's order; with sixteen parameters,
      // mostly of type TextView, swapping two would still compile but would wire the wrong views
      // to fields.
      return new GameTipsBinding((LinearLayout) rootView, shiwanImage, tipsImage, gameTipsLayout,
          gameTipsContainer, changeGameInfoText, gameDescText, gameTipsText, gameTipsSecondText,
          imeiText, moreText, nothingText, shiwanText, tishiText, userIdText, userInfoText);
    }
    // For example, "com.belnelin.cdy:id/tv_imei" when the first eight views were found but tv_imei
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
