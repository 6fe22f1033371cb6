/*
 * Binds a coins tutorial card. It supplies the layout to inflate. On each bind it paints a radial
 * gradient, sized to the screen, behind the background view, and passes the girl view to the
 * clip-disabling helper.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import butterknife.BindView;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCardCoinsTutor;
import ru.dratatra.likerro.utils.Utils;

public class ViewHolderCoinsTutor extends ViewHolder<GameCardCoinsTutor> {

    @BindView(R.id.card_coins_tutor_wrapper)
    public View gameCardTutorWrapper;

    @BindView(R.id.card_coins_tutor_bg)
    public View gameCardTutorBg;

    @BindView(R.id.card_coins_girl)
    public View gameCardCoinsGirl;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_coins_tutor;
    }

    @Override
    public void setData(GameCardCoinsTutor cardData, int index) {
        super.setData(cardData, index);

        // The background view may be absent, because its binding class uses findViewById, which
        // leaves the field null when the layout lacks that id.
        if (gameCardTutorBg != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(new int[]{0x44FF1B40, 0xFF303030});

            // Sizing uses the whole screen, not the view. On a 1080 by 1920 pixel screen the
            // radius is 1080 and the drawable's size is 1080 by 1920.
            int width = Utils.getScreenWidth(Likerro.getAppContext());
            int height = Utils.getScreenHeight(Likerro.getAppContext());

            gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            gradientDrawable.setGradientRadius(width);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setSize(width, height);

            gameCardTutorBg.setBackground(gradientDrawable);
        }

        Utils.disableClipOnParents(gameCardCoinsGirl);
    }
}
