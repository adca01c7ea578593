/*
 * Shows one image file in a fragment and passes taps on it to the hosting activity. newInstance
 * stores the path in the fragment's arguments, and onCreateView reads it back, loads the file into
 * a SimpleDraweeView, and gives that view to a d instance whose listener calls
 * ImagePreviewActivity.onImageTapped.
 */
package com.jaltetix.img_selecter.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.img_selecter.R;

import uk.co.senab.photoview.d;

public class ImagePreviewFragment extends Fragment
{
    public static ImagePreviewFragment newInstance( String path )
    {
        // Kept in the arguments bundle so the path is still there when the framework recreates the
        // fragment.
        ImagePreviewFragment f = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString( "path", path );
        f.setArguments( args );
        return f;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View rootView = inflater.inflate( R.layout.fragment_image_preview, container, false );
        SimpleDraweeView imageView = (SimpleDraweeView) rootView.findViewById( R.id.preview_image );
        final d mAttacher = new d( imageView );

        ImageLoader.loadImage( imageView, Uri.parse("file://" + getArguments().getString("path")),800, 800 );

        // Tapping the image is forwarded to the hosting preview activity
        mAttacher.a( new d.f()
        {
            // The cast requires the host to be ImagePreviewActivity, otherwise it throws
            // ClassCastException; the x and y coordinates are ignored.
            @Override public void a( View view, float x, float y )
            {
                ( (ImagePreviewActivity) getActivity() ).onImageTapped();
            }
        });
        return rootView;
    }
}
