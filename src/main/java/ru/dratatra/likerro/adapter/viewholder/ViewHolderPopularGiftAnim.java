/*
 * Shows a user card that offers sending a gift, built on the ViewHolderUser binding, which runs
 * first and is then partly overridden. On each bind it starts an asynchronous "meeting.getGifts"
 * request. The reply decides whether the sub-description is visible and which label the action
 * button gets. It also reads and clears the static GameFragment.sGiftSentSuccessfully flag, so one
 * successful send marks a single bound card as watched and swipes it left.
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
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.gift.GiftGroup;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;

public class ViewHolderPopularGiftAnim extends ViewHolderUser {

    @BindView(R.id.card_background)
    SimpleDraweeView mCardBackground;

    @BindView(R.id.game_card_avatar)
    SimpleDraweeView mAvatar;

    @BindView(R.id.game_card_popular_gift_anim_show_action_view)
    TextView mShowActionTextView;

    @BindView(R.id.game_card_popular_gift_anim_description_text_view)
    TextView mDescriptionTextView;

    @BindView(R.id.game_card_popular_gift_anim_watch_video_text_view)
    TextView mSubDescriptionTextView;

    @BindView(R.id.top)
    View top;

    @BindView(R.id.bottom)
    View bottom;

    @Override
    public void setData(final GameCardUser gameCard, int position) {
        // Runs the base user binding first (photo, name, fog and so on), so the values set below
        // replace the base ones.
        super.setData(gameCard, position);

        // The request is asynchronous, so its visibility and label changes arrive after the rest
        // of setData has run.
        loadGifts();

        // When the card is flipped, the top face is hidden and the bottom face shown. INVISIBLE
        // keeps the top face's layout space, and rotation is reset to 0 so the bottom face is not
        // drawn mid-flip.
        if (gameCard.isBottomVisible()) {
            top.setVisibility(View.INVISIBLE);
            bottom.setVisibility(View.VISIBLE);
            bottom.setRotationY(0);
        }

        UserModel user = gameCard.getUser();

        if (user.getAvatar() != null) {
            // Focus point (0.5, 0) centres the crop horizontally and pins it to the top edge, so
            // cropping keeps the top of the photo.
            mAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
            mAvatar.setImageURI(Uri.parse(user.getAvatar().getMedium()));
        }

        mCardBackground.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
        // The background drawable is loaded through a "res" URI whose path is the resource id, so
        // the drawee handles it like any remote image.
        mCardBackground.setImageURI(new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.bg_game_card_15)).build());

        mShowActionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameCard.onYes();
            }
        });

        int textRes = user.isFemale() ?
                R.string.game_card_popular_gift_anim_text_f :
                R.string.game_card_popular_gift_anim_text_m;

        mDescriptionTextView.setText(textRes);

        // The flag is shared with GameFragment and used only once. Resetting it here means only
        // the first card bound after a send is marked watched and swiped left. The card is marked
        // before the swipe.
        if (GameFragment.sGiftSentSuccessfully) {
            gameCard.setVideoWatched(true);
            GameFragment.sGiftSentSuccessfully = false;
            gameCard.swipeLeft();
        }
    }


    public void loadGifts() {

        // Weak references keep the pending request from holding the views. A view that has been
        // collected is skipped.
        final WeakReference<TextView> weakSubDescription = new WeakReference<>(mSubDescriptionTextView);
        final WeakReference<TextView> weakShowActionTextView = new WeakReference<>(mShowActionTextView);

        OapiRequest request = new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2);

        request.send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray jsonValue) {

                TextView subDescriptionText = weakSubDescription.get();

                if (null != subDescriptionText) {

                    JsonArray jsonArray = jsonValue.getAsJsonArray();
                    final GiftGroup subscribeGifts;

                    // Only a JSON object at index 0 counts as a gift group. Anything else, including
                    // an empty array, leaves subscribeGifts null.
                    if (jsonArray.size() > 0 && jsonArray.get(0).isJsonObject()) {
                        subscribeGifts = new GiftGroup(jsonArray.get(0).getAsJsonObject());
                    } else {
                        subscribeGifts = null;
                    }

                    // Example: if restCount is 0, the sub-description is visible and the button
                    // shows the normal send text. If restCount is 3, it is hidden and the button
                    // shows the free-send text. With no group, it is hidden and the button shows
                    // the normal send text.
                    if (subscribeGifts != null && subscribeGifts.restCount == 0) {
                        subDescriptionText.setVisibility(View.VISIBLE);
                    } else {
                        subDescriptionText.setVisibility(View.INVISIBLE);
                    }

                    // This is nested in the sub-description check, so if that view is gone the
                    // button label is not updated either.
                    TextView showActionTextView = weakShowActionTextView.get();

                    if (null != showActionTextView) {
                        if (null != subscribeGifts && subscribeGifts.restCount > 0) {
                            showActionTextView.setText(showActionTextView.getContext().getString(R.string.game_card_send_free_text));
                        } else {
                            showActionTextView.setText(showActionTextView.getContext().getString(R.string.game_card_send_text));
                        }
                    }
                }
            }

            // Errors are ignored, and both views keep whatever text and visibility they had.
            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_popular_gift_anim;
    }
}
