/*
 * Maps the views of R.layout.activity_guess_who onto final typed fields. inflate creates the tree,
 * and bind resolves the eight required children in the order listed. bind throws a
 * NullPointerException carrying the resource name of the first child it cannot find, and calls the
 * private constructor only when all are present. The resulting object does not change after
 * construction and exposes the RelativeLayout root through getRoot.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

public final class ActivityGuessWhoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guessWhoBack;

  @NonNull
  public final FrameLayout guessWhoCoinBox;

  @NonNull
  public final LinearLayout guessWhoFooter;

  @NonNull
  public final TextView guessWhoGuessTryCostValue;

  @NonNull
  public final Button guessWhoRewardBtn;

  @NonNull
  public final RecyclerView guessWhoRv;

  @NonNull
  public final TextView guessWhoTitle;

  @NonNull
  public final RelativeLayout guessWhoToolbarContainer;

  /**
   * Reachable only from bind, so every argument has been null-checked before it arrives; no
   * validation is repeated here.
   */
  private ActivityGuessWhoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guessWhoBack, @NonNull FrameLayout guessWhoCoinBox,
      @NonNull LinearLayout guessWhoFooter, @NonNull TextView guessWhoGuessTryCostValue,
      @NonNull Button guessWhoRewardBtn, @NonNull RecyclerView guessWhoRv,
      @NonNull TextView guessWhoTitle, @NonNull RelativeLayout guessWhoToolbarContainer) {
    this.rootView = rootView;
    this.guessWhoBack = guessWhoBack;
    this.guessWhoCoinBox = guessWhoCoinBox;
    this.guessWhoFooter = guessWhoFooter;
    this.guessWhoGuessTryCostValue = guessWhoGuessTryCostValue;
    this.guessWhoRewardBtn = guessWhoRewardBtn;
    this.guessWhoRv = guessWhoRv;
    this.guessWhoTitle = guessWhoTitle;
    this.guessWhoToolbarContainer = guessWhoToolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuessWhoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessWhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params matching the
    // parent's type while leaving the addView decision to the flag below.
    View root = inflater.inflate(R.layout.activity_guess_who, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessWhoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.guess_who_back;
      ImageView guessWhoBack = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoBack == null) {
        break missingId;
      }

      id = R.id.guess_who_coin_box;
      FrameLayout guessWhoCoinBox = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoCoinBox == null) {
        break missingId;
      }

      id = R.id.guess_who_footer;
      LinearLayout guessWhoFooter = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoFooter == null) {
        break missingId;
      }

      id = R.id.guess_who_guess_try_cost_value;
      TextView guessWhoGuessTryCostValue = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoGuessTryCostValue == null) {
        break missingId;
      }

      id = R.id.guess_who_reward_btn;
      Button guessWhoRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoRewardBtn == null) {
        break missingId;
      }

      id = R.id.guess_who_rv;
      // The generic result type is inferred from the variable, so a view with id guess_who_rv that
      // is not a RecyclerView throws ClassCastException at this assignment rather than breaking
      // out.
      RecyclerView guessWhoRv = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoRv == null) {
        break missingId;
      }

      id = R.id.guess_who_title;
      TextView guessWhoTitle = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoTitle == null) {
        break missingId;
      }

      id = R.id.guess_who_toolbar_container;
      RelativeLayout guessWhoToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (guessWhoToolbarContainer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; a different root type fails this cast with
      // ClassCastException.
      return new ActivityGuessWhoBinding((RelativeLayout) rootView, guessWhoBack, guessWhoCoinBox,
          guessWhoFooter, guessWhoGuessTryCostValue, guessWhoRewardBtn, guessWhoRv, guessWhoTitle,
          guessWhoToolbarContainer);
    }
    // Because id is reassigned before each lookup, it names exactly the view that broke out; a
    // missing guess_who_footer yields a message ending in id/guess_who_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
