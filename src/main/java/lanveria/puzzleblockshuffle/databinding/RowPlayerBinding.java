/*
 * Exposes the views of the row_player layout as typed, non-null fields. Each inflate overload
 * inflates that layout and hands the root to bind. bind looks up each required child by id and
 * builds the binding only when all eight are found. If any child is missing, bind throws, so a
 * caller never gets a partly filled binding.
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

public final class RowPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout column1;

  @NonNull
  public final LinearLayout column2;

  @NonNull
  public final TextView titleTypeLevel;

  @NonNull
  public final TextView txtAVGMove;

  @NonNull
  public final TextView txtAVGTime;

  @NonNull
  public final TextView txtBestMove;

  @NonNull
  public final TextView txtBestTime;

  @NonNull
  public final TextView txtStartGame;

  /**
   * The constructor is private, so bind is the only way to create a binding, and every field it
   * sets has already been checked for null.
   */
  private RowPlayerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout column1,
      @NonNull LinearLayout column2, @NonNull TextView titleTypeLevel,
      @NonNull TextView txtAVGMove, @NonNull TextView txtAVGTime, @NonNull TextView txtBestMove,
      @NonNull TextView txtBestTime, @NonNull TextView txtStartGame) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
    this.titleTypeLevel = titleTypeLevel;
    this.txtAVGMove = txtAVGMove;
    this.txtAVGTime = txtAVGTime;
    this.txtBestMove = txtBestMove;
    this.txtBestTime = txtBestTime;
    this.txtStartGame = txtStartGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes from row_player are not resolved against
    // any container. The view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the view is added by hand
    // below. A caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.row_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlayerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Every lookup writes its id into the shared variable before searching. When a break happens,
    // that variable still names the child that could not be found.
    missingId: {
      id = R.id.column1;
      LinearLayout column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      LinearLayout column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      id = R.id.titleTypeLevel;
      TextView titleTypeLevel = ViewBindings.findChildViewById(rootView, id);
      if (titleTypeLevel == null) {
        break missingId;
      }

      id = R.id.txtAVGMove;
      TextView txtAVGMove = ViewBindings.findChildViewById(rootView, id);
      if (txtAVGMove == null) {
        break missingId;
      }

      id = R.id.txtAVGTime;
      TextView txtAVGTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAVGTime == null) {
        break missingId;
      }

      id = R.id.txtBestMove;
      TextView txtBestMove = ViewBindings.findChildViewById(rootView, id);
      if (txtBestMove == null) {
        break missingId;
      }

      id = R.id.txtBestTime;
      TextView txtBestTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBestTime == null) {
        break missingId;
      }

      id = R.id.txtStartGame;
      TextView txtStartGame = ViewBindings.findChildViewById(rootView, id);
      if (txtStartGame == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A different root type would
      // throw ClassCastException here, even after every child lookup has succeeded.
      return new RowPlayerBinding((LinearLayout) rootView, column1, column2, titleTypeLevel,
          txtAVGMove, txtAVGTime, txtBestMove, txtBestTime, txtStartGame);
    }
    // getResourceName turns the failing numeric id into its package:type/name form, so the
    // exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
