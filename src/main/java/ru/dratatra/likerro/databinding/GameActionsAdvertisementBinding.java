/*
 * Binds the game_actions_advertisement layout, whose LinearLayout root also serves as the ad
 * control wrapper, with a closer image and a refusal text inside it. inflate creates the tree and
 * delegates to bind, which requires both child ids and otherwise throws naming the missing one.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class GameActionsAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adCloser;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final LinearLayout adControlWrapper;

  @NonNull
  public final TextView refuseAdvert;

  private GameActionsAdvertisementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adCloser, @NonNull LinearLayout adControlWrapper,
      @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adControlWrapper = adControlWrapper;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameActionsAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameActionsAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_actions_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActionsAdvertisementBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    missingId: {
      id = R.id.ad_closer;
      ImageView adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      // The wrapper is the root itself, so it is cast instead of searched for, and no id is
      // checked for it.
      LinearLayout adControlWrapper = (LinearLayout) rootView;

      // Checked after ad_closer; if both are missing, the message names ad_closer.
      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      // getRoot and adControlWrapper end up returning the same LinearLayout.
      return new GameActionsAdvertisementBinding((LinearLayout) rootView, adCloser,
          adControlWrapper, refuseAdvert);
    }
    // id holds whichever child lookup failed when the block was left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
