/*
 * Wraps an already inflated hierarchy, looking up its gif, image and text views by id once in bind
 * and keeping them in final fields so callers need not search again. Unlike the other bindings
 * here it has no inflate method and no getRoot, so the caller inflates the layout itself and
 * passes its root in, and that root must be a LinearLayout.
 */
package com.belnelin.cdy.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnelin.cdy.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding over an already inflated hierarchy whose root is a {@link LinearLayout}.
 */
public final class GifVideoBinding {
  private final LinearLayout rootView;

  public final GifImageView imgGif;

  public final GifImageView imgGif1;

  public final ImageView imgOk;

  public final LinearLayout llContainer;

  public final TextView tvVideo;

  private GifVideoBinding(LinearLayout rootView, GifImageView imgGif, GifImageView imgGif1,
      ImageView imgOk, LinearLayout llContainer, TextView tvVideo) {
    this.rootView = rootView;
    this.imgGif = imgGif;
    this.imgGif1 = imgGif1;
    this.imgOk = imgOk;
    this.llContainer = llContainer;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public static GifVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Leaving this labeled block by break skips the constructor and jumps to the throw below; only
    // a full pass with every view found reaches the return.
    missingId: {
      id = R.id.img_gif;
      GifImageView imgGif = rootView.findViewById(id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.img_gif1;
      GifImageView imgGif1 = rootView.findViewById(id);
      if (imgGif1 == null) {
        break missingId;
      }

      id = R.id.img_ok;
      ImageView imgOk = rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      // llContainer is the root itself, not a child, and this cast runs before the tv_video
      // lookup, so a root of another type fails with ClassCastException even when tv_video is also
      // missing.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      return new GifVideoBinding((LinearLayout) rootView, imgGif, imgGif1, imgOk, llContainer,
          tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
