/*
 * Shows a full-screen, swipeable gallery of the images passed in the launching intent, starting at
 * the given index, with a "current/total" title and a button that saves the shown image to the
 * device gallery. onCreate reads the list and index, onSetupData wires the title bar and pager,
 * and DraweePagerAdapter builds one zoomable photo view per page. currentIndex is shared state:
 * updateTitle sets it on every page change and saveCurrentImage reads it. The saving flag, set and
 * cleared around the asynchronous bitmap load, keeps repeated taps from starting overlapping
 * saves.
 */
package com.belnelin.cdy.activity.task;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.UriLoadCallback;
import com.belnelin.cdy.entity.ImgEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.BitmapLoader;
import com.belnelin.cdy.widget.LazyViewPager.LazyViewPagerAdapter;
import com.belnelin.cdy.widget.MultiTouchViewPager;
import com.belnelin.cdy.widget.photodraweeview.OnPhotoTapListener;
import com.belnelin.cdy.widget.photodraweeview.PhotoDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {

    private MultiTouchViewPager photoPager;
    /**
     * Position of the page on screen; kept in step by updateTitle so saveCurrentImage knows which
     * image to save.
     */
    private int currentIndex;
    private TitleView titleBar;
    /**
     * Replaced in onCreate by the list from the intent, so the empty list here only matters before
     * that assignment.
     */
    private List<ImgEntity> imageList = new ArrayList<>();

    /**
     * True from the start of saveCurrentImage until one of its load callbacks clears it; the save
     * button does nothing while it is set.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);

        // The list and start index come from intent extras; a missing index defaults to 0, the
        // first image.
        imageList = (List<ImgEntity>) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        currentIndex = getIntent().getIntExtra("com.belnelin.cdy.key_index", 0);

        // Must run before updateTitle and setCurrentItem, because titleBar and photoPager are only
        // looked up inside onSetupData.
        onSetupData();
        updateTitle(currentIndex);
        photoPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleBar = (TitleView) findViewById(R.id.v_title);
        titleBar.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleBar.setRight("保存到相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!saving) {
                    saveCurrentImage();
                }
            }
        });

        photoPager = (MultiTouchViewPager) findViewById(R.id.vp_data);
        photoPager.setAdapter(new DraweePagerAdapter());
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                updateTitle(pos);
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public class DraweePagerAdapter extends LazyViewPagerAdapter {

        public View inflateItemView(ViewGroup collection, int layoutId) {
            // The layoutId passed through here is the pager position, which buildPhotoView uses as
            // the index into imageList.
            return buildPhotoView(collection, layoutId);
        }

        private View buildPhotoView(ViewGroup collection, int layoutId) {
            // Inflated without a parent, so the view is not attached until the pager adds it.
            final View view = LayoutInflater.from(context).inflate(R.layout.item_photo_view, null);
            final PhotoDraweeView photoDraweeView = (PhotoDraweeView) view.findViewById(R.id.photo_drawee_view);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.ppv_data);

            photoDraweeView.getAttacher().setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo toggles the title bar between shown and hidden, giving an
                    // uncluttered view.
                    titleBar.setVisibility(titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });

            photoDraweeView.setOnLoadListener(new PhotoDraweeView.OnPhotoLoadListener() {
                @Override
                public void onLoadComplete() {
                    // The progress bar stays visible until the photo view reports its image has
                    // loaded.
                    progressBar.setVisibility(View.GONE);
                }
            });

            String uri = imageList.get(layoutId).imgsrc;
            if (uri.startsWith("http")) {
                photoDraweeView.setPhotoUri(Uri.parse(uri), 0);
            } else {
                photoDraweeView.setPhotoUri(Uri.parse("file://" + uri), 1000);
            }
            return view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inflateItemView(container, position);

        }

        @Override
        public int getCount() {
            return imageList.size();
        }
    }

    private void updateTitle(int position) {
        // Builds a 1-based counter, e.g. position 2 of 5 images gives "3/5"; with a single image
        // the title is left empty.
        String title = (position + 1) + "/" + imageList.size();
        title = imageList.size() == 1 ? "" : title;
        titleBar.setTitle(title);

        currentIndex = position;
    }

    private void saveCurrentImage() {

        saving = true;
        // The save always targets the image at currentIndex, the one on screen.
        String imgUrl = imageList.get(currentIndex).imgsrc;
        Logger.error("imgUrl", imgUrl);

        showLoadingDialog(context);
        BitmapLoader.getInstance().loadBitmap(imgUrl, new UriLoadCallback<Bitmap>() {

            @Override
            public void onStarted(Uri uri) {
                dismissLoadingDialog();
                saving = false;
            }

            @Override
            public void onLoaded(Uri uri, Bitmap loadedObject) {

                // The loaded Uri's path is passed on as the save path, and two timestamp-based
                // strings with "a" and "b" suffixes are passed as the remaining arguments.
                String savePath = uri.getPath();
                Logger.error("savepath", savePath);

                AppHelper.getInstance().saveBitmapToGallery(GalleryActivity.this.activity, loadedObject, savePath, System.currentTimeMillis() + "a", System.currentTimeMillis() + "b");

                ToastUtil.showToast(context, "图片已保存至相册");
                dismissLoadingDialog();
                saving = false;
            }

            @Override
            public void onError(Uri uri, Throwable t) {
                Logger.error("err", "eee");
                Logger.error("err", uri.getPath());
                Logger.error("err", t.toString());

                // On failure the dialog is closed, an error toast is shown and saving is cleared
                // so the user can retry.
                dismissLoadingDialog();
                ToastUtil.showToast(context, "读取数据失败");
                saving = false;
            }
        });
    }
}
