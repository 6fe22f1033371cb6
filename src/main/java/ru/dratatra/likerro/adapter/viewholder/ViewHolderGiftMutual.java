/*
 * Binds a mutual-gift game card. setData runs the base gift binding and starts an asynchronous
 * gift request. It then picks the description from the gift user's gender, shows the current
 * user's avatar if one exists, and routes button clicks to the card. The request's reply later
 * sets the sub-description's visibility and the button label from the first gift group returned.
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
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.gamecard.GameCardGiftMutual;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;

public class ViewHolderGiftMutual extends ViewHolderGift<GameCardGiftMutual> {

    @BindView(R.id.game_card_avatar_my)
    SimpleDraweeView mAvatarMy;

    @BindView(R.id.buttonShow)
    TextView nSendForFree;

    @BindView(R.id.description)
    TextView mDescriptionTextView;

    @BindView(R.id.watch_video_desc)
    TextView mSubDescriptionTextView;

    @Override
    public void setData(final GameCardGiftMutual cardData, int index) {
        super.setData(cardData, index);
        // A new request goes out on every bind, so when a holder is rebound, the last reply to
        // arrive sets the views.
        loadGifts();
        UserModel giftUser = cardData.giftUser;

        // cardData.giftUser must be non-null. When isFemale() is true the first string is used,
        // otherwise the second.
        mDescriptionTextView.setText(giftUser.isFemale() ? R.string.game_card_gift_mutual_for_man_description : R.string.game_card_gift_mutual_for_woman_description);
        if (PhotoManager.getInstance().hasAvatar()) {
            // The focus point (0.5, 0.0) is the middle of the top edge, so Fresco keeps the top of
            // the photo in view when it crops the image.
            mAvatarMy.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            mAvatarMy.setImageURI(Uri.parse(PhotoManager.getInstance().getAvatarUrl()));
        }

        // The listener is replaced on each bind and captures this bind's cardData, so a click goes
        // to the card that is currently bound.
        nSendForFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardData.handleCardClick();
            }
        });
    }

    private void loadGifts() {
        // Weak references let the pending request refer to these views without keeping them alive.
        // If the sub-description view has been collected, the reply changes nothing, including the
        // button.
        final WeakReference<TextView> weakSubDescription = new WeakReference<>(mSubDescriptionTextView);
        final WeakReference<TextView> weakShowActionTextView = new WeakReference<>(nSendForFree);

        OapiRequest request = new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2);
        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray response) {
                GiftGroup giftGroup = null;
                TextView subDescription = weakSubDescription.get();
                if (subDescription != null) {
                    JsonArray jsonArray = response.getAsJsonArray();
                    // Only the first element is read. An empty array, or a non-object first
                    // element, leaves giftGroup null.
                    if (jsonArray.size() > 0 && jsonArray.get(0).isJsonObject()) {
                        giftGroup = new GiftGroup(jsonArray.get(0).getAsJsonObject());
                    }

                    // With restCount 0, the sub-description is shown and the button gets the plain
                    // send label. With restCount 3, it is hidden and the button gets the free
                    // label. With no group or a negative count, it is hidden and the button gets
                    // the plain label.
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

            // Errors are ignored, so the views keep the state they had before the request.
            @Override
            public void onError(OapiRequest.OapiError error) {
            }
        });

    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_gift_mutual;
    }
}
