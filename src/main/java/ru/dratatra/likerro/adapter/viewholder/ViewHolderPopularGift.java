/*
 * Shows a user card with an avatar, top and bottom views and a gift image. At first, the action
 * button triggers the card's yes action. Once the card's video is marked watched, the button
 * becomes a thanks button that swipes the card left. The holder snapshots the initial button,
 * description and arrow state on its first bind. It restores that state whenever it is rebound to
 * a card whose video is not watched. A static flag on GameFragment marks the next bound card as
 * watched.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.GameFragment;
import ru.dratatra.likerro.models.gamecard.GameCardPopularGift;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.gift.Gift;
import ru.dratatra.likerro.models.user.UserModel;

public class ViewHolderPopularGift extends ViewHolderUser {

            @BindView(R.id.game_card_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.game_card_gift)
    SimpleDraweeView giftView;
    @BindView(R.id.arrow)
    View arrow;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.watch_video_desc)
    TextView watchVideoDesc;
    @BindView(R.id.buttonShow)
    TextView buttonShow;

    /**
     * Set once the first bind has taken its snapshot of the layout defaults. The fields below hold
     * that snapshot for restoring reused views.
     */
    private boolean mDefaultsSaved;
    private CharSequence mDefaultButtonText;
    private CharSequence mDefaultDescription;
    private CharSequence mDefaultWatchVideoDesc;
    private float mDefaultDescriptionSize;
    private int mDefaultArrowVisibility;
    private int mDefaultButtonVisibility;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_popular_gift;
    }

    @Override
    public void setData(GameCardUser gameCard, int position) {
        super.setData(gameCard, position);

        // Cards whose bottom side is visible hide the top view and show the bottom one, with its Y
        // rotation reset to 0.
        if (gameCard.isBottomVisible()) {
            top.setVisibility(View.INVISIBLE);
            bottom.setVisibility(View.VISIBLE);
            bottom.setRotationY(0);
        }
        UserModel user = gameCard.getUser();
        //настраиваем аву
        if (user.getAvatar() != null) {
            mAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            // Loads the small avatar variant, with the crop anchored at top centre.
            mAvatar.setImageURI(Uri.parse(user.getAvatar().getSmall()));
        }


        // This listener is replaced by the swipe-left action when the watched-video layout is
        // applied below.
        buttonShow.setOnClickListener(v -> {
            gameCard.onYes();
        });


        Gift gift = null;

        // Only popular-gift cards carry a gift. Other GameCardUser cards leave the gift view
        // unchanged.
        if (gameCard instanceof GameCardPopularGift) {
            gift = ((GameCardPopularGift)gameCard).gift;
        }

        if (gift != null) {

            String giftUrl = gift.getUrl();
            // A null or empty URL falls back to the bundled ic_send_gift drawable, shown through
            // the resource URI that ImageRequestBuilder builds.
            if (TextUtils.isEmpty(giftUrl)) {
                ImageRequest request = ImageRequestBuilder
                .newBuilderWithResourceId(R.drawable.ic_send_gift)
                .build();
                giftView.setImageURI(request.getSourceUri());
            } else {
                giftView.setImageURI(Uri.parse(giftUrl));
            }
        }

                // The snapshot is taken once, before any watched-video changes are applied. Later
                // restores therefore return to the layout's original texts, size and visibility.
                if (!mDefaultsSaved) {
                    mDefaultsSaved = true;
                    mDefaultButtonText = buttonShow.getText();
                    mDefaultDescription = description.getText();
                    mDefaultWatchVideoDesc = watchVideoDesc.getText();
                    mDefaultDescriptionSize = description.getTextSize();
                    mDefaultArrowVisibility = arrow.getVisibility();
                    mDefaultButtonVisibility = buttonShow.getVisibility();
                }

                if (gameCard.isVideoWatched()) {
                    baseConfigureViewsAfterWatchVideo(gameCard);
                } else if (GameFragment.sGiftSentSuccessfully) {
                    gameCard.setVideoWatched(true);
                    GameFragment.sGiftSentSuccessfully = false;
                    baseConfigureViewsAfterWatchVideo(gameCard);
                } else {
                    buttonShow.setVisibility(mDefaultButtonVisibility);
                    arrow.setVisibility(mDefaultArrowVisibility);
                    watchVideoDesc.setText(mDefaultWatchVideoDesc);
                    buttonShow.setText(mDefaultButtonText);
                    description.setText(mDefaultDescription);
                    // getTextSize returns pixels, so the restore must pass COMPLEX_UNIT_PX. On a
                    // density 3 screen, a 16sp default is saved as 48 and restored as 48px, while
                    // passing 48 with no unit would mean 48sp.
                    description.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultDescriptionSize);
                }

    }


    /**
     * При просмотре видео, когда мы вернулись обратно, и карточка видна
     */
    private void baseConfigureViewsAfterWatchVideo(GameCardUser defaultGameCard) {
        // Replacing the click listener turns the button from the yes action into swiping the card
        // left.
        buttonShow.setOnClickListener(view -> defaultGameCard.swipeLeft());
        buttonShow.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.INVISIBLE);
        watchVideoDesc.setText("");
        buttonShow.setText(R.string.thanks);
        description.setText(R.string.game_card_popular_gift_gift_sent_successfully);
        // With no unit given, this size is read as 20sp, unlike the pixel value restored in the
        // default branch.
        description.setTextSize(20);
    }
}
