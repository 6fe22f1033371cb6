/*
 * Binds GuessWhoActivity's six view fields to the views with the matching ids for Butterknife.
 * Each lookup through Utils.findRequiredViewAsType throws if the view is absent or of another
 * type, so the layout must contain all six ids. unbind nulls the fields again, and a second unbind
 * throws.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class GuessWhoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GuessWhoActivity target;

  public GuessWhoActivity_ViewBinding(GuessWhoActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuessWhoActivity_ViewBinding(GuessWhoActivity target, View source) {
    // The base binding runs first; then the target is kept so that unbind can clear its fields
    // later.
    super(target, source);

    this.target = target;

    target.mNavBackArrow = Utils.findRequiredViewAsType(source, R.id.guess_who_back, "field 'mNavBackArrow'", ImageView.class);
    target.mCoinsBoxContainer = Utils.findRequiredViewAsType(source, R.id.guess_who_coin_box, "field 'mCoinsBoxContainer'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.guess_who_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mGuessTitle = Utils.findRequiredViewAsType(source, R.id.guess_who_title, "field 'mGuessTitle'", TextView.class);
    target.mGuessCostView = Utils.findRequiredViewAsType(source, R.id.guess_who_guess_try_cost_value, "field 'mGuessCostView'", TextView.class);
    target.mRewardedBtn = Utils.findRequiredViewAsType(source, R.id.guess_who_reward_btn, "field 'mRewardedBtn'", Button.class);
  }

  @Override
  public void unbind() {
    GuessWhoActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBackArrow = null;
    target.mCoinsBoxContainer = null;
    target.mRecyclerView = null;
    target.mGuessTitle = null;
    target.mGuessCostView = null;
    target.mRewardedBtn = null;

    // This class clears its own fields before the base class releases its bindings.
    super.unbind();
  }
}
