/*
 * Renders an event about a single user as one row: avatar, name, online marker, description, time,
 * a typed badge and an action button. The adapter calls onCreateViewHolder to inflate the layout
 * and onBindViewHolder, which unwraps the EventUserSingleItem and passes its inner EventUserItem
 * to ViewHolder.bind. Each view is filled only when the layout provides it. Avatar and button taps
 * are forwarded to the listener given at construction, always flagged as not coming from a
 * multi-user row.
 */
package ru.dratatra.likerro.adapter.events.viewholders;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.events.IEventsItemViewHolderDelegate;
import ru.dratatra.likerro.models.events.EventUserItem;
import ru.dratatra.likerro.models.events.EventUserSingleItem;
import ru.dratatra.likerro.models.events.IEventsItemViewType;

public class EventSingleUserViewHolder implements IEventsItemViewHolderDelegate
{
    /**
     * Passed to each created ViewHolder; when it is null, taps are ignored.
     */
    private IEventUserActionListener mActionListener;

    public EventSingleUserViewHolder(IEventUserActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(Likerro.getAppContext())
                .inflate(R.layout.view_event_user_single_item, parent, false);
        return new ViewHolder(view, mActionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IEventsItemViewType item, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast assumes this delegate is registered only for the type whose items are
        // EventUserSingleItem.
        viewHolder.bind(((EventUserSingleItem)item).getItem());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatarView;
        TextView badgeView;
        TextView userName;
        View onlineView;
        TextView descView;
        TextView timeView;
        Button btnView;

        /**
         * Stays null when no listener was given, which both click handlers check.
         */
        IEventUserActionListener listener;

        public ViewHolder(@NonNull View itemView, IEventUserActionListener listener) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.event_user_avatar);
            badgeView = itemView.findViewById(R.id.event_user_badge_view);
            userName = itemView.findViewById(R.id.event_user_username);
            onlineView = itemView.findViewById(R.id.event_user_online_view);
            descView = itemView.findViewById(R.id.event_user_desc);
            timeView = itemView.findViewById(R.id.event_user_time);
            btnView = itemView.findViewById(R.id.event_user_action_btn);

            if (listener != null) {
                this.listener = listener;
            }
        }

        /**
         * Fills every view that the layout actually contains; click handlers are set again on each
         * bind, so a reused holder reports the item it was last bound to.
         */
        public void bind(EventUserItem item) {
            if (userName != null) {
                userName.setText(item.getUser().getName());
            }
            if (onlineView != null) {
                onlineView.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);
            }
            if (descView != null) {
                descView.setText(item.getDescText());
            }
            if (timeView != null) {
                timeView.setText(item.getTimeText());
            }
            if (btnView != null) {
                btnView.setText(item.getBtnText());
                // The lambda captures this item, so the click reports the user, action and type of
                // the row as it is now bound.
                btnView.setOnClickListener(v -> handleBtnClick(item));
            }

            if (badgeView != null) {
                int bgResId = getBackgroundByType(item);
                Drawable iconDraw = getBadgeIcon(item);

                // A negative resource id is the -1 marker from getBackgroundByType for unmapped
                // types, which hides the badge.
                if (bgResId < 0) {
                    badgeView.setVisibility(View.GONE);
                }
                else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackground(ContextCompat.getDrawable(Likerro.getAppContext(), bgResId));
                }
                // A type without an icon leaves the badge's compound drawable as it was.
                if (iconDraw != null)
                    badgeView.setCompoundDrawablesWithIntrinsicBounds(iconDraw, null, null, null);
                badgeView.setText(item.getBadgeText());
            }

            if (avatarView != null) {
                // Loads the medium-size avatar, centre-cropped to fill the view.
                Glide.with(Likerro.getAppContext())
                        .load(item.getUser().getAvatar().getMedium())
                        .centerCrop()
                        .into(avatarView);
                avatarView.setOnClickListener(v -> handleAvatarClick(item));
            }
        }

        /**
         * Reports the user and the lowercase enum name of the event type, with isMulti false.
         */
        private void handleAvatarClick(EventUserItem item) {
            if (listener != null) {
                listener.onAvatarClick(item.getUser(), item.getType().toString().toLowerCase(), false);
            }
        }

        /**
         * Also passes the item's button action, so the listener can tell which action the button
         * stands for.
         */
        private void handleBtnClick(EventUserItem item) {
            if (listener != null) {
                listener.onActionButtonClick(item.getUser(), item.getBtnAction(), item.getType().toString().toLowerCase(),false);
            }
        }
        /**
         * Icon for the four user event types; any other type gives null and no icon is set.
         */
        private Drawable getBadgeIcon(EventUserItem item) {
            switch (item.getType()) {
                case USER_ONLINE: return ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_events_badge_online);
                case USER_GUEST: return ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_events_badge_guests);
                case USER_NEAR: return ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_events_badge_nearby);
                case USER_UPDATE: return ContextCompat.getDrawable(Likerro.getAppContext(), R.drawable.ic_events_badge_update);
                default: return null;
            }
        }

        /**
         * Maps the event type to a badge background, with -1 meaning the badge should be hidden.
         */
        private int getBackgroundByType(EventUserItem item) {
            switch (item.getType()) {
                case USER_ONLINE: return R.drawable.event_user_badge_green_radius_15dp;
                case USER_GUEST: return R.drawable.event_user_badge_blue_radius_15dp;
                case USER_NEAR: return R.drawable.event_user_badge_purple_radius_15dp;
                case USER_UPDATE: return R.drawable.event_user_badge_orange_radius_15dp;
                default: return -1;
            }
        }

    }
}
