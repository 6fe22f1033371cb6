/*
 * Base for game card holders: it binds a card layout, stores itself as the view's tag so it can be
 * found from the view again, and applies position-based behavior. Subclasses supply their layout
 * id and extend setData, calling super first.
 */
package ru.dratatra.likerro.adapter.viewholder.base;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.gamecard.GameCard;
import ru.dratatra.likerro.utils.Utils;

public abstract class ViewHolder<T extends GameCard> {

    protected View itemView;

    public void bindView(View itemView) {
        this.itemView = itemView;

        // ButterKnife finds the matching _ViewBinding class and fills the @BindView fields from
        // itemView.
        ButterKnife.bind(this, itemView);

        itemView.setTag(this);
    }

    public static ViewHolder fromView(View view) {
        return (ViewHolder) view.getTag();
    }

    public abstract int getLayoutResId(Context context);

    public void setData(final T gameCard, int position) {

        // Position 0 is the front card: only it triggers handleCardShown and gets the normal
        // elevation; every other position gets the minimal one.
        if (0 == position) {
            gameCard.handleCardShown();
        }

        // CardView takes its depth through setCardElevation; other views use translationZ, and
        // only when isLollipopAndHigher returns true.
        if (itemView instanceof CardView) {
            CardView cv = (CardView) itemView;
            if (0 == position) {
                cv.setCardElevation(itemView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_normal));
            } else {
                cv.setCardElevation(itemView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_minimal));
            }
        } else if (Utils.isLollipopAndHigher()) {
            if (0 == position) {
                itemView.setTranslationZ(itemView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_normal));
            } else {
                itemView.setTranslationZ(itemView.getResources().getDimensionPixelSize(R.dimen.game_card_translation_z_minimal));
            }
        }
    }

}
