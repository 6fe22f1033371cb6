/*
 * Renders an event that groups several users as one row: a badge and a title taken from the first
 * user entry, and a grid with one avatar cell per entry. The adapter calls onCreateViewHolder to
 * inflate the row, then onBindViewHolder, which casts the item and hands it to ViewHolder.bind.
 * That method rebuilds the grid on every bind, giving each cell a third of the screen width and a
 * square avatar. Avatar taps go to the listener passed in at construction, flagged as coming from
 * a multi-user row.
 */
package ru.dratatra.likerro.adapter.events.viewholders;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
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
import ru.dratatra.likerro.models.events.EventUserMultiItem;
import ru.dratatra.likerro.models.events.IEventsItemViewType;
import ru.dratatra.likerro.models.user.UserModel;

public class EventMultiUserViewHolder implements IEventsItemViewHolderDelegate
{
    /**
     * Handed to every ViewHolder this delegate creates; may be null, in which case taps do
     * nothing.
     */
    private IEventUserActionListener mActionListener;

    public EventMultiUserViewHolder(IEventUserActionListener actionListener) {
        this.mActionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(Likerro.getAppContext())
                .inflate(R.layout.view_event_user_multi_item, parent, false);

        return new ViewHolder(view, mActionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IEventsItemViewType item, int i) {
        // The casts assume the adapter registered this delegate only for the type whose items are
        // EventUserMultiItem.
        ViewHolder viewHolder = (ViewHolder) holder;
        EventUserMultiItem multiItem = (EventUserMultiItem) item;
        viewHolder.bind(multiItem);
    }

    /**
     * Holds the shared header views and the grid that bind refills; the views may be absent from
     * the layout, hence the null checks in bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        GridLayout gridLayout;
        TextView badgeView;
        TextView titleView;
        IEventUserActionListener listener;

        public ViewHolder(@NonNull View itemView, IEventUserActionListener listener) {
            super(itemView);

            // With a null listener the field keeps its default null, which handleAvatarClick
            // checks before calling.
            if (listener != null) {
                this.listener = listener;
            }

            badgeView = itemView.findViewById(R.id.event_user_badge_view);
            titleView = itemView.findViewById(R.id.event_user_title);
            gridLayout = itemView.findViewById(R.id.event_user_gridlayout);
        }

        public void bind(EventUserMultiItem item) {
            // The list must hold at least one entry: the first one alone decides the badge style,
            // badge text and title for the whole row.
            EventUserItem first = item.getItems().get(0);
            if (badgeView != null) {
                int bgResId = getBackgroundByType(first);
                Drawable iconDraw = getBadgeIcon(first);
                // getBackgroundByType returns -1 for types it does not map, and the badge is then
                // hidden.
                if (bgResId == -1) {
                    badgeView.setVisibility(View.GONE);
                }
                else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setBackground(ContextCompat.getDrawable(Likerro.getAppContext(), bgResId));
                }
                // A type without an icon leaves the badge's compound drawable as it was.
                if (iconDraw != null)
                    badgeView.setCompoundDrawablesWithIntrinsicBounds(iconDraw, null, null, null);
                badgeView.setText(first.getBadgeText());
            }

            if (titleView != null) {
                titleView.setText(first.getTitleText());
            }

            // The holder is reused across items, so cells from an earlier bind are cleared before
            // new ones are added.
            gridLayout.removeAllViews();
            for (final EventUserItem userItem : item.getItems()) {
                View v = LayoutInflater.from(Likerro.getAppContext())
                        .inflate(R.layout.view_event_user_multi_one_item, gridLayout, false);

                ViewGroup.LayoutParams params = v.getLayoutParams();
                float marginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Likerro.getAppContext().getResources().getDisplayMetrics());
                float dividerPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Likerro.getAppContext().getResources().getDisplayMetrics());

                // three cells per row: screen width minus side margins and gaps
                int screenWidth = Likerro.getAppContext().getResources().getDisplayMetrics().widthPixels;
                // For example, at 1080 px wide and density 2.0 the margins are 24 px and the gaps
                // 16 px, so each cell gets (1080 - 48 - 48) / 3 = 328 px.
                screenWidth = (int)(screenWidth - marginPx*2 - dividerPx*3)/3;
                params.width = screenWidth;
                v.setLayoutParams(params);

                RoundedImageView imageView = v.findViewById(R.id.event_user_one_avatar);
                ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
                // Setting the avatar's height to the cell width makes it square.
                imageParams.height = screenWidth;
                imageView.setLayoutParams(imageParams);

                TextView usernameView = v.findViewById(R.id.event_user_one_username);
                View onlineView = v.findViewById(R.id.event_user_one_online);
                TextView timeView = v.findViewById(R.id.event_user_one_time);

                if (imageView != null) {
                    Glide.with(Likerro.getAppContext())
                            .load(userItem.getUser().getAvatar().getMedium())
                            .centerCrop()
                            .into(imageView);
                    // The event type is passed as the lowercase enum name, and isMulti is true
                    // because this row groups several users.
                    imageView.setOnClickListener(v2 -> handleAvatarClick(userItem.getUser(), userItem.getType().toString().toLowerCase(), true));
                }
                if (usernameView != null) {
                    usernameView.setText(userItem.getUser().getName());
                }
                if (onlineView != null) {
                    onlineView.setVisibility(userItem.isOnline() ? View.VISIBLE : View.GONE);
                }
                if (timeView != null) {
                    timeView.setText(userItem.getTimeText());
                }

                gridLayout.addView(v);
            }
        }

        /**
         * Forwards to the listener only when one was supplied.
         */
        private void handleAvatarClick(UserModel model, String eventType, boolean isMulti) {
            if (listener != null) {
                listener.onAvatarClick(model, eventType, isMulti);
            }
        }

        /**
         * Picks the badge icon for the four user event types; any other type yields null.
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
         * Maps the event type to a badge background resource, with -1 as the marker for "no
         * badge".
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
