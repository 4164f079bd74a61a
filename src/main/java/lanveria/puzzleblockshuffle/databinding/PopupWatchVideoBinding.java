/*
 * Binds the watch-video popup: inflate loads R.layout.popup_watch_video, and bind looks up
 * btnLater, btnWatchVideo, layoutContainer and viewBg under the FrameLayout root, in that order.
 * The first absent view aborts bind with a NullPointerException naming it, so a returned binding
 * always holds all four views. getRoot gives back the root that was inflated or passed to bind.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class PopupWatchVideoBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, so the layout's root element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnLater;

  @NonNull
  public final CardView btnWatchVideo;

  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final View viewBg;

  private PopupWatchVideoBinding(@NonNull FrameLayout rootView, @NonNull CardView btnLater,
      @NonNull CardView btnWatchVideo, @NonNull CardView layoutContainer, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnWatchVideo = btnWatchVideo;
    this.layoutContainer = layoutContainer;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the popup root; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.popup_watch_video, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWatchVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the first absent view is reported: when btnWatchVideo and viewBg are both lacking, the
    // error names btnWatchVideo.
    missingId: {
      id = R.id.btnLater;
      CardView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      CardView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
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

      return new PopupWatchVideoBinding((FrameLayout) rootView, btnLater, btnWatchVideo,
          layoutContainer, viewBg);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
