package com.jaltetix.img_selecter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jaltetix.comm_dealer.widget.TitleView;

/**
 * Shows one picked image full screen (ImagePreviewFragment); "使用" confirms it with RESULT_OK,
 * back cancels. A tap on the image shows or hides the title bar.
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static void start(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePreviewActivity.class).putExtra("path", path), requestCode);
    }

    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TitleView(this, null);
        titleView.setTitle("预览");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight("使用", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(titleView);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), ImagePreviewFragment.newInstance(getIntent().getStringExtra("path")))
                    .commit();
        }
    }

    public void onImageTapped() {
        titleView.setVisibility(titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
