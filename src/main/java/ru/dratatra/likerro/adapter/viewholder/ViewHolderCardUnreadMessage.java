package ru.dratatra.likerro.adapter.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCardUnreadMessage;
import ru.dratatra.likerro.models.user.UserModel;

/**
 * Card for an unread message. It shows the sender and the message and offers block, like or reply.
 * Each choice swaps the visible panel for another one with a circular reveal.
 */
public class ViewHolderCardUnreadMessage extends ViewHolder<GameCardUnreadMessage> {
    @BindView(R.id.card_unread_avatar_image)
    SimpleDraweeView mUserAvatar;

    @BindView(R.id.card_unread_action_block)
    LinearLayout mBlockAction;

    @BindView(R.id.card_unread_action_like)
    LinearLayout mLikeAction;

    @BindView(R.id.card_unread_action_send_message)
    LinearLayout mSendMessageAction;

    @BindView(R.id.card_unread_username)
    TextView mUsername;

    @BindView(R.id.card_unread_user_subtitle)
    TextView mUserSubtitle;

    @BindView(R.id.card_unread_message_text)
    TextView mMessageText;

    @BindView(R.id.card_unread_action_container)
    RelativeLayout mActionsContainer;

    @BindView(R.id.card_unread_decide_text_container)
    RelativeLayout mDecidesContainer;

    @BindView(R.id.card_unread_send_message_container)
    RelativeLayout mSendMessageContainer;

    @BindView(R.id.card_unread_decide_text)
    TextView mDecideText;

    @BindView(R.id.card_unread_ic_close)
    ImageView mCloseImage;

    @BindView(R.id.card_unread_ic_heart)
    ImageView mHeartImage;

    @BindView(R.id.card_unread_ic_message)
    ImageView mMessageImage;

    @BindView(R.id.card_unread_send_message_field)
    EditText mMessageField;

    @BindView(R.id.card_unread_send_message_btn)
    ImageButton mSendMessageBtn;

    @BindView(R.id.card_unread_gift_image)
    ImageView mGiftImageView;

    private GameCardUnreadMessage mGameCard;

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_unread_message;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    @Override
    public void setData(GameCardUnreadMessage cardData, int index) {
        super.setData(cardData, index);

        mGameCard = cardData;
        UserModel cardDataUser = cardData.getUser();

        // getAvatar() is dereferenced without a check, so the user must carry an avatar object.
        // Only a null medium URL is skipped.
        if (cardDataUser.getAvatar().getMedium() != null && mUserAvatar != null) {
            mUserAvatar.setImageURI(Uri.parse(cardDataUser.getAvatar().getMedium()));
        }

        if (mUsername != null) {
            mUsername.setText(cardDataUser.getName());
        }

        if (mUserSubtitle != null) {
            // Age 25 and city "Kazan" give "25, Kazan". The default locale controls how the number
            // is written.
            String subtitleString = String.format(Locale.getDefault(), "%d, %s",
                    cardDataUser.getAge(), cardDataUser.getCity());
            mUserSubtitle.setText(subtitleString);
        }

        if (mGiftImageView != null) {
            // Visibility is set on every bind, so a recycled holder hides the gift view for
            // non-gift cards. The image loads only when a URL is present.
            mGiftImageView.setVisibility(mGameCard.isGiftType() ? View.VISIBLE : View.GONE);
            if (mGameCard.isGiftType() && mGameCard.getGiftUrl() != null) {
                Picasso.get().load(mGameCard.getGiftUrl()).into(mGiftImageView);
            }
        }

        // A null or empty message leaves the text view unchanged.
        if (null != mMessageText && mGameCard.getMessageText() != null &&
                !mGameCard.getMessageText().isEmpty()) {
            mMessageText.setText(mGameCard.getMessageText());
        }

        if (mUserAvatar != null) {
            mUserAvatar.setOnClickListener(this::onAvatarClick);
        }

        if (null != mBlockAction) {
            mBlockAction.setOnClickListener(this::onBlockAction);
        }

        if (null != mLikeAction) {
            mLikeAction.setOnClickListener(this::onLikeAction);
        }

        if (null != mSendMessageAction) {
            mSendMessageAction.setOnClickListener(this::onSendMessageAction);
        }

        if (null != mSendMessageBtn) {
            mSendMessageBtn.setOnClickListener(this::onMessageSendButton);
        }
    }

    /**
     * The result panel is revealed even when mGameCard is null. Only the model call is skipped.
     */
    private void onBlockAction(View view) {
        int decideBgColor = ContextCompat.getColor(Likerro.getAppContext(), R.color.sm_gray);
        String text = Likerro.getAppContext().getString(R.string.card_unread_block_user_action_text);

        revealContainer(mDecidesContainer, mActionsContainer, decideBgColor, text);

        if (mGameCard != null) {
            mGameCard.blockAction();
        }
    }

    private void onLikeAction(View view) {
        int decideBgColor = ContextCompat.getColor(Likerro.getAppContext(), R.color.color_accent);
        String text = Likerro.getAppContext().getString(R.string.card_unread_wink_action_text);

        revealContainer(mDecidesContainer, mActionsContainer, decideBgColor, text);

        if (mGameCard != null) {
            mGameCard.likeAction();
        }
    }

    private void onSendMessageAction(View view) {
        // Passing 0 and null makes revealContainer keep the panel's current background and text,
        // so only the reveal runs.
        revealContainer(mSendMessageContainer, mActionsContainer, 0, null);
    }

    private void onMessageSendButton(View view) {
        // mGameCard is always set in setData before this listener is attached. Blank input does
        // nothing.
        if (null != mMessageField && !TextUtils.isEmpty(mMessageField.getText().toString())) {
            mGameCard.sendMessageToUser(mMessageField.getText().toString(), "message");

            int decideBgColor = ContextCompat.
                    getColor(Likerro.getAppContext(), R.color.color_accent);
            String text = Likerro.getAppContext().getString(R.string.card_unread_send_message_text);

            revealContainer(mDecidesContainer, mSendMessageContainer, decideBgColor, text);
        }
    }

    private void onAvatarClick(View view) {
        if (mGameCard != null) {
            mGameCard.goToProfile();
        }
    }

    private void revealContainer(View toStartView, View toHideView, int bgColor, String text) {
        // A color of 0 means "keep the current background", so a fully transparent color cannot be
        // applied through here.
        if (null != mDecidesContainer && bgColor != 0) {
            mDecidesContainer.setBackgroundColor(bgColor);
        }

        if (null != mDecideText && text != null) {
            mDecideText.setText(text);
        }

        // The argument order flips here: revealContainer takes (show, hide) but
        // startCircleRevealAnim takes (hide, show).
        startCircleRevealAnim(toHideView, toStartView);
    }

    private void startCircleRevealAnim(View toHideView, View toStartView) {
        // The centre is half of the hidden view's right and bottom edges. The radius is its
        // diagonal, so a 300x400 view gives 500. Both are read before the view goes GONE.
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(toStartView,
                toHideView.getRight() / 2, toHideView.getBottom() / 2, 0,
                (int) Math.hypot(toHideView.getWidth(), toHideView.getHeight()));

        toHideView.setVisibility(View.GONE);
        toStartView.setVisibility(View.VISIBLE);

        revealAnim.setDuration(666);
        revealAnim.start();
    }
}
