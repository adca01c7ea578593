/*
 * Wraps a LinearLayout root and its tv_card text view, built only through bind, which throws
 * NullPointerException naming the id when tv_card is absent.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class CardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardText;

  private CardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardText) {
    this.rootView = rootView;
    this.cardText = cardText;
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_card;
      TextView cardText = rootView.findViewById(id);
      if (cardText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new CardBinding((LinearLayout) rootView, cardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
