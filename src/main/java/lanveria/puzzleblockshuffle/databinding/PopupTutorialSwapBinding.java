/*
 * Binds the swap tutorial popup: inflate loads R.layout.popup_tutorial_swap, and bind finds
 * btnIGotIt, layoutContainer and viewBg under the FrameLayout root. An absent view stops bind with
 * a NullPointerException naming it; otherwise the three views and the root are stored in final
 * fields.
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

public final class PopupTutorialSwapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnIGotIt;

  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final View viewBg;

  /**
   * Private; reached only from bind after every lookup succeeded.
   */
  private PopupTutorialSwapBinding(@NonNull FrameLayout rootView, @NonNull CardView btnIGotIt,
      @NonNull CardView layoutContainer, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnIGotIt = btnIGotIt;
    this.layoutContainer = layoutContainer;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTutorialSwapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTutorialSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the popup root, which bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.popup_tutorial_swap, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTutorialSwapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With layoutContainer absent, btnIGotIt passes, id becomes layoutContainer's, and viewBg is
    // never checked.
    missingId: {
      id = R.id.btnIGotIt;
      CardView btnIGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnIGotIt == null) {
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

      return new PopupTutorialSwapBinding((FrameLayout) rootView, btnIGotIt, layoutContainer,
          viewBg);
    }
    // The message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
