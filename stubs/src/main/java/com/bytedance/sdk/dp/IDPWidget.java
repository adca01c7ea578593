// Stand-in for the Pangle short-video SDK's IDPWidget (ad/content SDK, not served): a page that only says the
// short-video feed is a stand-in (no content server).
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class IDPWidget {
    private final Fragment fragment = new DrawFragment();

    public Fragment getFragment() {
        return fragment;
    }

    public boolean canBackPress() {
        return true;
    }

    public void backRefresh() {
    }

    public void destroy() {
    }

    public static class DrawFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText("Short videos (stand-in)");
            return view;
        }
    }
}
