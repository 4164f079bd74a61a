/*
 * Binds the cell layout, a FrameLayout holding two CardViews for the with-value and null states
 * and two TextViews for the number and its shadow. inflate creates the views from R.layout.cell,
 * and bind finds each child by id and throws if any is absent, so a returned CellBinding never
 * holds a null view.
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

public final class CellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView layoutStateHasValue;

  @NonNull
  public final CardView layoutStateNull;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtNumberShadow;

  private CellBinding(@NonNull FrameLayout rootView, @NonNull CardView layoutStateHasValue,
      @NonNull CardView layoutStateNull, @NonNull TextView txtNumber,
      @NonNull TextView txtNumberShadow) {
    this.rootView = rootView;
    this.layoutStateHasValue = layoutStateHasValue;
    this.layoutStateNull = layoutStateNull;
    this.txtNumber = txtNumber;
    this.txtNumberShadow = txtNumberShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the cell root. When attachToParent is true, the
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is set before each one, so the message names the first
    // missing id. For example, if only txtNumberShadow is absent, the first three lookups succeed
    // and the message ends with txtNumberShadow.
    missingId: {
      id = R.id.layoutStateHasValue;
      // The CardView type is taken from the assignment, so a view with this id but another class
      // throws ClassCastException here rather than the missing-id exception.
      CardView layoutStateHasValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateHasValue == null) {
        break missingId;
      }

      id = R.id.layoutStateNull;
      CardView layoutStateNull = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateNull == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtNumberShadow;
      TextView txtNumberShadow = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberShadow == null) {
        break missingId;
      }

      // Assumes the top view of the cell layout is a FrameLayout. Any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new CellBinding((FrameLayout) rootView, layoutStateHasValue, layoutStateNull,
          txtNumber, txtNumberShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
