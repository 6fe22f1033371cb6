/*
 * Adds the chat screen's extra panels and navigation on top of BaseChatFragment. It shows or hides
 * the "wanna talk" header, the gift motivator bubble and the is-read block that offers VIP. It
 * also turns clicks on bot redirect messages, VIP sale messages and the partner's profile into
 * activity launches. State inherited from the base class feeds these methods, mainly mUser (the
 * chat partner), mAdapter (the messages) and mMessagesListView. Redirects close the hosting
 * activity after starting their target, while the profile and VIP screens open on top of the chat.
 */
package ru.dratatra.likerro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

import com.galbelio.pojo.Subscription;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.AddCoinsActivity;
import ru.dratatra.likerro.activity.BaseConversationsActivity;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.LikesActivity;
import ru.dratatra.likerro.activity.ModernEventsActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.activity.WhoWannaMeetActivity;
import ru.dratatra.likerro.activity.profile.BaseProfileActivity;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.activity.settings.SettingsActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.messages.Message;
import ru.dratatra.likerro.models.messages.UserMessage;
import ru.dratatra.likerro.providers.EventsConfigProvider;
import ru.dratatra.likerro.services.Coins;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.billing.BillingExtended;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class ChatFragment extends BaseChatFragment {


    /**
     * Block shown under the last message when that message is the user's own and the user isn't
     * VIP; tryShowBuyVipMotivator fills its motivator_text child and sets its click action.
     */
    @BindView(R.id.is_read_message_block)
    View mIsReadMessageView;

    /**
     * Its visibility also decides whether the message list carries the extra bottom padding; show
     * and hide add and remove that padding in pairs.
     */
    @BindView(R.id.chat_gift_motivator_bubble)
    View mGiftMotivatorBubbleView;

    @BindView(R.id.chat_wanna_talk)
    View mWannaTalkView;

    @BindView(R.id.wanna_talk_avatar)
    SimpleDraweeView mWannaTalkAvatarView;

    @BindView(R.id.wanna_talk_title)
    TextView mWannaTalkTitleView;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks on the bubble come back to this fragment's onClick, which opens the gift screen;
        // other view ids fall through to the base class.
        mGiftMotivatorBubbleView.setOnClickListener(this);
    }

    @Override
    protected void configureSecondaryViews() {
        super.configureSecondaryViews();
    }

    @Override
    public void showWannaTalk() {
        mWannaTalkView.setVisibility(View.VISIBLE);
        // mUser and its avatar must be set before this is called, since neither is null-checked
        // here.
        mWannaTalkAvatarView.setImageURI(Uri.parse(mUser.getAvatar().getLarge()));
        String str = getResources().getString(R.string.wanna_talk_chat_title, mUser.getName());
        mWannaTalkTitleView.setText(str);
    }

    @Override
    public void hideWannaTalk() {
        mWannaTalkView.setVisibility(View.GONE);
    }

    @Override
    public void showGiftMotivatorBubble() {
        // Acting only when the bubble is GONE keeps the padding from being added twice: a second
        // call while the bubble is visible neither restarts the fade nor grows the padding.
        if (mGiftMotivatorBubbleView.getVisibility() == View.GONE) {
            // Starting at alpha 0 before making the bubble visible lets the 500 ms animation fade
            // it in.
            mGiftMotivatorBubbleView.setAlpha(0f);
            mGiftMotivatorBubbleView.setVisibility(View.VISIBLE);
            mGiftMotivatorBubbleView.animate().setDuration(500).alpha(1).start();

            int paddingLeft = mMessagesListView.getPaddingLeft();
            int paddingRight = mMessagesListView.getPaddingRight();
            int paddingTop = mMessagesListView.getPaddingTop();
            int paddingBottom = mMessagesListView.getPaddingBottom();

            // The placeholder height reserves room for the bubble at the bottom of the list. For
            // example, a bottom padding of 16 px plus a 48 px placeholder gives 64 px, and
            // hideGiftMotivatorBubble later subtracts the same 48 px to return to 16.
            int bubbleHeight = Math.round(getResources().getDimension(R.dimen.chat_gift_motivator_bubble_placeholder_height));

            mMessagesListView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + bubbleHeight);
        }
    }

    @Override
    public void hideGiftMotivatorBubble() {
        // Only a visible bubble is hidden, so each subtraction below pairs with one earlier
        // addition; the null check lets this run after the views were unbound.
        if (mGiftMotivatorBubbleView != null && mGiftMotivatorBubbleView.getVisibility() == View.VISIBLE) {
            mGiftMotivatorBubbleView.animate().setDuration(500).alpha(0).start();

            mGiftMotivatorBubbleView.setVisibility(View.GONE);
            mMessagesListView.setPadding(
                    mMessagesListView.getPaddingLeft(),
                    mMessagesListView.getPaddingTop(),
                    mMessagesListView.getPaddingRight(),
                    mMessagesListView.getPaddingBottom() -
                            Math.round(getResources().getDimension(R.dimen.chat_gift_motivator_bubble_placeholder_height))
            );

        }
    }

    @Override
    protected void startProfileActivity() {
        // Opens the chat partner's profile with profile actions set to NONE; the gift page is
        // locked whenever this conversation is blocked, and mSource is passed on as the origin.
        Intent profileIntent = new Intent(getActivity(), ProfileActivity.class);
        profileIntent.putExtra("ProfileActivity.PARAM_USER_MODEL", mUser);
        profileIntent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
        profileIntent.putExtra("ProfileActivity.PARAM_GIFT_PAGE_LOCK", mIsConversationBlocked);
        profileIntent.putExtra("source", "chat");
        profileIntent.putExtra("ProfileActivity.PARAM_FROM", mSource);
        getBaseActivity().goToActivity(profileIntent);
        // Reports the profile view to the BI dashboard with the chat as its source.
        BIDashboardEvents event = new BIDashboardEvents();
        event.sendApProfileView(BIDashboardProfileSourcesConst.CHAT);
    }


    @Override
    public void onRedirectClicked(UserMessage userMessage) {

        Intent intent = null;

        // Each listed redirect place maps to one target screen and one BOT statistics event; any
        // place not listed goes to the default branch, which opens the main screen on its cards
        // tab.
        switch (userMessage.getRedirectPlace()) {
            case WANNA_MEET_ACTIVITY:
                intent = new Intent(getActivity(), WhoWannaMeetActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_wanna_meet_activity");
                break;

            case LIKES_ACTIVITY:
                intent = new Intent(getActivity(), LikesActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_likes_activity");
                break;

            case FEED_ACTIVITY:
                // Events config version 2 selects ModernEventsActivity. Any other version opens
                // the main screen's events tab.
                Class feedActivityClass = EventsConfigProvider.getInstance().getVersion() != 2 ?
                        LikerroMainActivity.class :
                        ModernEventsActivity.class;
                intent = new Intent(getActivity(), feedActivityClass);
                intent.putExtra("navigate", "events");
                StatisticsManager.getInstance().send("BOT", "redirect_feed_activity");
                break;

            case SETTINGS_ACTIVITY:
                intent = new Intent(getActivity(), SettingsActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_settings_activity");
                break;

            case SUPPORT_CHAT:
                // Support chat is reached through the main screen's chat section, given the
                // support user id, a "support" source and the DESTROY_SELF redirect type.
                intent = new Intent(getActivity(), LikerroMainActivity.class);
                intent.putExtra("navigate", "chat");
                intent.putExtra("ChatFragment.PARAM_USER_ID", Likerro.getSupportUserId());
                intent.putExtra("ChatFragment.SOURCE", "support");
                intent.putExtra("ConversationsActivity.PARAM_REDIRECT_TYPE", BaseConversationsActivity.RedirectType.DESTROY_SELF);
                StatisticsManager.getInstance().send("BOT", "redirect_support_chat");
                break;

            case MY_PROFILE_ACTIVITY:
                intent = new Intent(getActivity(), MyProfileActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_my_profile_activity");
                BIDashboardEvents event = new BIDashboardEvents();
                event.sendApProfileView(BIDashboardProfileSourcesConst.CHAT);
                break;

            case OTHER_PROFILE_ACTIVITY:
                intent = new Intent(getActivity(), ProfileActivity.class);
                // Unlike startProfileActivity, the profile shown here comes from the message
                // itself, not from mUser.
                intent.putExtra("ProfileActivity.PARAM_USER_MODEL", userMessage.getOtherProfile());
                intent.putExtra("source", "redirect_chat");
                StatisticsManager.getInstance().send("BOT", "redirect_other_profile_activity");
                BIDashboardEvents e = new BIDashboardEvents();
                e.sendApProfileView(BIDashboardProfileSourcesConst.CHAT);
                break;

            case ADD_COINS_ACTIVITY:
                intent = new Intent(getActivity(), AddCoinsActivity.class);
                StatisticsManager.getInstance().send("BOT", "redirect_add_coins_activity");
                break;

            default:
                intent = new Intent(getActivity(), LikerroMainActivity.class);
                intent.putExtra("navigate", "cards");
                StatisticsManager.getInstance().send("BOT", "redirect_card_activiry");
                break;
        }

        // Every branch assigns an intent, so one is always started; finishing afterwards closes
        // the activity that hosts this chat.
        getBaseActivity().goToActivity(intent);
        getBaseActivity().finish();
    }


    @Override
    public void onVipSaleClick(UserMessage userMessage) {
        // The counter is bumped before the product id is checked, so taps on a message without a
        // product are counted too.
        Statistic.getInstance().increment(1033);

        String productId = userMessage.getVipSaleProductId();

        ArrayList<String> skuList = new ArrayList<>();

        // Without a product id nothing further happens: no details are requested and no popup is
        // shown.
        if (productId != null) {
            skuList.add(productId);

            // Passed as the tags of the billing flow; it stays empty here.
            HashMap<String, String> tags = new HashMap<>();

            // Two stages: SKU details are fetched for the single id, then the first returned
            // entry, cast to Subscription, starts the subscription flow. Each stage has its own
            // failure callback that shows the billing-unavailable popup. The callbacks return null
            // because they are Kotlin functions returning Unit.
            BillingExtended.Companion.getBillingExtendedInstance()
                    .getSkuDetails(skuList,
                            skuDetails -> {
                                BillingExtended.Companion.getBillingExtendedInstance()
                                        .launchSubBillingFlow(
                                            getActivity(),
                                            tags,
                                            (Subscription) skuDetails.get(0),
                                            purchase -> {
                                                // After a purchase, and only if a current user is
                                                // loaded, a coin-count broadcast goes out with 0 and
                                                // the user's coin count, and then the user is
                                                // refreshed.
                                                if(CurrentUserManager.getInstance().exists()) {
                                                    Coins.sendCoinsCountChangesToBroadcast(
                                                            0,
                                                            CurrentUserManager.getInstance().
                                                                    get().
                                                                    getCoins()
                                                    );

                                                    CurrentUserManager.getInstance().refresh();
                                                }
                                                // Redraw the messages after the purchase
                                                if(mAdapter!=null){
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                                return null;
                                            },
                                            () -> {
                                                BillingExtended.Companion.getBillingExtendedInstance()
                                                        .showUnavailableBillingPopup(getActivity());
                                                return null;
                                            });
                                return null;
                            },
                            () -> {
                                BillingExtended.Companion.getBillingExtendedInstance()
                                        .showUnavailableBillingPopup(getActivity());
                                return null;
                            }
                    );
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_gift_motivator_bubble) {
            startGiftActivity();
        } else {
            super.onClick(v);
        }
    }


    private void tryShowBuyVipMotivator() {
        // Requires a current user, since get() is called without exists(). A VIP user gets neither
        // the text nor the click listener.
        if (!CurrentUserManager.getInstance().get().isVip()) {
            // The text follows the partner's gender: chat_vip_motivator_f for a female partner,
            // chat_vip_motivator_m otherwise.
            int textId = mUser.isFemale() ? R.string.chat_vip_motivator_f : R.string.chat_vip_motivator_m;
            TextView tv = mIsReadMessageView.findViewById(R.id.motivator_text);
            tv.setText(getResources().getString(textId));
            mIsReadMessageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startVipStatusActivity();
                }
            });
        }
    }


    private void startVipStatusActivity() {
        Intent intent = new Intent(getActivity(), VipStatusActivity.class);
        // Flags the VIP screen launch as a redirect with source value 2; nothing is finished, so
        // the chat stays beneath it.
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 2);
        getBaseActivity().goToActivity(intent);
    }


    @Override
    public void showIsReadMessageBlock() {

        // Every guard must hold: adapter and partner set, user not VIP, at least one message,
        // block bound and not already shown. A current user must exist, since get() is called
        // without exists().
        if (mAdapter != null && mUser != null
                && !CurrentUserManager.getInstance().get().isVip()
                && !mAdapter.isEmpty()
                && mIsReadMessageView != null
                && mIsReadMessageView.getVisibility() != View.VISIBLE) {

            // Chats with the support user, or with a user for which isSweety holds, never show the
            // block.
            if (Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser)) {
                return;
            }
            // The non-empty check above keeps this index at 0 or more; with three messages it
            // reads item 2, the last one.
            Message lastMessage = mAdapter.getItem(mAdapter.getCount() - 1);

            // The read message is mine: the block offers VIP.
            if (lastMessage.isMy()) {
                // Text and listener are set before the block becomes visible; if the last message
                // isn't the user's own, the block stays hidden.
                tryShowBuyVipMotivator();
                mIsReadMessageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideIsReadMessageBlock() {
        // exists() is checked first so that get() below is only reached when a current user is
        // loaded.
        if (mIsReadMessageView != null && CurrentUserManager.getInstance().exists()) {

            // Only a non-VIP user has the block hidden here; for a VIP user a visible block is
            // left as it is.
            if (!CurrentUserManager.getInstance().get().isVip() && mIsReadMessageView.getVisibility() != View.GONE) {
                 mIsReadMessageView.setVisibility(View.GONE);
            }
        }
    }
}
