/*
 * Lets the user crop one image file and hands the cropped file's path back to the caller. A caller
 * starts it through start with a file path and a crop mode, which onCreate reads back from the
 * intent. onCreate turns the path into sourceUri, then setupViews configures the title bar and the
 * crop view and passes sourceUri to cropImageView.a, and setupActions adds the "使用" button. That
 * button picks an output file, builds outputUri for it and calls cropAndReturn, which shows a
 * loading dialog until one of the crop callbacks hides it and finishes the activity.
 */
package com.jaltetix.img_selecter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.b.b_2;
import com.isseiaoki.simplecropview.b.c_2;
import com.isseiaoki.simplecropview.b.d;
import com.jaltetix.comm_dealer.dialog.LoadingDialog;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.jaltetix.img_selecter.R;
import com.jaltetix.img_selecter.util.ImageFileUtil;
import com.jaltetix.img_selecter.widget.YameCropImageView;

import java.io.File;

public class ImageCropActivity extends AppCompatActivity
{
    /**
     * Starts the screen for a result with request code 69; the caller finds "outputPath" in the
     * result intent only when the d callback receives a uri, otherwise the activity finishes with
     * no result set, which Android reports as RESULT_CANCELED.
     */
    public static void start( Activity context, String path, CropImageView.CropMode mode )
    {
        Intent intent = new Intent( context, ImageCropActivity.class );
        intent.putExtra( "extraPath", path );
        intent.putExtra( "key_crop_mode", mode );
        context.startActivityForResult( intent, 69 );
    }

    protected LoadingDialog progressDialog;
    private TitleView       titleView;
    private CropImageView   cropImageView;
    private Uri             sourceUri;
    private Uri             outputUri;
    private File            outputFile;
    private CropImageView.CropMode cropMode;
    private final Handler handler = new Handler();

    @Override protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_image_crop );
        String extraPath = getIntent().getStringExtra( "extraPath" );
        // If the extra is missing this is null, and setupViews then falls back to CropMode.FREE.
        cropMode = (CropImageView.CropMode) getIntent().getSerializableExtra( "key_crop_mode" );
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
            sourceUri = FileProvider.getUriForFile( this, getPackageName() + ".fileProvider",
                                                    new File( extraPath ) );
        else
            sourceUri = Uri.fromFile( new File( extraPath ) );
        // sourceUri must be set before setupViews passes it to the crop view, and titleView must
        // exist before setupActions uses it.
        setupViews();
        setupActions();
    }

    public void setupViews()
    {
        titleView = (TitleView) findViewById( R.id.v_title );
        titleView.setTitle( "裁剪" );
        titleView.setListener( new TitleView.BackClickListener()
        {
            @Override public void onClickBack()
            {
                onBackPressed();
            }
        } );

        // Cast to YameCropImageView but stored as CropImageView, so only base-class methods are
        // called on it here.
        cropImageView = (YameCropImageView) findViewById( R.id.cropImageView );
        cropImageView.setHandleSizeInDp( 15 );
        if ( cropMode != null )
            cropImageView.setCropMode( cropMode );
        else
            cropImageView.setCropMode( CropImageView.CropMode.FREE );

        // The callback's first method closes the activity; the second does nothing.
        cropImageView.a( sourceUri, new c_2()
        {
            @Override public void a()
            {
                finish();
            }

            @Override public void b()
            {
            }
        } );
    }

    public void setupActions()
    {
        titleView.setListener( new TitleView.BackClickListener()
        {
            @Override public void onClickBack()
            {
                onBackPressed();
            }
        } );
        titleView.setRight( "使用", new View.OnClickListener()
        {
            @Override public void onClick( View view )
            {
                // Derived from sourceUri.getPath(), which from API 24 is the path part of the
                // content uri rather than the path given to start.
                outputFile = ImageFileUtil.getCropOutputFile( ImageCropActivity.this, sourceUri.getPath() );
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                    outputUri = FileProvider.getUriForFile( ImageCropActivity.this,
                                                            getPackageName() + ".fileProvider",
                                                            outputFile );
                else
                    outputUri = Uri.fromFile( outputFile );
                // cropAndReturn reads the outputFile and outputUri set just above.
                cropAndReturn();
            }
        } );
    }

    //  加载进度
    protected void showProgress()
    {
        // Built once on first use and reused on later calls.
        if ( progressDialog == null )
            progressDialog = new  LoadingDialog.Builder( this ).build();
        progressDialog.show();
    }

    protected void hideProgress()
    {
        // Any exception from checking or dismissing the dialog is ignored, so the caller's
        // following finish() still runs.
        try
        {
            if ( progressDialog != null && progressDialog.isShowing() )
                progressDialog.dismiss();
        }
        catch ( Exception ex )
        {
        }
    }

    private void cropAndReturn()
    {
        // With no output uri nothing happens and the screen stays open.
        if ( outputUri != null )
        {
            showProgress();
            cropImageView.a( outputUri, new b_2()
            {
             @Override public void a( final Bitmap bitmap )
             {
             }

             // This path and d's no-argument a() both hide the dialog and finish without setting a
             // result.
             @Override public void a()
             {
                 hideProgress();
                 finish();
             }
         }, new d()
         {
         // The only callback that sets RESULT_OK; its uri argument is not used.
         @Override public void a( Uri uri )
         {
             hideProgress();
             // The returned path is the output file's: from API 24 outputUri is a content uri.
             setResult( RESULT_OK, new Intent().putExtra( "outputPath", outputFile.getPath() ) );
             finish();
         }

         @Override public void a()
         {
             hideProgress();
             finish();
         }
        } );
        }
    }
}
