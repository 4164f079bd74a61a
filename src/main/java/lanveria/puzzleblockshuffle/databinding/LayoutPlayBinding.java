/*
 * Binds the play screen, rooted at a LinearLayout, into twelve typed fields. These are five
 * buttons (back and pause as TextViews; hint, reset and swap as CardViews), one ImageView, four
 * containers and two more TextViews. bind resolves each id in turn and builds the binding only
 * when all twelve are present; otherwise it throws, naming the first absent id. This class has no
 * nested bindings, unlike the game and menu bindings, so every failure message names an id listed
 * here. ActivityGameBinding reaches this class by binding the view it finds under layoutPlay.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class LayoutPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Back and pause are TextViews while hint, reset and swap are CardViews, so code that handles
   * all five buttons alike can rely only on the View type they share.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final CardView btnHint;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final CardView btnReset;

  @NonNull
  public final CardView btnSwap;

  @NonNull
  public final ImageView imgMakeEffectHintSwap;

  @NonNull
  public final LinearLayout layoutAdsPlay;

  @NonNull
  public final LinearLayout layoutBoard;

  /**
   * Looked up on its own, apart from layoutBoard; bind does not check how the two are nested.
   */
  @NonNull
  public final LinearLayout layoutBoardChild;

  /**
   * The only FrameLayout among the fields; a view with this id of another class throws
   * ClassCastException during bind.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtMove;

  private LayoutPlayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull CardView btnHint, @NonNull TextView btnPause, @NonNull CardView btnReset,
      @NonNull CardView btnSwap, @NonNull ImageView imgMakeEffectHintSwap,
      @NonNull LinearLayout layoutAdsPlay, @NonNull LinearLayout layoutBoard,
      @NonNull LinearLayout layoutBoardChild, @NonNull FrameLayout layoutContainer,
      @NonNull TextView txtDuration, @NonNull TextView txtMove) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHint = btnHint;
    this.btnPause = btnPause;
    this.btnReset = btnReset;
    this.btnSwap = btnSwap;
    this.imgMakeEffectHintSwap = imgMakeEffectHintSwap;
    this.layoutAdsPlay = layoutAdsPlay;
    this.layoutBoard = layoutBoard;
    this.layoutBoardChild = layoutBoardChild;
    this.layoutContainer = layoutContainer;
    this.txtDuration = txtDuration;
    this.txtMove = txtMove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the returned view is the play root itself. A non-null
    // parent only contributes layout params unless attachToParent is also true.
    View root = inflater.inflate(R.layout.layout_play, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the failed view. For
    // example, if txtDuration and txtMove are both missing, only txtDuration is reported, because
    // lookups stop at the first failure.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHint;
      CardView btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btnPause;
      TextView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnReset;
      CardView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSwap;
      CardView btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.imgMakeEffectHintSwap;
      ImageView imgMakeEffectHintSwap = ViewBindings.findChildViewById(rootView, id);
      if (imgMakeEffectHintSwap == null) {
        break missingId;
      }

      id = R.id.layoutAdsPlay;
      LinearLayout layoutAdsPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsPlay == null) {
        break missingId;
      }

      id = R.id.layoutBoard;
      LinearLayout layoutBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoard == null) {
        break missingId;
      }

      id = R.id.layoutBoardChild;
      LinearLayout layoutBoardChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardChild == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout, unlike the FrameLayout roots of the game, cell and menu
      // bindings. Passing a view of another type throws ClassCastException here, after every
      // lookup has passed.
      return new LayoutPlayBinding((LinearLayout) rootView, btnBack, btnHint, btnPause, btnReset,
          btnSwap, imgMakeEffectHintSwap, layoutAdsPlay, layoutBoard, layoutBoardChild,
          layoutContainer, txtDuration, txtMove);
    }
    // Reached only through a break from the block above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
