/*
 * Gives typed access to the four text views of the dialog_everyday_hongbao_lingqu layout under a
 * RelativeLayout root. The inflate overloads inflate the layout detached and then delegate to
 * bind, attaching to parent only on request. bind searches for tv_jixu, tv_lingqu, tv_prize and
 * tv_yuan in that order and throws on the first one it cannot find. On success, the returned
 * binding keeps the root and the four views in final fields.
 */
package com.belnelin.cdy.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.cdy.R;
import com.belnelin.cdy.widget.DinTextView;

public final class HongbaoClaimDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id tv_jixu.
   */
  @NonNull
  public final TextView tvContinue;

  /**
   * Found under the id tv_lingqu; the same id also backs tvClaim in
   * HongbaoClaimSuccessDialogBinding.
   */
  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final DinTextView tvPrize;

  @NonNull
  public final TextView tvYuan;

  private HongbaoClaimDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContinue,
      @NonNull TextView tvClaim, @NonNull DinTextView tvPrize, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvClaim = tvClaim;
    this.tvPrize = tvPrize;
    this.tvYuan = tvYuan;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoClaimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HongbaoClaimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below would be called on null, so
    // callers that attach must pass a parent.
    View root = inflater.inflate(R.layout.dialog_everyday_hongbao_lingqu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HongbaoClaimDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress; breaking out skips the constructor and
    // reports that id.
    missingId: {
      id = R.id.tv_jixu;
      TextView tvContinue = (TextView) rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_lingqu;
      TextView tvClaim = (TextView) rootView.findViewById(id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      // tv_prize must be a DinTextView in this layout, or the cast throws ClassCastException.
      DinTextView tvPrize = (DinTextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = (TextView) rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      // The root is cast last, after all children are found; a root of another class throws here.
      return new HongbaoClaimDialogBinding((RelativeLayout) rootView, tvContinue, tvClaim, tvPrize,
          tvYuan);
    }
    // Converts the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
