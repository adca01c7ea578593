/*
 * Looks up five views under a given root, two images and three text views, and keeps them in final
 * fields so callers reach them directly instead of repeating lookups. The only way to build an
 * instance is the static bind method. It checks each id in a fixed order and either returns an
 * object with every field set or throws NullPointerException naming the first id it could not
 * find.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class BottomPrizeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView okImage;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView bottomOtherText;

  @NonNull
  public final TextView bottomTodayText;

  @NonNull
  public final TextView prizeText;

  private BottomPrizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView okImage,
      @NonNull ImageView progressImage, @NonNull TextView bottomOtherText,
      @NonNull TextView bottomTodayText, @NonNull TextView prizeText) {
    this.rootView = rootView;
    this.okImage = okImage;
    this.progressImage = progressImage;
    this.bottomOtherText = bottomOtherText;
    this.bottomTodayText = bottomTodayText;
    this.prizeText = prizeText;
  }

  @NonNull
  public static BottomPrizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_ok;
      ImageView okImage = rootView.findViewById(id);
      if (okImage == null) {
        break missingId;
      }

      id = R.id.img_progress;
      ImageView progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_other;
      TextView bottomOtherText = rootView.findViewById(id);
      if (bottomOtherText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_today;
      TextView bottomTodayText = rootView.findViewById(id);
      if (bottomTodayText == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView prizeText = rootView.findViewById(id);
      if (prizeText == null) {
        break missingId;
      }

      return new BottomPrizeBinding((LinearLayout) rootView, okImage, progressImage,
          bottomOtherText, bottomTodayText, prizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
