/*
 * Binds the menu section into typed fields. bind looks up two CardView buttons, two ImageViews, a
 * LinearLayout and an included settings layout by id, and wraps the settings layout in
 * LayoutSettingBinding. ActivityGameBinding.bind calls this on the view it finds under layoutMenu,
 * and inflate takes the same path when the menu is built on its own. A missing id anywhere,
 * including inside the settings layout, ends in an exception rather than a partly filled binding.
 */
package lanveria.puzzleblockshuffle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanveria.puzzleblockshuffle.R;

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnPlay;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final CardView btnTopPlayer;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout layoutAdsMenu;

  /**
   * A nested binding for the included settings layout; its views are reached through this field
   * rather than through direct fields here.
   */
  @NonNull
  public final LayoutSettingBinding layoutSetting;

  private LayoutMenuBinding(@NonNull FrameLayout rootView, @NonNull CardView btnPlay,
      @NonNull ImageView btnSetting, @NonNull CardView btnTopPlayer, @NonNull ImageView imgTitle,
      @NonNull LinearLayout layoutAdsMenu, @NonNull LayoutSettingBinding layoutSetting) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnSetting = btnSetting;
    this.btnTopPlayer = btnTopPlayer;
    this.imgTitle = imgTitle;
    this.layoutAdsMenu = layoutAdsMenu;
    this.layoutSetting = layoutSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached. Its root must be a FrameLayout, because bind casts it to one
    // when building the result.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnPlay;
      // The CardView type is taken from the assignment, so a view with this id but a different
      // class fails with ClassCastException instead of the missing-id message.
      CardView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnTopPlayer;
      CardView btnTopPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnTopPlayer == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.layoutAdsMenu;
      LinearLayout layoutAdsMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsMenu == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      // Looked up as a plain View, since only LayoutSettingBinding.bind needs its concrete
      // children.
      View layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }
      // Any missing child inside the settings layout throws from this call with that child's id,
      // so the message can name an id that this class never lists.
      LayoutSettingBinding binding_layoutSetting = LayoutSettingBinding.bind(layoutSetting);

      return new LayoutMenuBinding((FrameLayout) rootView, btnPlay, btnSetting, btnTopPlayer,
          imgTitle, layoutAdsMenu, binding_layoutSetting);
    }
    // Reached only through a break, so id holds the first absent id in the order btnPlay,
    // btnSetting, btnTopPlayer, imgTitle, layoutAdsMenu, layoutSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
