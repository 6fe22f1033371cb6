/*
 * Feeds a chat ListView from a message list in which new messages enter at index 0 and loaded
 * pages are appended at the end, so the list is shown bottom-up. A match banner row can sit above
 * the top message once no older pages remain. getItem maps each row position back to a list index,
 * getItemType picks one of three row kinds from it, and getView inflates the matching layout and
 * binds it through a holder stored in the view's tag. Text holders group messages, place day
 * dividers and place timestamps by comparing each row with its neighbours through getItem. Photos
 * from the other side can be gated behind a rewarded advert, whose completion reports to the
 * server and starts an unlock countdown on the message.
 */
package ru.dratatra.likerro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ImageViewerActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.mediation.MediationPNDProvider;
import ru.dratatra.likerro.mediation.base.AdsMediationBase;
import ru.dratatra.likerro.mediation.base.AdsMediationBase.Places;
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation;
import ru.dratatra.likerro.models.messages.Message;
import ru.dratatra.likerro.models.messages.MutualMessage;
import ru.dratatra.likerro.models.messages.UserMessage;
import ru.dratatra.likerro.models.messages.WsChatMessage;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;
import ru.dratatra.likerro.utils.DateTime;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.referrer.ReferrerUtilsKt;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.utils.tests.NudePhotosTest;
import ru.dratatra.likerro.widget.TimerTextViewNew;

