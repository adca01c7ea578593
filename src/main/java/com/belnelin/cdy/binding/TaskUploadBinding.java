/*
 * Inflates the task-upload dialog and binds its close image, top layout and confirm text, the
 * image and text being NoDoubleClick widgets from the app's widget package. The llBody field is
 * not a child looked up by id but the root LinearLayout itself, so getRoot and llBody return the
 * same object.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.NoDoubleClickImageView;
import com.belnelin.cdy.widget.NoDoubleClickTextView;

/**
 * A view binding representing an inflated {@link R.layout dialog_task_upload}
 * See {@link #getRoot} for the root view of the inflated hierarchy.
 */
public final class TaskUploadBinding {
  private final LinearLayout rootView;

  public final NoDoubleClickImageView imgClose;

  public final LinearLayout llTop;

  public final NoDoubleClickTextView tvOk;

  /**
   * llBody is the same instance as rootView, so changing its children or visibility changes the
   * whole dialog content.
   */
  public final LinearLayout llBody;

  private TaskUploadBinding(LinearLayout rootView, NoDoubleClickImageView imgClose,
      LinearLayout llTop, NoDoubleClickTextView tvOk, LinearLayout llBody) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llTop = llTop;
    this.tvOk = tvOk;
    this.llBody = llBody;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_close;
      NoDoubleClickImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      NoDoubleClickTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // No id check here: the root is reused directly, so this step can never raise the
      // missing-view exception, only a ClassCastException if the root is of another type.
      LinearLayout llBody = (LinearLayout) rootView;

      return new TaskUploadBinding((LinearLayout) rootView, imgClose, llTop, tvOk, llBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
