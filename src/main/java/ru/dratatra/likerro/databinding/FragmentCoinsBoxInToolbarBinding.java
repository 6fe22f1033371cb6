/*
 * Wraps a LinearLayout-rooted layout that shows a counter, a plus icon, a second text, and a
 * progress bar. The class gives typed access to those views. Either inflate method builds the view
 * tree and passes its root to bind. bind checks that each required child exists and then calls the
 * private constructor. Once an instance exists, it holds fixed references to the views, and it
 * keeps no other state.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class FragmentCoinsBoxInToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsBoxCounter;

  @NonNull
  public final ImageView coinsBoxIcnPlus;

  @NonNull
  public final LinearLayout coinsBoxWrapper;

  @NonNull
  public final TextView coinsCoinPlus;

  @NonNull
  public final ProgressBar progress;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind runs only
   * after every lookup has succeeded.
   */
  private FragmentCoinsBoxInToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinsBoxCounter, @NonNull ImageView coinsBoxIcnPlus,
      @NonNull LinearLayout coinsBoxWrapper, @NonNull TextView coinsCoinPlus,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.coinsBoxCounter = coinsBoxCounter;
    this.coinsBoxIcnPlus = coinsBoxIcnPlus;
    this.coinsBoxWrapper = coinsBoxWrapper;
    this.coinsCoinPlus = coinsCoinPlus;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to be resolved against. The
   * result is the unattached root's binding.
   */
  @NonNull
  public static FragmentCoinsBoxInToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinsBoxInToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets its type shape the root's layout parameters. The inflater
    // then returns the new root itself, so bind receives that root and not the parent.
    View root = inflater.inflate(R.layout.fragment_coins_box_in_toolbar, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinsBoxInToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.coins_box_counter;
      TextView coinsBoxCounter = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxCounter == null) {
        break missingId;
      }

      id = R.id.coins_box_icn_plus;
      ImageView coinsBoxIcnPlus = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxIcnPlus == null) {
        break missingId;
      }

      // The wrapper is not searched for, so it is the same object as the root. A root that is not
      // a LinearLayout fails here with a ClassCastException.
      LinearLayout coinsBoxWrapper = (LinearLayout) rootView;

      id = R.id.coins_coin_plus;
      TextView coinsCoinPlus = ViewBindings.findChildViewById(rootView, id);
      if (coinsCoinPlus == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentCoinsBoxInToolbarBinding((LinearLayout) rootView, coinsBoxCounter,
          coinsBoxIcnPlus, coinsBoxWrapper, coinsCoinPlus, progress);
    }
    // The id variable is set before each lookup, so after a break it holds the ID that failed. For
    // example, if the counter and icon are found but coins_coin_plus is not, the message names
    // coins_coin_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
