/*
 * Binds the continue popup: inflate loads R.layout.popup_continue, and bind looks up btnNo,
 * btnYes, checkBoxRememberContinue, layoutContainer and viewBg under the root, in that order. The
 * first absent view ends the search with a NullPointerException naming it; otherwise all five
 * views and the FrameLayout root go into final fields. Both inflate overloads end in bind, so
 * every path through the class applies the same checks.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class PopupContinueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnNo;

  @NonNull
  public final CardView btnYes;

  @NonNull
  public final CheckBox checkBoxRememberContinue;

  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final View viewBg;

  /**
   * Private; bind passes views here only after each lookup returned non-null.
   */
  private PopupContinueBinding(@NonNull FrameLayout rootView, @NonNull CardView btnNo,
      @NonNull CardView btnYes, @NonNull CheckBox checkBoxRememberContinue,
      @NonNull CardView layoutContainer, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.checkBoxRememberContinue = checkBoxRememberContinue;
    this.layoutContainer = layoutContainer;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the popup's root so bind can cast it; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.popup_continue, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContinueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btnYes and viewBg are both absent, the break from btnYes's check leaves id set to btnYes,
    // so only that one is reported.
    missingId: {
      id = R.id.btnNo;
      CardView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      CardView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.checkBoxRememberContinue;
      CheckBox checkBoxRememberContinue = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRememberContinue == null) {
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

      return new PopupContinueBinding((FrameLayout) rootView, btnNo, btnYes,
          checkBoxRememberContinue, layoutContainer, viewBg);
    }
    // Converts the numeric id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
