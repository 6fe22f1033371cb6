/*
 * Shows the users of a guest feed card as a nested list, each row with avatar, name with optional
 * age, a VIP badge and an underlined link. Clicks on either the row or the link report that row's
 * user to the feed listener through onOpenProfileClick with type 1. The listener is read when the
 * click happens, so it may be set after the rows are bound.
 */
package ru.dratatra.likerro.adapter.activityfeed;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;

public class GuestsInnerAdapter extends RecyclerView.Adapter<GuestsInnerAdapter.ViewHolder> {
    private List<UserModel> mUsers;

    private ActivityFeedAdapter.OnFeedActionsListener onFeedActionsListener;

    public GuestsInnerAdapter(List<UserModel> items) {
        // The list is copied, so later changes to the caller's list do not reach this adapter.
        mUsers = new ArrayList<>(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_item_guest_inner, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final UserModel user = mUsers.get(position);

        // A null entry leaves the recycled views as they were, yet still gets click listeners that
        // report a null user.
        if (user != null) {
            viewHolder.userImage.setImageURI(
                    Uri.parse(user.getAvatar().getMedium())
            );

            viewHolder.userName.setText(
                    String.format("%s%s", user.getName(),
                            (user.getAge() == 0 ? "" : ", " + user.getAge()))
            );

            viewHolder.vipIndicator.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);

            // OR-ing the flag keeps the other paint flags, and repeated binds leave it unchanged.
            viewHolder.userLink.setPaintFlags(viewHolder.userLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // Listeners are set on every bind because recycled holders must report the user of the row
        // they now show.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedActionsListener != null) {
                    // The type argument is fixed at 1 for both click targets.
                    onFeedActionsListener.onOpenProfileClick(user, 1);
                }
            }
        });

        viewHolder.userLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedActionsListener != null) {
                    onFeedActionsListener.onOpenProfileClick(user, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public void setOnFeedActionsListener(ActivityFeedAdapter.OnFeedActionsListener onFeedActionsListener) {
        this.onFeedActionsListener = onFeedActionsListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView userImage;
        public TextView userName;
        public TextView userInfo;
        public TextView userLink;
        public View vipIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
            userImage = (SimpleDraweeView) itemView.findViewById(R.id.guests_item_user_image);
            userName = (TextView) itemView.findViewById(R.id.guests_item_user_name);
            userInfo = (TextView) itemView.findViewById(R.id.guests_item_user_info);
            userLink = (TextView) itemView.findViewById(R.id.guests_item_user_link);
            vipIndicator = itemView.findViewById(R.id.vip_indicator);
        }
    }
}
