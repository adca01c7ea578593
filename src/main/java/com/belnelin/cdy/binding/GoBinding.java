/*
 * Holds a LinearLayout root and the tv_go text view inside it. bind throws NullPointerException
 * naming the id when tv_go is absent; otherwise it casts the root and builds the object.
 */
package com.belnelin.cdy.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.cdy.R;

public final class GoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goText;

  private GoBinding(@NonNull LinearLayout rootView, @NonNull TextView goText) {
    this.rootView = rootView;
    this.goText = goText;
  }

  @NonNull
  public static GoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_go;
      TextView goText = rootView.findViewById(id);
      if (goText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new GoBinding((LinearLayout) rootView, goText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
