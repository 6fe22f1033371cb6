/*
 * Fills a row announcing that a user connected Instagram: a gendered title, the avatar and up to
 * five of the user's Instagram photos loaded asynchronously. The avatar, the action text and an
 * overflow menu all report to the feed listener. The photo request can return after the holder was
 * rebound to another item, so mBoundItem records the current item and the callback ignores results
 * for any other. isNew only changes the action text color.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.graphics.Color;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.activityfeed.MutualIgItem;
import ru.dratatra.likerro.social.Social;
import ru.dratatra.likerro.social.SocialInstagram;

public class MutualIgViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;

    @BindView(R.id.plus_photos)
    View mPlusPhotos;

    @BindView(R.id.action)
    TextView mAction;

    @BindView(R.id.more)
    View mMore;

    @BindViews({R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.photo_4, R.id.photo_5})
    List<SimpleDraweeView> mPhotos;

    /**
     * The item last bound. The photo callback compares it by reference so that a recycled holder
     * drops results meant for an earlier item.
     */
    private MutualIgItem mBoundItem;

    public MutualIgViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final int position, final MutualIgItem feedItem, boolean isNew) {

        if (feedItem.user.isMale()) {
            mTitle.setText(itemView.getResources().getString(R.string.activity_feed_connected_ig_he, feedItem.user.getName()));
        } else {
            mTitle.setText(itemView.getResources().getString(R.string.activity_feed_connected_ig_she, feedItem.user.getName()));
        }

        // The plus badge is always hidden for this row type.
        mPlusPhotos.setVisibility(View.GONE);
        mAvatar.setImageURI(Uri.parse(feedItem.user.getAvatar().getMedium()));
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedActionsListener != null) {
                    onFeedActionsListener.onAvatarClick(feedItem.user, 2);
                }
            }
        });

        SocialInstagram social = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, null);
        mBoundItem = feedItem;
        // Slots are cleared before the request so a reused holder does not show the previous
        // user's photos while loading or after a failed request.
        for (SimpleDraweeView photo : mPhotos) {
            photo.setImageURI((Uri) null);
        }
        // Requests at most five photos, one per slot.
        social.getUserPhotos(feedItem.user.getIgUserId(), feedItem.user.getIgUsername(), 5, new Social.SocialCallback<Social.PhotoList, Void>() {

            @Override
            public void onSuccess(Social.PhotoList result) {
                // mAvatar becomes null once the bindings are cleared, which stops the callback
                // from touching the views of an unbound holder.
                if (result == null || mAvatar == null || mBoundItem != feedItem) return;

                // Results beyond the fifth are skipped; with three results, slots 4 and 5 stay
                // cleared.
                for(int i = 0; i < result.size(); ++i) {
                    if (i < 5) {
                        mPhotos.get(i).setImageURI(Uri.parse(result.get(i).getUrl(Integer.MAX_VALUE)));
                    }
                }
            }

            @Override
            public void onFail(Void error) {
            }
        });

        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFeedActionsListener != null) {
                    onFeedActionsListener.onOpenProfileClick(feedItem.user, 3);
                }
            }
        });

        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new popup is built on each tap, with its item listener attached before the
                // menu is inflated and shown.
                final PopupMenu popupMenu = new PopupMenu(mMore.getContext(), mMore);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning true marks the two menu entries as handled; any other item
                        // returns false and is left to the menu's default handling.
                        if (item.getItemId() == R.id.item_unsubscribe) {

                            if (onFeedActionsListener != null) {
                                // position is the value captured at bind time, not a fresh adapter
                                // position.
                                onFeedActionsListener.onUnsubscribeClick(position, feedItem.user, 3);
                            }

                            return true;

                        } else if (item.getItemId() == R.id.item_delete) {

                            if (onFeedActionsListener != null) {
                                onFeedActionsListener.onDeleteClick(position, feedItem, 3);
                            }

                            return true;
                        }

                        return false;
                    }
                });

                popupMenu.inflate(R.menu.menu_activity_feed_item);
                popupMenu.show();
            }
        });

        // Both branches set a color, so a recycled holder never keeps the previous item's action
        // color.
        if (isNew) {
            mAction.setTextColor(Color.WHITE);
        } else {
            mAction.setTextColor(ContextCompat.getColor(mAction.getContext(), R.color.activity_feed_accent_color));
        }
    }
}
