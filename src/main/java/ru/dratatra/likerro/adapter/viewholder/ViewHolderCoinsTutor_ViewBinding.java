/*
 * Fills the coins tutorial holder's three view fields by id, and clears them in unbind, which
 * throws if called twice.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;

import ru.dratatra.likerro.R;

public class ViewHolderCoinsTutor_ViewBinding implements Unbinder {
    private ViewHolderCoinsTutor target;

    public ViewHolderCoinsTutor_ViewBinding(ViewHolderCoinsTutor target, View source) {
        this.target = target;

        // findViewById returns null for an id the layout lacks instead of throwing, so any of
        // these fields can be null and callers must check.
        target.gameCardTutorWrapper = source.findViewById(R.id.card_coins_tutor_wrapper);
        target.gameCardTutorBg = source.findViewById(R.id.card_coins_tutor_bg);
        target.gameCardCoinsGirl = source.findViewById(R.id.card_coins_girl);
    }

    @Override
    public void unbind() {
        ViewHolderCoinsTutor target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameCardTutorWrapper = null;
        target.gameCardTutorBg = null;
        target.gameCardCoinsGirl = null;
    }
}
