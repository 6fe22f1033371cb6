/*
 * Builds and fills the bomb game card. The delegate inflates new_game_card_bomb and wraps it in a
 * ViewHolder that caches five avatar and name slots, the title, message and price texts, the buy
 * button and the optional message arrows. ViewHolder.bind connects the buy and arrow clicks to the
 * GameCardBomb and then fills the views from its checkBombResponse. The card holds which message
 * is shown: the arrows step it with nextMessage or prevMessage, and updateCurrentMessage copies
 * getCurrentMessage into the text view before calling notifyDataSetChanged on the card.
 */
package ru.dratatra.likerro.adapter.cards.viewholders;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.gamecard.GameCardBomb;
import ru.dratatra.likerro.models.response.CheckBombResponse;

import timber.log.Timber;

public class ViewHolderBombDelegate implements IGameCardViewHolderDelegate {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the layout the parent's layout params and
        // leaves it to RecyclerView to attach the view.
        View createdView = inflater.inflate(R.layout.new_game_card_bomb, parent, false);

        return new ViewHolder(createdView);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object jsonObject) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Index i in mAvatars and in mUserNames pairs with element i of checkBombResponse.photos
         * in initViews.
         */
        List<SimpleDraweeView> mAvatars;
        List<TextView> mUserNames;
        TextView mSendBombTitleView;
        TextView mMessageView;
        TextView mCoinsPrice;
        View     mButton;
        ImageView nextMessage;
        ImageView prevMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            mAvatars = new ArrayList<>();
            mAvatars.add((SimpleDraweeView) itemView.findViewById(R.id.avatar_1));
            mAvatars.add((SimpleDraweeView) itemView.findViewById(R.id.avatar_2));
            mAvatars.add((SimpleDraweeView) itemView.findViewById(R.id.avatar_3));
            mAvatars.add((SimpleDraweeView) itemView.findViewById(R.id.avatar_4));
            mAvatars.add((SimpleDraweeView) itemView.findViewById(R.id.avatar_5));
            mUserNames = new ArrayList<>();
            mUserNames.add((TextView) itemView.findViewById(R.id.user_name_1));
            mUserNames.add((TextView) itemView.findViewById(R.id.user_name_2));
            mUserNames.add((TextView) itemView.findViewById(R.id.user_name_3));
            mUserNames.add((TextView) itemView.findViewById(R.id.user_name_4));
            mUserNames.add((TextView) itemView.findViewById(R.id.user_name_5));
            mSendBombTitleView = (TextView) itemView.findViewById(R.id.send_bomb_title);
            mMessageView = (TextView) itemView.findViewById(R.id.message);
            mCoinsPrice = (TextView) itemView.findViewById(R.id.coins_price);
            mButton = itemView.findViewById(R.id.button);
            nextMessage = itemView.findViewById(R.id.next_message);
            prevMessage = itemView.findViewById(R.id.prev_message);
        }

        public void bind(final GameCardBomb gameCard) {
            // The price is set here as well as in initViews, so it still shows when
            // checkBombResponse is null and initViews returns early.
            mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(gameCard.coins)));
            // The button and the price text share one listener, so tapping either calls
            // buySendBomb(true) on the card bound last. Each bind replaces the listener for a
            // recycled holder.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gameCard.buySendBomb(true);
                }
            };
            mButton.setOnClickListener(clickListener);
            mCoinsPrice.setOnClickListener(clickListener);
            initViews(gameCard);
            // A layout without the arrow views leaves these fields null, and then no arrow
            // handlers are set.
            if (nextMessage != null) {
                nextMessage.setOnClickListener( (view) -> onNextMessageClick( gameCard ));
            }

            if (prevMessage != null) {
                prevMessage.setOnClickListener( (view) -> onPrevMessageClick( gameCard ));
            }
        }

        private void initViews(GameCardBomb gameCard) {
            // With no response the rest of this method is skipped, so the avatars, names, title
            // and message keep whatever a recycled holder showed before.
            if (gameCard.checkBombResponse == null) {
                return;
            }
            try {
                // The loop always reads exactly five photos. With fewer, get(i) throws and the
                // catch logs the exception. For example, three photos fill slots 0 to 2 and the
                // loop stops at i = 3, so slots 3 and 4 keep their old content.
                for (int i = 0; i < 5; i++) {
                    SimpleDraweeView avatarView = mAvatars.get(i);
                    // The focus point (0.5, 0.0) is centred horizontally on the top edge. Fresco
                    // anchors the crop there when the view's scale type is focus-crop.
                    avatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
                    avatarView.setImageURI(Uri.parse(gameCard.checkBombResponse.photos.get(i).url));
                    mUserNames.get(i).setText(gameCard.checkBombResponse.photos.get(i).name);
                }
            } catch (Exception e) {
                Timber.e(e);
            }

            // get() is dereferenced without a check, so a current user must be loaded. isMale()
            // picks one of two title resources, and both take checkBombResponse.count as the
            // format argument.
            if (CurrentUserManager.getInstance().get().isMale()) {
                mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(R.string.send_bomb_popup_title_female, gameCard.checkBombResponse.count));
            } else {
                mSendBombTitleView.setText(mSendBombTitleView.getResources().getString(R.string.send_bomb_popup_title_male, gameCard.checkBombResponse.count));
            }
            // This runs after the try block, so a short photos list still lets the message and the
            // price update.
            updateCurrentMessage(gameCard);
            mCoinsPrice.setText(mCoinsPrice.getResources().getString(R.string.coins_price, String.valueOf(gameCard.coins)));
        }

        private void updateCurrentMessage( GameCardBomb gameCard ) {
            // The text comes from the card's state, so the arrows change the message only through
            // the card, and the card is notified after each change.
            mMessageView.setText( gameCard.getCurrentMessage() );
            gameCard.notifyDataSetChanged();
        }

        public void onNextMessageClick (GameCardBomb gameCard) {
            gameCard.nextMessage();
            updateCurrentMessage(gameCard);
        }

        public void onPrevMessageClick (GameCardBomb gameCard) {
            gameCard.prevMessage();
            updateCurrentMessage(gameCard);
        }
    }
}