/**
 * Every mutation method ends with notifyDataSetChanged so the list re-reads counts and rows;
 * changing the protected mDataSet directly skips that refresh.
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * Looked up once when the adapter is built.
     */
    AdsRewardedMediation rewardedShowPhotoMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD);

    /**
     * Item id for the banner row; real rows use their message time, which hasStableIds declares
     * stable.
     */
    private static final int ITEM_ID_MUTUAL = -1;
    /**
     * Three, one per ItemType; ListView needs every value returned by getItemViewType to be below
     * this count.
     */
    private static final int VIEW_TYPE_COUNT = ItemType.values().length;

    /**
     * Row kinds; each id equals the constant's position, so ids run from 0 to 2 and serve directly
     * as view types.
     */
    public enum ItemType {
        MY(0),
        OTHER(1),
        MUTUAL(2);

        public final int id;

        ItemType(int id) {
            this.id = id;
        }
    }

    private boolean mIsViPromoActivated;

    public void setViPromoActivated(boolean enable) {
        this.mIsViPromoActivated = enable;
    }

    /**
     * Callbacks out of the rows: avatar taps on other-side and banner rows, the buy button of a
     * VIP_SALE message, and taps on a REDIRECT message's text or image. Each call is skipped while
     * no listener is set.
     */
    public static interface OnItemClickListener {
        void onItemAvatarClick();
        void onVipSaleClick(UserMessage userMessage);
        void onRedirectClicked(UserMessage userMessage);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Chat partner: supplies the avatar, name and id used in rows and statistics, and its VIP flag
     * is one of the checks in the photo click handler.
     */
    private UserModel mUser;

    /**
     * Single banner instance; getItemId and getItemType find the banner row by identity comparison
     * with it.
     */
    private MutualMessage mMutualMessage = new MutualMessage();

    /**
     * Row position shown as activated; it starts as INVALID_POSITION, so no row is activated.
     */
    private int mSelectedItem = AdapterView.INVALID_POSITION;

    /**
     * True while older pages may still load; the banner row and the top date divider appear only
     * after it turns false.
     */
    private boolean mHasNext = true;

    /**
     * Время матча в секундах
     */
    private long mMutualTime;

    /**
     * Index 0 is the bottom row and the last index is the top row, because getItem reverses
     * positions.
     */
    protected List<Message> mDataSet = new ArrayList<>();

    public ChatAdapter(UserModel user) {
        mUser = user;
    }

    public void setUser(UserModel user) {
        mUser = user;
    }

    /**
     * Refreshes only on a real change, since the flag shifts getCount by one row when a match
     * exists.
     */
    public void setHasNext(boolean hasNext) {
        if (mHasNext != hasNext) {
            mHasNext = hasNext;
            notifyDataSetChanged();
        }
    }

    /**
     * Any value above zero turns on the banner row; zero or less hides it.
     */
    public void setMutualTime(long mutualTime) {
        mMutualTime = mutualTime;
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list with no early exit; true if any message is not the user's own, false
     * for an empty list.
     */
    public Boolean hasOtherMessages() {
        Boolean result = false;

        for (Message message : mDataSet){
            if (!message.isMy()) result = true;
        }

        return result;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows even when a match exists, so the banner never shows alone.
        // Otherwise one row is added for the banner when matched with no older page left; for
        // example three messages give four rows.
        return (mDataSet.size() > 0) ? (mDataSet.size() + (isMutual() && !mHasNext ? 1 : 0)) : 0;
    }

    /**
     * Last list entry, which is the top data row; an empty list makes get throw
     * IndexOutOfBoundsException.
     */
    public Message getFirst() {
        return mDataSet.get(mDataSet.size() - 1);
    }

    /**
     * Message count without the banner row.
     */
    public int getRawCount() {
        return mDataSet.size();
    }

    @Override
    public Message getItem(int position) {
        // Reverses the position. With three messages, a match and no more pages, getCount is 4:
        // position 0 is the banner, position 1 maps to index 2 and position 3 to index 0. Without
        // the banner, position 0 maps to index 2.
        int index = getCount() - position - 1;

        if (position == 0 && !mHasNext && isMutual()) {
            return mMutualMessage;
        } else if (position < getCount()) {
            // Keeps the computed index inside the list.
            if (index >= mDataSet.size()) {
                index = mDataSet.size() - 1;
            }
            return index >= 0 ? mDataSet.get(index) : null;
        }

        // Positions at or past getCount give null, which isNeedTimestamp uses to detect the bottom
        // row.
        return null;
    }

    /**
     * List index 0, the bottom row; an empty list makes get throw.
     */
    public Message getLast() {
        return mDataSet.get(0);
    }

    @Override
    public long getItemId(int i) {
        Message message = getItem(i);
        // The banner gets the fixed negative id; other rows use their message time, so two
        // messages with the same time share an id.
        return message == mMutualMessage ? ITEM_ID_MUTUAL : getItem(i).getTime();
    }

    @Override
    public int getItemViewType(int position) {
        // getItemType returns null for a position with no message, so reading id here needs a
        // position inside getCount.
        return getItemType(position).id;
    }

    /**
     * Finds the banner by identity and other rows by the message's own flag; returns null only
     * when getItem found no message.
     */
    public ItemType getItemType(int position) {
        Message message = getItem(position);
        if (message != null) {
            if (message == mMutualMessage) {
                return ItemType.MUTUAL;
            } else if (message.isMy()) {
                return ItemType.MY;
            } else if (!message.isMy()) {
                return ItemType.OTHER;
            }
        }

        return null;
    }

    /**
     * Возвращает количество типов используемых view
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Указывает, что мэтч не может быть выделен
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemType(position) != ItemType.MUTUAL;
    }

    /**
     * Возвращает каким должен быть view в зависимости от типа
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Message item = getItem(position);

        ViewHolder holder;
        // A null convertView means a fresh row: the layout for this position's type is inflated
        // and its holder built, which tags itself on the view. ListView hands back recycled views
        // only for the same view type, so their tagged holder matches the row.
        if (convertView == null) {
            convertView = createView(position, parent);
            holder = createViewHolder(item, convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.setData(position, item);

        // The banner is never activated; any other row is activated only at the selected position,
        // and every other recycled row is reset explicitly.
        if(getItemType(position) != ItemType.MUTUAL && position == mSelectedItem) {
            convertView.setActivated(true);
        } else {
            convertView.setActivated(false);
        }

        return convertView;
    }

    private ViewHolder createViewHolder(Message item, View convertView) {
        // The holder must match the layout createView chose; both derive it from the same message,
        // so a banner gets MutualViewHolder over list_item_chat_mutual.
        if (item instanceof MutualMessage) {
            return new MutualViewHolder(convertView);
        } else if (item.isMy()) {
            return new MyViewHolder(convertView);
        } else if (!item.isMy()) {
            return new OtherViewHolder(convertView);
        }

        return null;
    }

    private View createView(int position, ViewGroup parent) {
        int id = 0;

        // Switching on a null type throws, so the position must hold a message.
        switch (getItemType(position)) {
            case MUTUAL:
                id = R.layout.list_item_chat_mutual;
                break;
            case MY:
                id = R.layout.list_item_chat_my;
                break;
            case OTHER:
                id = R.layout.list_item_chat_other;
                break;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because ListView adds the returned view itself; passing the parent
        // still applies the XML layout params.
        return inflater.inflate(id, parent, false);
    }

    /**
     * Appends after the last index, which places these messages above the rows already shown.
     */
    public void addData(List<Message> dataSet) {
        mDataSet.addAll(dataSet);

        notifyDataSetChanged();
    }

    /**
     * Inserted at index 0, so it appears as the new bottom row.
     */
    public void addMessage(UserMessage userMessage) {
        mDataSet.add(0, userMessage);
        notifyDataSetChanged();
    }

    public boolean removeMessage(long msgId) {
        boolean removed = false;
        // Removes every entry with this id; stepping i back rechecks the element that shifted into
        // the freed slot.
        for (int i = 0; i < mDataSet.size(); i++) {
            if (msgId == mDataSet.get(i).getId()) {
                mDataSet.remove(i--);
                removed = true;
            }
        }

        // Refreshes only when something was removed.
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public boolean removeMessage(UserMessage userMessage) {
        if (userMessage != null) {
            // List.remove uses equals and removes only the first equal entry.
            if (mDataSet.remove(userMessage)) {
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public void updateMessage(String msgId, WsChatMessage msg) {
        // Long.parseLong throws NumberFormatException for a non-numeric id. Only the first entry
        // with the id is changed, and it is cast to UserMessage, so that entry must be one.
        long id = Long.parseLong(msgId);
        for (int i = 0; i < mDataSet.size(); i++) {
            if (id == mDataSet.get(i).getId()) {
                UserMessage msgNew = (UserMessage)mDataSet.get(i);
                msgNew.setText(msg.getInfo().getText());
                msgNew.updated = true;
                // The same object is stored back; the edit was already made in place.
                mDataSet.set(i, msgNew);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Edits msg in place without looking it up, so msg must be the instance held in the list for
     * the change to show.
     */
    public void updateMessage(UserMessage msg, UserMessage newMessage) {
        msg.setText(newMessage.getText());
        msg.updated = true;
        notifyDataSetChanged();
    }

    public void deleteMessage(String msgId) {
        // Same parsing rule as updateMessage; unlike removeMessage(long), only the first match is
        // removed.
        long id = Long.parseLong(msgId);
        for (int i = 0; i < mDataSet.size(); i++) {
            if (id == mDataSet.get(i).getId()) {
                mDataSet.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Linear scan: the first entry with the id wins, and null is returned if there is none.
     */
    public Message getMessage(long msgId) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (msgId == mDataSet.get(i).getId()) {
                return mDataSet.get(i);
            }
        }

        return null;
    }

    /**
     * Clears unread on only the first UserMessage from index 0 whose side matches forMy, then
     * always refreshes. MyViewHolder shows the read state only on the bottom row, which is index
     * 0.
     */
    public void markAsRead(boolean forMy) {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (mDataSet.get(i) instanceof UserMessage && mDataSet.get(i).isMy() == forMy) {
                UserMessage msg = (UserMessage)mDataSet.get(i);
                msg.unread = false;
                mDataSet.set(i, msg);
                break;
            }
        }
        notifyDataSetChanged();
    }

    private boolean isMutual() {
        // mMutualTime is in seconds; a positive value means there is a match.
        return mMutualTime > 0;
    }

    public void clear() {
        // mHasNext and the match time keep their values; only the messages are dropped.
        mDataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Base holder: finds the shared text view and stores itself in the row's tag, which getView
     * reads back for recycled rows.
     */
    private static abstract class ViewHolder {
        TextView message;

        ViewHolder(View itemView) {
            message = itemView.findViewById(R.id.message);

            itemView.setTag(this);
        }

        @CallSuper
        public void setData(int position, Message data) {
            if (message != null) {
                // Renders the text as HTML in compact mode; a missing text view is skipped, and
                // subclasses call this first.
                message.setText(Html.fromHtml(data.getText(), Html.FROM_HTML_MODE_COMPACT));
            }
        }
    }

    /**
     * Holder for own and other-side rows: binds text, day dividers, timestamps, grouping,
     * attachments, VIP teaser avatars and the reward gate for photos.
     */
    private class UserViewHolder extends ViewHolder {
        /**
         * Время в секундах. Если два сообщения одного автора идут подряд с разницей не больше
         * 60 секунд, они объединяются в одну группу
         */
        private static final int MESSAGE_JOIN_SECONDS = 60;

        final TextView date;
        final ViewGroup bubble;
        final TextView time;
        final SimpleDraweeView avatar;
        final FrameLayout blurredPeopleContainer;
        final SimpleDraweeView blurredPeopleAvatar1;
        final SimpleDraweeView blurredPeopleAvatar2;
        final SimpleDraweeView blurredPeopleAvatar3;
        final Button vipBuyBtn;

        //переключение нюдс
        TimerTextViewNew tvNudesTimer;
        View ivPlayAds;
        TextView tvPlayAds;
        ConstraintLayout clNudesOpened;
        ConstraintLayout clNudesClosed;
        View bgPlayAds;
        /**
         * Kept to get a Context for inflating attachments during setData.
         */
        View itemView;

        /**
         * Attachment containers: the list starts with the one from the layout and grows when a
         * message with more URLs is bound. It never shrinks, so surplus containers are hidden
         * instead.
         */
        final ArrayList<ViewGroup> attachments = new ArrayList<>(1);

        public UserViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            date = itemView.findViewById(R.id.date);
            bubble = itemView.findViewById(R.id.bubble);
            attachments.add((ViewGroup) itemView.findViewById(R.id.attachment_0));
            time = itemView.findViewById(R.id.message_time);
            avatar = itemView.findViewById(R.id.avatar);
            blurredPeopleContainer = itemView.findViewById(R.id.blurred_people);
            blurredPeopleAvatar1 = itemView.findViewById(R.id.blur_avatar1);
            blurredPeopleAvatar2 = itemView.findViewById(R.id.blur_avatar2);
            blurredPeopleAvatar3 = itemView.findViewById(R.id.blur_avatar3);
            vipBuyBtn = itemView.findViewById(R.id.buy_vip_btn);

            tvNudesTimer = itemView.findViewById(R.id.tvNudesTimer);
            ivPlayAds = itemView.findViewById(R.id.ivPlayAds);
            tvPlayAds = itemView.findViewById(R.id.tvPlayAds);
            clNudesOpened = itemView.findViewById(R.id.clNudesOpened);
            clNudesClosed = itemView.findViewById(R.id.clNudesClosed);
            bgPlayAds = itemView.findViewById(R.id.bgPlayAds);
        }

        /**
         * Records that a rewarded advert was intended at this place. It returns early when the
         * mediation has no current provider. Otherwise it logs a suppressed intent through the
         * place's PND entry, increments the internal statistic and sends an AD_REAL_INTENT event
         * to SnowPlow. Both parameter maps carry the place id, the stat placement id and block set
         * to 1; the internal map also adds the event name and place status.
         */
        private void sendRewardedIntent(AdsMediationBase advertMediation, Places place) {
            if (advertMediation.getCurrentProvider() == null) {
                return;
            }

            HashMap<String, String> params = new HashMap<>();
            HashMap<String, Object> statParams = new HashMap<>();

            String placeId = advertMediation.getCurrentAdUnit().getPlacementId();
            String statPlacementId = String.valueOf(AdvertSettingsProvider.getInstance().getPlacementIdByName(place.getId()));

            params.put("name", "perfect_intent");
            params.put("place_id", placeId);
            params.put("stat_placement_id", String.valueOf(statPlacementId));
            params.put("place_status", advertMediation.getPlaceStatus());

            statParams.put("place_id", placeId);
            statParams.put("stat_placement_id", statPlacementId);

            params.put("block", "1");
            statParams.put("block", "1");

            MediationPNDProvider.getInstance().getOrCreate(advertMediation.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertMediation.getRealPlaceId()))
                    .setAdGroup(advertMediation.getCurrentAdUnit().getGroup())
                    .setPlacementId(advertMediation.getCurrentAdUnit().getPlacementId())
                    .sendLogAdIntentSuppressed();

            Statistic.getInstance().incrementEvent(params);

            StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "AD_REAL_INTENT",
                    "perfect_intent",
                    statParams);
        }

        /**
         * Binds thumbnails into containers inside the bubble, looping over the larger of the URL
         * count and the container count so surplus containers get hidden. attachmentUrlsMax is
         * non-null only for PHOTOS messages and must hold an entry for each thumbnail index. When
         * present, it switches the row to photo mode, with the time shown on the photo and a click
         * handler.
         */
        public void setAttachments(Context context, ArrayList<String> attachmentUrls, @Nullable ArrayList<String> attachmentUrlsMax, final UserMessage message) {
            int childCount = Math.max(attachmentUrls.size(), attachments.size());
            for (int i = 0; i < childCount; i++) {
                final ViewGroup attachment;
                RoundedImageView imageView;
                TextView timeView;

                if (i < attachments.size()) {
                    attachment = attachments.get(i);
                    attachment.setOnClickListener(null);
                    imageView = attachment.findViewById(R.id.chat_attachment_image_view);
                    timeView = attachment.findViewById(R.id.attach_photo_time);
                } else {
                    // New containers go in just before the bubble's last child, which keeps that
                    // child at the end.
                    attachment = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.list_item_chat_attachment, bubble, false);
                    imageView = attachment.findViewById(R.id.chat_attachment_image_view);
                    timeView = attachment.findViewById(R.id.attach_photo_time);
                    attachments.add(attachment);
                    bubble.addView(attachment, bubble.getChildCount() - 1);
                }

                // Listeners are reset on every bind because containers and image views are reused
                // by other messages.
                if (message.getType() == UserMessage.Type.REDIRECT && imageView != null) {
                    imageView.setOnClickListener((v) -> onRedirectClick(message));
                } else if (imageView != null) {
                    imageView.setOnClickListener(null);
                    imageView.setClickable(false);
                }

                View progressBar = attachment.findViewById(R.id.chat_attachment_download_progress_view);

                attachment.setVisibility(View.VISIBLE);

                if (i < attachmentUrls.size()) {
                    // glide
                    String imageUrl = attachmentUrls.get(i);
                    // Clearing the drawable first keeps a recycled row from showing the previous
                    // message's image while loading.
                    imageView.setImageDrawable(null);
                    imageView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    };

                    // Loads through the application context, so the request follows the
                    // application's lifecycle rather than the hosting screen's.
                    Glide.with(Likerro.getAppContext())
                            .load(imageUrl)
                            .listener(requestListener)
                            .into(imageView);

                    progressBar.setVisibility(View.GONE);

                    // не показываем заглушку фото если виба
                    if (!CurrentUserManager.getInstance().get().isVip() && NudePhotosTest.Companion.isEnabledShowPhotoForReward() && !message.isMy()) {
                        // Zero or fewer seconds left means locked: a second request into the same
                        // view replaces the plain load with a blurred one, and the closed overlay
                        // gets its activated colours. A positive value shows the open overlay with
                        // the countdown.
                        if (message.rewardUnlockSecondsLeft <= 0) {
                            Glide.with(Likerro.getAppContext())
                                    .load(imageUrl)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(50, 1)))
                                    .into(imageView);

                            bgPlayAds.setBackgroundTintList(ContextCompat.getColorStateList(Likerro.getAppContext(), R.color.nudes_activated_bg));
                            ivPlayAds.setBackgroundTintList(ContextCompat.getColorStateList(Likerro.getAppContext(), R.color.nudes_activated));
                            tvPlayAds.setTextColor(ContextCompat.getColor(Likerro.getAppContext(), R.color.nudes_activated));

                            clNudesClosed.setVisibility(View.VISIBLE);
                            clNudesOpened.setVisibility(View.GONE);
                        } else {
                            clNudesClosed.setVisibility(View.GONE);
                            clNudesOpened.setVisibility(View.VISIBLE);

                            tvNudesTimer.setTime(message.rewardUnlockSecondsLeft);
                        }
                    } else {
                        // Both overlays are hidden, and each view is null-checked before use.
                        if (clNudesClosed != null) {
                            clNudesClosed.setVisibility(View.GONE);
                        }

                        if (clNudesOpened != null) {
                            clNudesOpened.setVisibility(View.GONE);
                        }
                    }

                    if (attachmentUrlsMax != null) {
                        // Full-size URL for the viewer, taken at the same index as the thumbnail.
                        final String url = attachmentUrlsMax.get(i);
                        // Photo rows drop the bubble background and the row time, because the time
                        // is shown on the photo instead.
                        bubble.setBackground(null);
                        time.setVisibility(View.GONE);

                        if (timeView != null) {
                            timeView.setText(DateTime.formatSecondsTimeOnly(message.getTime()));
                        }
                        attachment.setClickable(true);
                        // A click is locked when the message is from the other side, the reward
                        // test is on, the chat partner is not VIP and no seconds are left. A
                        // locked click logs a click statistic and an advert intent, then shows the
                        // rewarded advert if one is loaded or a toast if not. Any other click
                        // opens the full image.
                        attachment.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("ResourceType")
                            @Override
                            public void onClick(View v) {
                                // клик на фото
                                if (!message.isMy() && NudePhotosTest.Companion.isEnabledShowPhotoForReward() && !mUser.isVip() && message.rewardUnlockSecondsLeft <= 0) {
                                    // колво кликов по активной заглушке нюдс
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("name", "click");
                                    params.put("type", "photo_unlock_reward_clicked");
                                    params.put("user_id_second", mUser.getId());
                                    Statistic.getInstance().incrementEvent(params);

                                    // отправка intent
                                    sendRewardedIntent(getOuter().rewardedShowPhotoMediation, Places.PHOTO_UNLOCK_REWARD);

                                    // The reward listener is set after showAdvert and captures
                                    // this message, so a completed reward applies to the photo
                                    // that was clicked.
                                    if (rewardedShowPhotoMediation.isLoaded()) {
                                        rewardedShowPhotoMediation.showAdvert(Places.PHOTO_UNLOCK_REWARD);

                                        rewardedShowPhotoMediation.setOnRewardStateListener(new AdsRewardedMediation.IOnRewardStateListener() {
                                            @Override
                                            public void onRewardComplete() {
                                                // после успешного запроса записываем в сообщение время до закрытия нюдсов
                                                OapiRequest.Parameters params = new OapiRequest.Parameters();
                                                params.put("place", "photo-unlock-reward");
                                                // Sends the id of the message's first raw
                                                // attachment, so a gated message must carry at least
                                                // one.
                                                params.put("num", message.attachmentRaw.get(0).get("id").getAsString());
                                                params.put("uid", mUser.getId());

                                                OapiRequest request = new OapiRequest("advert.reward", params);
                                                request.send(new OapiRequest.OapiCallback() {
                                                    @Override
                                                    public void onSuccess(JsonElement responseBody) {
                                                        // On success the unlock duration from the test is
                                                        // stored on the message object. The refresh rebinds
                                                        // the row, which then shows the open overlay and the
                                                        // timer. An error or a declined reward leaves the
                                                        // photo locked.
                                                        message.rewardUnlockSecondsLeft = NudePhotosTest.Companion.getUnlockTime();

                                                        ChatAdapter.this.notifyDataSetChanged();
                                                    }

                                                    @Override
                                                    public void onError(OapiRequest.OapiError error) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onRewardDecline() {
                                            }
                                        });
                                    } else {
                                        Toast.makeText(v.getContext(), R.string.ad_not_ready, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // The viewer gets the full-size URL and a from-chat flag;
                                    // gated photos also pass their remaining unlock seconds.
                                    Intent intent = new Intent(v.getContext(), ImageViewerActivity.class);
                                    intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", url);
                                    intent.putExtra("ImageViewerActivity.FROM_CHAT", true);

                                    if (NudePhotosTest.Companion.isEnabledShowPhotoForReward() && !mUser.isVip() && !message.isMy()) {
                                        intent.putExtra("ImageViewerActivity.CLOSE_AFTER", message.rewardUnlockSecondsLeft);
                                    }

                                    // Any exception from these getters is swallowed, extras after
                                    // the failing one stay unset, and the viewer still opens.
                                    try {
                                        intent.putExtra("ImageViewerActivity.USER_ID_SECOND", mUser.getId());
                                        intent.putExtra("ImageViewerActivity.PRIVATE", message.getIsPrivatePhoto());
                                        intent.putExtra("ImageViewerActivity.CONTENT_TYPE", message.getPhotoContentType());
                                        intent.putExtra("ImageViewerActivity.PHOTO_ID", message.getPhotoId());
                                    } catch (Exception ignored) {
                                    }

                                    // Starts the viewer with the user_message referrer tag.
                                    ReferrerUtilsKt.startActivityWithReferrer(v.getContext(), "user_message", intent);
                                }
                            }
                        });
                    } else {
                        // Non-photo attachments are static: no border, not clickable, and the time
                        // on the attachment uses the own-message colour.
                        imageView.setBorderWidth(0f);
                        attachment.setClickable(false);
                        time.setVisibility(View.GONE);

                        if (timeView != null) {
                            timeView.setTextColor(ContextCompat.getColor(Likerro.getAppContext(), R.color.chat_my_message_time_text));
                            timeView.setText(DateTime.formatSecondsTimeOnly(message.getTime()));
                        }
                    }
                } else {
                    // Surplus containers left from an earlier, larger message are hidden.
                    attachment.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void setData(int position, Message data) {
            // The base bind sets the HTML text first; the rest of this method adjusts visibility
            // and styling around it.
            super.setData(position, data);

            if (data instanceof UserMessage) {
                UserMessage userMessage = (UserMessage) data;
                // Gift messages get their own text, time and bubble colours.
                boolean isPresent = userMessage.type == UserMessage.Type.GIFT;
                if (message != null) {
                    if (userMessage.text != null && !userMessage.text.isEmpty()) {
                        message.setVisibility(View.VISIBLE);
                    } else {
                        message.setVisibility(View.GONE);
                    }

                    // VIP_SALE rows show the teaser avatars and the buy button.
                    if (userMessage.getType() == UserMessage.Type.VIP_SALE) {
                        renderVipPeople(userMessage);
                    }

                    if (userMessage.getType() == UserMessage.Type.REDIRECT && message != null) {
                        message.setOnClickListener((v) -> onRedirectClick(userMessage));
                    } else {
                        message.setOnClickListener(null);
                        message.setClickable(false);
                    }
                }

                // The divider is filled on every bind but hidden by default. It appears on the top
                // data row once no more pages load, or where this row's day differs from the row
                // above.
                date.setText(DateTime.formatTimeSeconds(userMessage.time, false));
                date.setVisibility(View.GONE);

                if (position == 0 || (position == 1 && isMutual())) {
                    // Первое сообщение. Показываем дату загрузки mHasNext == false
                    if (!mHasNext) {
                        date.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Here prev is this row and next is the row above it; for position 2 that
                    // means rows 2 and 1, compared by year and day-of-year in the device time
                    // zone.
                    Message prev = getItem(position);
                    Message next = getItem(position - 1);

                    Calendar calPrev = Calendar.getInstance();
                    Calendar calNext = Calendar.getInstance();

                    // Message times are in seconds, so they are scaled to milliseconds for
                    // Calendar.
                    calPrev.setTimeInMillis(prev.getTime() * 1000L);
                    calNext.setTimeInMillis(next.getTime() * 1000L);

                    if (calPrev.get(Calendar.YEAR) != calNext.get(Calendar.YEAR) || calPrev.get(Calendar.DAY_OF_YEAR) != calNext.get(Calendar.DAY_OF_YEAR)) {
                        date.setVisibility(View.VISIBLE);
                    }
                }

                if (time != null) {
                    // Time shows on the last message of a same-author run. For example, rows at
                    // 100 and 150 seconds hide the first time (gap 50) and show the second when it
                    // is the bottom row, while rows at 100 and 200 show both times.
                    if (isNeedTimestamp(position, data)) {
                        time.setVisibility(View.VISIBLE);
                        time.setText(DateTime.formatSecondsTimeOnly(data.getTime()));
                        if (isPresent) {
                            time.setTextColor(time.getResources().getColor(R.color.chat_gift_color));
                        } else if (userMessage.isMy()) {
                            time.setTextColor(time.getResources().getColor(R.color.chat_message_text));
                        } else {
                            time.setTextColor(Color.parseColor("#8A95A6"));
                        }
                    } else {
                        time.setVisibility(View.GONE);
                    }
                }

                // Joined rows make the avatar INVISIBLE rather than GONE, so the bubble keeps the
                // same indent as the row above.
                if (isJoined(position, data)) {
                    if (avatar != null) {
                        avatar.setVisibility(View.INVISIBLE);
                        avatar.setClickable(false);
                    }
                    if (isPresent) {
                        if (message != null) {
                            message.setTextColor(time.getResources().getColor(R.color.chat_gift_color));
                        }
                        bubble.setBackgroundResource(R.drawable.shape_chat_gift_round);
                    } else if (userMessage.isMy()) {
                        if (message != null) {
                            message.setTextColor(message.getResources().getColor(R.color.chat_message_text));
                        }
                        bubble.setBackgroundResource(R.drawable.shape_chat_my);
                    } else {
                        bubble.setBackgroundResource(R.drawable.shape_chat_other);
                    }
                } else {
                    if (avatar != null) {
                        avatar.setVisibility(View.VISIBLE);
                        avatar.setClickable(true);
                    }
                    if (isPresent) {
                        if (message != null) {
                            message.setTextColor(message.getResources().getColor(R.color.chat_gift_color));
                        }
                    } else {
                        if (userMessage.isMy()) {
                            if (message != null) {
                                message.setTextColor(message.getResources().getColor(R.color.chat_message_text));
                            }
                            bubble.setBackgroundResource(R.drawable.shape_chat_my);
                        } else {
                            bubble.setBackgroundResource(R.drawable.shape_chat_other);
                        }
                        // When the partner passes Likerro.isSupportUser or Likerro.isSweety, web,
                        // phone, email and map links in the text become tappable.
                        if (Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser)) {
                            message.setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
                            message.setMovementMethod(LinkMovementMethod.getInstance());
                            Linkify.addLinks(message, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
                        }
                    }
                }

                // Full-size URLs are passed only for PHOTOS messages, which turns on photo mode
                // and the viewer click in setAttachments.
                setAttachments(itemView.getContext(),
                        userMessage.attachmentUrls,
                        userMessage.type == UserMessage.Type.PHOTOS ? userMessage.attachmentFullUrls : null, userMessage);
            }
        }

        /**
         * Loads each blurred-user URL into one of three avatar views, so vipBlurredUsers must hold
         * at most three entries; a fourth would throw on avatarList.get. A non-VIP current user
         * sees the images blurred and pixelated by the postprocessor, while a VIP sees them plain
         * and gets no buy button.
         */
        @SuppressLint("ResourceType")
        private void renderVipPeople(UserMessage userMessage) {
            if (blurredPeopleContainer == null || userMessage.vipBlurredUsers.size() <= 0) {
                return;
            }

            UserModelCurrent current = CurrentUserManager.getInstance().get();
            ArrayList<SimpleDraweeView> avatarList = new ArrayList<>();

            avatarList.add(blurredPeopleAvatar1);
            avatarList.add(blurredPeopleAvatar2);
            avatarList.add(blurredPeopleAvatar3);

            for (int i = 0; i < userMessage.vipBlurredUsers.size(); i++) {
                String url = userMessage.vipBlurredUsers.get(i);
                SimpleDraweeView avatarView = avatarList.get(i);

                ImageRequest request;

                if (!current.isVip()) {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setPostprocessor(new BluringAndPixelationPostprocessor("whoWannaMeetAvatarProcessor", 15, 0.15f))
                            .build();
                } else {
                    request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                }

                PipelineDraweeController controller = (PipelineDraweeController)
                        Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setOldController(avatarView.getController())
                                .build();

                // Sets the focus at the horizontal centre and top edge, so cropping keeps the top
                // of the image.
                avatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                avatarView.setController(controller);
            }

            blurredPeopleContainer.setVisibility(View.VISIBLE);

            if (vipBuyBtn != null) {
                vipBuyBtn.setOnClickListener((v) -> onVipSaleClick(userMessage));
                vipBuyBtn.setVisibility(current.isVip() ? View.GONE : View.VISIBLE);
            }

            avatarList.clear();
        }

        /**
         * Both click helpers forward to the listener only if one is set.
         */
        private void onVipSaleClick(UserMessage userMessage) {
            if (onItemClickListener != null) {
                onItemClickListener.onVipSaleClick(userMessage);
            }
        }

        private void onRedirectClick(UserMessage userMessage) {
            if (onItemClickListener != null) {
                onItemClickListener.onRedirectClicked(userMessage);
            }
        }

        /**
         * A row joins the one above when both fall on the same calendar day, the gap is at most
         * MESSAGE_JOIN_SECONDS and the author side matches. Example: the row above at 1000 s and
         * this one at 1045 s, same side and same day, are joined. The top data row (position 0, or
         * position 1 under a match) never joins.
         */
        public boolean isJoined(int position, Message data) {
            if (position == 0 || (position == 1 && isMutual())) {
                return false;
            }

            Message prev = getItem(position - 1);

            Calendar calPrev = Calendar.getInstance();
            Calendar calNext = Calendar.getInstance();

            calPrev.setTimeInMillis(data.getTime() * 1000L);
            calNext.setTimeInMillis(prev.getTime() * 1000L);

            return (calPrev.get(Calendar.YEAR) == calNext.get(Calendar.YEAR))
                    && (calPrev.get(Calendar.DAY_OF_YEAR) == calNext.get(Calendar.DAY_OF_YEAR))
                    && (data.getTime() - prev.getTime() <= MESSAGE_JOIN_SECONDS)
                    && (prev.isMy() == data.isMy());
        }

        public boolean isNeedTimestamp(int position, Message data) {
            // Compares with the row below; getItem returns null past the last row, so the bottom
            // row always shows its time.
            Message next = getItem(position + 1);

            return next == null
                    || (next.getTime() - data.getTime() > MESSAGE_JOIN_SECONDS)
                    || (next.isMy() != data.isMy());
        }

        /**
         * Returns the enclosing adapter, used to reach its rewarded mediation from the click
         * handler.
         */
        final ChatAdapter getOuter() {
            return ChatAdapter.this;
        }
    }

    /**
     * Own-message rows add read and unread markers.
     */
    private class MyViewHolder extends UserViewHolder {
        final TextView chatRead;
        final TextView chatNotRead;

        MyViewHolder(View itemView) {
            super(itemView);

            chatRead = itemView.findViewById(R.id.message_read);
            chatNotRead = itemView.findViewById(R.id.message_not_read);
        }

        @Override
        public void setData(int position, Message data) {
            super.setData(position, data);

            // Only the bottom row, the entry at index 0, shows read or unread; every other row
            // hides both markers.
            boolean isLast = getCount() - 1 == position;

            chatRead.setVisibility(View.GONE);
            chatNotRead.setVisibility(View.GONE);

            if (data instanceof UserMessage && isLast) {
                UserMessage userMessage = (UserMessage) data;
                chatRead.setVisibility(userMessage.unread ? View.GONE : View.VISIBLE);
                chatNotRead.setVisibility(userMessage.unread ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Other-side rows load the partner's small avatar and forward avatar taps.
     */
    private class OtherViewHolder extends UserViewHolder implements View.OnClickListener {
        OtherViewHolder(View itemView) {
            super(itemView);

            // Set once per holder, because the avatar view stays with the recycled row.
            avatar.setOnClickListener(this);
        }

        @Override
        public void setData(int position, Message data) {
            super.setData(position, data);

            if (mUser != null && mUser.getAvatar() != null) {
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                avatar.setImageURI(Uri.parse(mUser.getAvatar().getSmall()));
            }
        }

        @Override
        public void onClick(View v) {
            if (v == avatar) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemAvatarClick();
                }
            }
        }
    }

    /**
     * Banner row: shows the partner's avatar and a line built from their name and the match time.
     */
    private class MutualViewHolder extends ViewHolder implements View.OnClickListener {
        final SimpleDraweeView avatar;

        MutualViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatar);
            avatar.setOnClickListener(this);
        }

        @Override
        public void setData(int position, Message data) {
            // Does not call the base bind, so the MutualMessage text is never used; the line is
            // built here instead.
            if (mUser != null && mUser.getAvatar() != null) {
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                avatar.setImageURI(Uri.parse(mUser.getAvatar().getSmall()));
            }

            String text = DateTime.formatTimeSeconds(mMutualTime);

            // mUser must be non-null here, even though the avatar check above allows null.
            text = message.getContext().getString(R.string.chat_mutual_small_text, mUser.getName(), text);

            message.setText(text);
        }

        @Override
        public void onClick(View v) {
            if (v == avatar) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemAvatarClick();
                }
            }
        }
    }

    /**
     * Sets rather than toggles: the given position becomes the only activated row, and
     * INVALID_POSITION clears it.
     */
    public void toggleItemSelection(final int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    public boolean hasStableIds(){
        // Ids come from message times and the fixed banner id, which stay with a message across
        // refreshes.
        return true;
    }
}
