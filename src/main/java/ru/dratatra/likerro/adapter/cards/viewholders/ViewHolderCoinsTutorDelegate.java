/*
 * Shows the coins tutorial game card. The delegate keeps one OnGameCardItemListener and hands it
 * to every ViewHolder it creates. onBindViewHolder casts the item to GameCardCoinsTutor and calls
 * bind. bind sets the item click, paints a radial gradient sized to the screen onto the background
 * view, and passes the girl image view to Utils.disableClipOnParents.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.cards.OnGameCardItemListener;
import ru.dratatra.likerro.models.gamecard.GameCardCoinsTutor;
import ru.dratatra.likerro.utils.Utils;

public class ViewHolderCoinsTutorDelegate implements IGameCardViewHolderDelegate {

    /**
     * This may be null, and then bind sets no item click handler.
     */
    private OnGameCardItemListener gameCardItemListener;

    public ViewHolderCoinsTutorDelegate( OnGameCardItemListener gameCardItemListener ) {
        this.gameCardItemListener = gameCardItemListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View createdView = inflater.inflate(R.layout.game_card_coins_tutor, parent, false);
        return new ViewHolder(createdView, gameCardItemListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object jsonObject) {
        // The casts assume the adapter sends only this delegate's view type here, with a
        // GameCardCoinsTutor item; any other object throws ClassCastException.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind( (GameCardCoinsTutor) jsonObject);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View gameCardTutorWrapper;
        View gameCardTutorBg;
        View gameCardCoinsGirl;
        OnGameCardItemListener gameCardItemListener;

        public ViewHolder(View itemView, OnGameCardItemListener gameCardItemListener ) {
            super(itemView);
            gameCardTutorWrapper = itemView.findViewById(R.id.card_coins_tutor_wrapper);
            gameCardTutorBg = itemView.findViewById(R.id.card_coins_tutor_bg);
            gameCardCoinsGirl = itemView.findViewById(R.id.card_coins_girl);

            this.gameCardItemListener = gameCardItemListener;
        }

        public void bind( final GameCardCoinsTutor gameCard ) {
            if (gameCardItemListener != null) {
                // The lambda captures the card from this bind, so a recycled holder reports the
                // card it currently shows.
                itemView.setOnClickListener(view -> {
                    gameCardItemListener.onItemClicked(gameCard);
                });
            }
            if (gameCardTutorBg != null) {
                // A new drawable is built on every bind, and only when the layout has the
                // background view.
                GradientDrawable bgDrawable = new GradientDrawable();
                // The colours are ARGB. The centre colour has alpha 0x44, which is 68 of 255 or
                // about 27% opaque, and the edge colour is fully opaque.
                bgDrawable.setColors(new int[] {0x44FF1B40, 0xFF303030});
                int width = Utils.getScreenWidth(Likerro.getAppContext());
                int height = Utils.getScreenHeight(Likerro.getAppContext());
                bgDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                // The radius is in pixels and equals the screen width. On a screen 1080 px wide,
                // the gradient reaches the edge colour 1080 px from its centre.
                bgDrawable.setGradientRadius(width);
                bgDrawable.setShape(GradientDrawable.RECTANGLE);
                // The intrinsic size is the full screen, taken from the app context rather than
                // from the card, so the gradient does not depend on how the card is measured.
                bgDrawable.setSize(width, height);
                gameCardTutorBg.setBackground(bgDrawable);
            }

            // This runs on every bind, whether or not the background view was found.
            Utils.disableClipOnParents(gameCardCoinsGirl);
        }
    }
}
