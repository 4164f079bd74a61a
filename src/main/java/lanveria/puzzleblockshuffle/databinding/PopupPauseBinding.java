/*
 * Binds the pause popup: inflate loads R.layout.popup_pause, and bind requires btnTapToContinue,
 * layoutAdsPopupPause, layoutContainer and viewBg under a FrameLayout root. A lookup that returns
 * null stops bind and throws with that view's name, so callers never see a partly filled binding.
 * Each field is final and assigned once in the private constructor.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class PopupPauseBinding implements ViewBinding {
  /**
   * The popup's root, cast to FrameLayout in bind; any other root type throws ClassCastException
   * there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnTapToContinue;

  @NonNull
  public final LinearLayout layoutAdsPopupPause;

  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final View viewBg;

  private PopupPauseBinding(@NonNull FrameLayout rootView, @NonNull CardView btnTapToContinue,
      @NonNull LinearLayout layoutAdsPopupPause, @NonNull CardView layoutContainer,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnTapToContinue = btnTapToContinue;
    this.layoutAdsPopupPause = layoutAdsPopupPause;
    this.layoutContainer = layoutContainer;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so inflate returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.popup_pause, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPauseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks stop at the first absent view; a layout missing only viewBg passes three lookups
    // before breaking.
    missingId: {
      id = R.id.btnTapToContinue;
      CardView btnTapToContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnTapToContinue == null) {
        break missingId;
      }

      id = R.id.layoutAdsPopupPause;
      LinearLayout layoutAdsPopupPause = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsPopupPause == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      CardView layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new PopupPauseBinding((FrameLayout) rootView, btnTapToContinue, layoutAdsPopupPause,
          layoutContainer, viewBg);
    }
    // Builds the message from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
