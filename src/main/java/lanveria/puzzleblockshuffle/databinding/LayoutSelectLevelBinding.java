/*
 * Binds the level-select screen into typed fields. bind finds eight CardView buttons named btn3 to
 * btn10, a back TextView and an ads LinearLayout by id. The LinearLayout root is stored both as
 * rootView and as layoutSelectLevel. ActivityGameBinding.bind calls this on the view it finds
 * under its own layoutSelectLevel id, and inflate covers standalone use. Any absent child id ends
 * in an exception, so every field of a returned binding is set.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class LayoutSelectLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow name order, so btn10 comes before btn3, and lookups use the same order. That
   * order decides which id the error names: if btn10 and btn3 are both absent, the message names
   * btn10.
   */
  @NonNull
  public final CardView btn10;

  @NonNull
  public final CardView btn3;

  @NonNull
  public final CardView btn4;

  @NonNull
  public final CardView btn5;

  @NonNull
  public final CardView btn6;

  @NonNull
  public final CardView btn7;

  @NonNull
  public final CardView btn8;

  @NonNull
  public final CardView btn9;

  /**
   * A TextView, not a CardView like the level buttons, so a view with this id of another class
   * throws ClassCastException during bind.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout layoutAdsSelectLevel;

  /**
   * No child lookup fills this field; bind stores the root view itself here, so this field and
   * getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutSelectLevel;

  private LayoutSelectLevelBinding(@NonNull LinearLayout rootView, @NonNull CardView btn10,
      @NonNull CardView btn3, @NonNull CardView btn4, @NonNull CardView btn5,
      @NonNull CardView btn6, @NonNull CardView btn7, @NonNull CardView btn8,
      @NonNull CardView btn9, @NonNull TextView btnBack,
      @NonNull LinearLayout layoutAdsSelectLevel, @NonNull LinearLayout layoutSelectLevel) {
    this.rootView = rootView;
    this.btn10 = btn10;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnBack = btnBack;
    this.layoutAdsSelectLevel = layoutAdsSelectLevel;
    this.layoutSelectLevel = layoutSelectLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.layout_select_level without attaching; the parent, if given, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.layout_select_level, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block routes every failed lookup to one error path, with id still holding the
    // value that was not found. The block ends only by break, because the success path returns
    // inside it.
    missingId: {
      id = R.id.btn10;
      CardView btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn3;
      CardView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      CardView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      CardView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      CardView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      CardView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      CardView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      CardView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutAdsSelectLevel;
      LinearLayout layoutAdsSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsSelectLevel == null) {
        break missingId;
      }

      // Needs no lookup and so has no missing-id check, but the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout layoutSelectLevel = (LinearLayout) rootView;

      // Reached only when all ten child lookups succeed; the root is passed twice, as rootView and
      // as layoutSelectLevel.
      return new LayoutSelectLevelBinding((LinearLayout) rootView, btn10, btn3, btn4, btn5, btn6,
          btn7, btn8, btn9, btnBack, layoutAdsSelectLevel, layoutSelectLevel);
    }
    // getResourceName turns the failing numeric id into its resource name for the message, for
    // example one ending in id/btnBack when the back lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
