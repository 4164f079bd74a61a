/*
 * Gives typed access to the views of the game screen. inflate builds the view tree from
 * R.layout.activity_game, and bind then looks up each required child by id. Each included section
 * (menu, play, level select, top player, loading and the six popups) is wrapped in its own binding
 * class, and the private constructor stores everything in final fields. Because each section goes
 * through its own bind method, a missing view anywhere inside a section also stops the whole
 * binding. Callers use inflate or bind once, pass getRoot to the activity, and reach each section
 * through the public fields.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * This is the same object as layoutRoot: both come from the view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutMenuBinding layoutMenu;

  @NonNull
  public final LayoutPlayBinding layoutPlay;

  /**
   * No child lookup fills this field; bind assigns the root view itself, so this field and getRoot
   * return one FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final LayoutSelectLevelBinding layoutSelectLevel;

  @NonNull
  public final LayoutTopPlayerBinding layoutTopPlayer;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final PopupContinueBinding popupContinue;

  @NonNull
  public final PopupPauseBinding popupPause;

  @NonNull
  public final PopupResetBinding popupReset;

  @NonNull
  public final PopupTutorialSwapBinding popupTutorialSwap;

  @NonNull
  public final PopupWatchVideoBinding popupWatchVideo;

  @NonNull
  public final PopupWinBinding popupWin;

  private ActivityGameBinding(@NonNull FrameLayout rootView, @NonNull LayoutMenuBinding layoutMenu,
      @NonNull LayoutPlayBinding layoutPlay, @NonNull FrameLayout layoutRoot,
      @NonNull LayoutSelectLevelBinding layoutSelectLevel,
      @NonNull LayoutTopPlayerBinding layoutTopPlayer, @NonNull LoadingBinding loading,
      @NonNull PopupContinueBinding popupContinue, @NonNull PopupPauseBinding popupPause,
      @NonNull PopupResetBinding popupReset,
      @NonNull PopupTutorialSwapBinding popupTutorialSwap,
      @NonNull PopupWatchVideoBinding popupWatchVideo, @NonNull PopupWinBinding popupWin) {
    this.rootView = rootView;
    this.layoutMenu = layoutMenu;
    this.layoutPlay = layoutPlay;
    this.layoutRoot = layoutRoot;
    this.layoutSelectLevel = layoutSelectLevel;
    this.layoutTopPlayer = layoutTopPlayer;
    this.loading = loading;
    this.popupContinue = popupContinue;
    this.popupPause = popupPause;
    this.popupReset = popupReset;
    this.popupTutorialSwap = popupTutorialSwap;
    this.popupWatchVideo = popupWatchVideo;
    this.popupWin = popupWin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the layout params written on the root in the layout are not
   * applied and the root is left unattached for the caller to add.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. A non-null parent still supplies layout params for the root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one jump to the error path, with id still
    // holding the value that was not found. The code after the block runs only through a break,
    // because the success path returns from inside it.
    missingId: {
      id = R.id.layoutMenu;
      View layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }
      // Binding the included layout checks that layout's own children as well. If a view inside
      // the menu section is missing, the exception comes from LayoutMenuBinding.bind and names
      // that child's id, not one listed here.
      LayoutMenuBinding binding_layoutMenu = LayoutMenuBinding.bind(layoutMenu);

      id = R.id.layoutPlay;
      View layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }
      LayoutPlayBinding binding_layoutPlay = LayoutPlayBinding.bind(layoutPlay);

      // This cast throws ClassCastException if the view passed to bind is not a FrameLayout, and
      // it does so before the remaining lookups run.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.layoutSelectLevel;
      View layoutSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectLevel == null) {
        break missingId;
      }
      LayoutSelectLevelBinding binding_layoutSelectLevel = LayoutSelectLevelBinding.bind(layoutSelectLevel);

      id = R.id.layoutTopPlayer;
      View layoutTopPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopPlayer == null) {
        break missingId;
      }
      LayoutTopPlayerBinding binding_layoutTopPlayer = LayoutTopPlayerBinding.bind(layoutTopPlayer);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.popupContinue;
      View popupContinue = ViewBindings.findChildViewById(rootView, id);
      if (popupContinue == null) {
        break missingId;
      }
      PopupContinueBinding binding_popupContinue = PopupContinueBinding.bind(popupContinue);

      id = R.id.popupPause;
      View popupPause = ViewBindings.findChildViewById(rootView, id);
      if (popupPause == null) {
        break missingId;
      }
      PopupPauseBinding binding_popupPause = PopupPauseBinding.bind(popupPause);

      id = R.id.popupReset;
      View popupReset = ViewBindings.findChildViewById(rootView, id);
      if (popupReset == null) {
        break missingId;
      }
      PopupResetBinding binding_popupReset = PopupResetBinding.bind(popupReset);

      id = R.id.popupTutorialSwap;
      View popupTutorialSwap = ViewBindings.findChildViewById(rootView, id);
      if (popupTutorialSwap == null) {
        break missingId;
      }
      PopupTutorialSwapBinding binding_popupTutorialSwap = PopupTutorialSwapBinding.bind(popupTutorialSwap);

      id = R.id.popupWatchVideo;
      View popupWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (popupWatchVideo == null) {
        break missingId;
      }
      PopupWatchVideoBinding binding_popupWatchVideo = PopupWatchVideoBinding.bind(popupWatchVideo);

      id = R.id.popupWin;
      View popupWin = ViewBindings.findChildViewById(rootView, id);
      if (popupWin == null) {
        break missingId;
      }
      PopupWinBinding binding_popupWin = PopupWinBinding.bind(popupWin);

      // The constructor is reached only after all twelve section lookups have succeeded, so no
      // field of a returned binding is null.
      return new ActivityGameBinding((FrameLayout) rootView, binding_layoutMenu, binding_layoutPlay,
          layoutRoot, binding_layoutSelectLevel, binding_layoutTopPlayer, binding_loading,
          binding_popupContinue, binding_popupPause, binding_popupReset, binding_popupTutorialSwap,
          binding_popupWatchVideo, binding_popupWin);
    }
    // getResourceName turns the numeric id into its resource name; for example, if the popupWin
    // lookup failed, the message ends in id/popupWin. The call throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
