/*
 * Shows local images in a swipeable pager with an "n/total" title, and onImageTapped toggles the
 * title bar. start opens it for a result with a one-image list, and each page is an
 * ImagePreviewFragment for its path. When it was opened for a result, the "使用" title button
 * returns RESULT_OK, while the back button leaves through onBackPressed without setting a result.
 */
package com.jaltetix.img_selecter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.jaltetix.img_selecter.R;

import java.util.ArrayList;

/**
 * 本地图片预览：左右翻看 paths 中的图片，单击图片显示/隐藏标题栏。为结果打开时（图片选择器），
 * 标题栏的"使用"以 RESULT_OK 确认，返回即取消。
 */
public class ImagePreviewActivity extends AppCompatActivity
{
    /**
     * The single path is wrapped in a list so the pager code handles one or many images alike, and
     * requestCode identifies the reply in the caller.
     */
    public static void start( Activity context, String path, int requestCode )
    {
        ArrayList<String> paths = new ArrayList<>();
        paths.add( path );
        context.startActivityForResult( new Intent( context, ImagePreviewActivity.class ).putStringArrayListExtra( "paths", paths ), requestCode );
    }

    private TitleView         titleView;
    private ArrayList<String> paths;

    @Override protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_image_preview );
        paths = getIntent().getStringArrayListExtra( "paths" );
        titleView = (TitleView) findViewById( R.id.v_title );
        titleView.setListener( new TitleView.BackClickListener()
        {
            @Override public void onClickBack()
            {
                onBackPressed();
            }
        } );
        // getCallingActivity is non-null only when the activity was started with
        // startActivityForResult, so the confirm button appears only then.
        if ( getCallingActivity() != null )
        {
            titleView.setRight( "使用", new View.OnClickListener()
            {
                @Override public void onClick( View view )
                {
                    setResult( RESULT_OK );
                    finish();
                }
            } );
        }
        ViewPager pager = (ViewPager) findViewById( R.id.vp_data );
        // FragmentStatePagerAdapter drops the fragments of pages away from the screen and keeps
        // their saved state instead.
        pager.setAdapter( new FragmentStatePagerAdapter( getSupportFragmentManager() )
        {
            @Override public Fragment getItem( int position )
            {
                return ImagePreviewFragment.newInstance( paths.get( position ) );
            }

            @Override public int getCount()
            {
                return paths.size();
            }
        } );
        pager.addOnPageChangeListener( new ViewPager.SimpleOnPageChangeListener()
        {
            @Override public void onPageSelected( int position )
            {
                updateTitle( position );
            }
        } );
        // onPageSelected does not fire for the initial page, so the title for page 0 is set here.
        updateTitle( 0 );
    }

    private void updateTitle( int position )
    {
        // Positions are zero-based, so page 0 of 3 shows "1/3".
        titleView.setTitle( ( position + 1 ) + "/" + paths.size() );
    }

    public void onImageTapped()
    {
        titleView.setVisibility( titleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE );
    }
}
