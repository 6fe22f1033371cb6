// Written the way the generated bindings are, for layout game_card_yandex_appinstall_ad (a container whose
// views the ad SDK fills; no child is looked up).
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.dratatra.likerro.R;

/**
 * Holds only the root view of its layout, and getRoot returns that same FrameLayout each time.
 */
public final class GameCardYandexAppinstallAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GameCardYandexAppinstallAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardYandexAppinstallAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCardYandexAppinstallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent;
    // attaching happens by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.game_card_yandex_appinstall_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCardYandexAppinstallAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout's root element to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new GameCardYandexAppinstallAdBinding((FrameLayout) rootView);
  }
}
