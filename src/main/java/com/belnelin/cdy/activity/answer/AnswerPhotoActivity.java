/*
 * Shows one or more images full screen in a swipeable pager. The key_data extra is split on ';'
 * into URLs, and each page builds a zoomable PhotoDraweeView for its URL. A tap on any photo calls
 * finish and closes the activity.
 */
package com.belnelin.cdy.activity.answer;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.widget.MultiTouchViewPager;
import com.belnelin.cdy.widget.LazyViewPager.LazyViewPagerAdapter;
import com.belnelin.cdy.widget.photodraweeview.OnPhotoTapListener;
import com.belnelin.cdy.widget.photodraweeview.PhotoDraweeView;

/**
 * 全屏看题目/示例图片：key_data 为图片地址，多张以“;”分隔，可缩放，单击关闭
 */
public class AnswerPhotoActivity extends BaseActivity {

    /**
     * Image URLs in page order. getCount and instantiateItem both read this array, so it must be
     * filled before the adapter is attached.
     */
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_photo);
        // String.split drops trailing empty pieces, so "a.jpg;b.jpg;" gives two pages, not three.
        urls = getIntent().getStringExtra("com.belnelin.cdy.key_data").split(";");
        MultiTouchViewPager pager = (MultiTouchViewPager) findViewById(R.id.vp_data);
        pager.setAdapter(new LazyViewPagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
                photoView.getAttacher().setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                photoView.setPhotoUri(Uri.parse(urls[position]), 0);
                return photoView;
            }

            @Override
            public int getCount() {
                return urls.length;
            }
        });
    }
}
