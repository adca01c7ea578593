// Stand-in for the cmgame mini-game SDK's GameView (outside SDK, not served): the game list; a(activity) shows
// one row per game of the stand-in's list, and a tap starts that game.
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class GameView extends LinearLayout {

    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Activity activity) {
        setOrientation(VERTICAL);
        removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (final Map.Entry<String, String> game : a_2.GAMES.entrySet()) {
            TextView row = new TextView(activity);
            row.setText(game.getValue());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.c(game.getKey());
                }
            });
            addView(row);
        }
    }
}
