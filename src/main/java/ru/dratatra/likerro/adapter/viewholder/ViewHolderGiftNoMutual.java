/*
 * Binds a no-mutual gift game card. setData runs the base gift binding and sends the same gift
 * request as the mutual card. It shows the card's gift image if there is one, sets a
 * gender-dependent description, and sends button clicks to onYes. It may then swipe the card left
 * at once: when the card already records a watched video, or when the static gift-sent flag on
 * GameFragment is set, in which case it clears that flag.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolderGift;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.models.gamecard.GameCardGiftNoMutual;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;

public class ViewHolderGiftNoMutual extends ViewHolderGift<GameCardGiftNoMutual> {

    @BindView(R.id.game_card_gift)
    SimpleDraweeView giftView;

    @BindView(R.id.buttonShow)
    TextView buttonShow;

    @BindView(R.id.arrow)
    View arrow;

    @BindView(R.id.description)
    TextView mDescriptionTextView;

    @BindView(R.id.watch_video_desc)
    TextView watchVideoDesc;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_gift_no_mutual;
    }

    @Override
    public void setData(final GameCardGiftNoMutual cardData, int index) {
        super.setData(cardData, index);

        loadGifts();
        Gift gift = cardData.getGift();
        // With no gift, the image view is not changed.
        if (gift!= null) {
            giftView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            giftView.setImageURI(Uri.parse(gift.getUrl()));
        }

        UserModel giftUser = cardData.giftUser;

        mDescriptionTextView.setText(giftUser.isFemale() ? R.string.game_card_popular_gift_for_woman_description : R.string.game_card_popular_gift_for_men_description);

        buttonShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardData.onYes();
            }
        });

        // The watched mark is checked first, so a card that is already marked swipes without
        // reading or clearing the flag.
        if (cardData.isVideoWatched()) {
            cardData.swipeLeft();
        } else if (GameFragment.sGiftSentSuccessfully) {
            // The flag is cleared after one use so that the next card bound does not swipe too.
            // The card is marked watched, so rebinding it swipes through the first branch.
            cardData.setVideoWatched(true);
            GameFragment.sGiftSentSuccessfully = false;
            cardData.swipeLeft();
        }

    }

    /**
     * Uses the same request and reply handling as the mutual-gift holder, applied to this layout's
     * watch-video text and action button.
     */
    private void loadGifts() {
        final WeakReference<TextView> weakSubDescription = new WeakReference<>(watchVideoDesc);
        // If the watch-video text has been collected when the reply arrives, nothing is updated,
        // including the button.
        final WeakReference<TextView> weakShowActionTextView = new WeakReference<>(buttonShow);

        OapiRequest request = new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2);
        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray response) {
                GiftGroup giftGroup = null;
                TextView subDescription = weakSubDescription.get();
                if (subDescription != null) {
                    JsonArray jsonArray = response.getAsJsonArray();
                    // Only the first element is read. An empty array leaves giftGroup null.
                    if (jsonArray.size() > 0 && jsonArray.get(0).isJsonObject()) {
                        giftGroup = new GiftGroup(jsonArray.get(0).getAsJsonObject());
                    }

                    // With restCount 0, the watch-video text is shown and the button gets the
                    // plain send label. With restCount 2, the text is hidden and the button gets
                    // the free label. A missing group hides the text and gives the plain label.
                    if (giftGroup != null && giftGroup.restCount == 0) {
                        subDescription.setVisibility(View.VISIBLE);
                    } else {
                        subDescription.setVisibility(View.INVISIBLE);
                    }

                    TextView sendGiftTextView = weakShowActionTextView.get();
                    if (sendGiftTextView != null) {
                        if (giftGroup != null && giftGroup.restCount > 0) {
                            sendGiftTextView.setText(sendGiftTextView.getContext().getString(R.string.game_card_send_free_text));
                        } else {
                            sendGiftTextView.setText(sendGiftTextView.getContext().getString(R.string.game_card_send_text));
                        }
                    }
                }
            }

            // Failures are dropped, and the views keep their earlier state.
            @Override
            public void onError(OapiRequest.OapiError error) {
            }
        });

    }
}
