/*
 * Binds the top player layout: inflate loads R.layout.layout_top_player, and bind finds btnBack,
 * layoutAdsTopPlayer and layoutContainer under the root and builds the binding, throwing on the
 * first that is absent. The root itself is a LinearLayout, and getRoot returns it for the caller
 * to display.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class LayoutTopPlayerBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to LinearLayout; a root of another view type fails the cast
   * instead of reaching the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout layoutAdsTopPlayer;

  @NonNull
  public final LinearLayout layoutContainer;

  private LayoutTopPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout layoutAdsTopPlayer, @NonNull LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutAdsTopPlayer = layoutAdsTopPlayer;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind needs;
    // the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_top_player, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutAdsTopPlayer;
      LinearLayout layoutAdsTopPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsTopPlayer == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      return new LayoutTopPlayerBinding((LinearLayout) rootView, btnBack, layoutAdsTopPlayer,
          layoutContainer);
    }
    // Only reached through a break, when id holds the first absent view's id, e.g.
    // layoutAdsTopPlayer's if btnBack was found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
