/*
 * Binds the settings layout to typed fields: inflate loads R.layout.layout_setting and passes its
 * root to bind, which finds nine required views by id and hands them, with the root, to the
 * private constructor. Lookups run in a fixed order and stop at the first absent view, throwing
 * with that view's resource name, so an instance only exists with every field non-null. Fields are
 * final and set once, and getRoot returns the same FrameLayout that was inflated or passed to
 * bind.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class LayoutSettingBinding implements ViewBinding {
  /**
   * Layout root; bind casts the view it is given to FrameLayout, so a root of another type fails
   * with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout btnCheckUpdate;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnRate;

  @NonNull
  public final CheckBox checkBoxRememberContinue;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Declared as plain View, so any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View layoutLeft;

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only way in and every instance has passed all nine lookups.
   */
  private LayoutSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout btnCheckUpdate, @NonNull LinearLayout btnMore,
      @NonNull LinearLayout btnPrivacy, @NonNull LinearLayout btnRate,
      @NonNull CheckBox checkBoxRememberContinue, @NonNull LinearLayout layoutContainer,
      @NonNull View layoutLeft, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnMore = btnMore;
    this.btnPrivacy = btnPrivacy;
    this.btnRate = btnRate;
    this.checkBoxRememberContinue = checkBoxRememberContinue;
    this.layoutContainer = layoutContainer;
    this.layoutLeft = layoutLeft;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent;
    // the parent, when given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_setting, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters only for the error: if btnMore and viewBg are both absent, id holds btnMore's
    // id when the block is left.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCheckUpdate;
      LinearLayout btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btnMore;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnRate;
      LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.checkBoxRememberContinue;
      CheckBox checkBoxRememberContinue = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRememberContinue == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      View layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new LayoutSettingBinding((FrameLayout) rootView, btnBack, btnCheckUpdate, btnMore,
          btnPrivacy, btnRate, checkBoxRememberContinue, layoutContainer, layoutLeft, viewBg);
    }
    // getResourceName turns the int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
