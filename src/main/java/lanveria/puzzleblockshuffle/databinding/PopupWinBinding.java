/*
 * Binds the win popup: inflate loads R.layout.popup_win, and bind finds btnMenu, btnNext,
 * layoutContainer, txtDuration, txtMove and viewBg under the FrameLayout root, in that order. Any
 * absent view stops bind with a NullPointerException naming the first one missing. The private
 * constructor stores the six views and the root in final fields, so a binding is either complete
 * or never created.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class PopupWinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnMenu;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final CardView layoutContainer;

  /**
   * Plain TextViews; this binding only exposes them and sets no text.
   */
  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtMove;

  @NonNull
  public final View viewBg;

  /**
   * Only bind calls this, after all six lookups returned non-null.
   */
  private PopupWinBinding(@NonNull FrameLayout rootView, @NonNull CardView btnMenu,
      @NonNull CardView btnNext, @NonNull CardView layoutContainer, @NonNull TextView txtDuration,
      @NonNull TextView txtMove, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnNext = btnNext;
    this.layoutContainer = layoutContainer;
    this.txtDuration = txtDuration;
    this.txtMove = txtMove;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the popup root rather than the parent, which bind requires for
    // its cast.
    View root = inflater.inflate(R.layout.popup_win, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With txtDuration absent, the first three lookups pass and the break leaves id at
    // txtDuration; txtMove and viewBg are not checked.
    missingId: {
      id = R.id.btnMenu;
      CardView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNext;
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      CardView layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtMove;
      TextView txtMove = ViewBindings.findChildViewById(rootView, id);
      if (txtMove == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PopupWinBinding((FrameLayout) rootView, btnMenu, btnNext, layoutContainer,
          txtDuration, txtMove, viewBg);
    }
    // Resolves the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
