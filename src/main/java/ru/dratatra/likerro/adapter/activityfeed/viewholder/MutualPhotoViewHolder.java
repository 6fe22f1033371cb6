/*
 * Fills a row announcing that a user added photos. It sets a gendered plural title with the name
 * and count, the avatar, and up to five photo slots filled from the item's URL strings. A "+N"
 * badge counts photos beyond five. The avatar, action text and overflow menu report to the feed
 * listener. isNew picks the action text color.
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
import ru.dratatra.likerro.models.activityfeed.MutualPhotosItem;

public class MutualPhotoViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.plus_photos)
    TextView mPlusPhotosView;

    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;

    @BindView(R.id.action)
    TextView mAction;

    @BindView(R.id.more)
    View mMore;

    @BindViews({R.id.photo_1, R.id.photo_2, R.id.photo_3, R.id.photo_4, R.id.photo_5})
    List<SimpleDraweeView> mPhotos;

    public MutualPhotoViewHolder(View itemView) {
        super(itemView);

    }

    public void bind(final int position, final MutualPhotosItem feedItem, boolean isNew) {

        // The plural form is chosen by the photo count, and the format receives the name and then
        // the count; seven photos pick the form for 7 with "7" in the text.
        if (feedItem.getUser().isMale()) {
            mTitle.setText(itemView.getResources().getQuantityString(
                    R.plurals.activity_feed_added_photos_m,
                    feedItem.photos.size(),
                    feedItem.user.getName(),
                    feedItem.photos.size()));
        } else {
            mTitle.setText(itemView.getResources().getQuantityString(
                    R.plurals.activity_feed_added_photos_f,
                    feedItem.photos.size(),
                    feedItem.user.getName(),
                    feedItem.photos.size()));
        }

        mAvatar.setImageURI(Uri.parse(feedItem.user.getAvatar().getMedium()));
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedActionsListener != null) {
                    onFeedActionsListener.onAvatarClick(feedItem.user, 2);
                }
            }
        });

        // Slots are filled in order until the photos run out. With 3 photos, slots 1 to 3 get
        // images and slots 4 and 5 are cleared.
        int counter = 0;
        for (SimpleDraweeView photo : mPhotos) {
            if (counter < feedItem.photos.size()) {
                // Each entry of photos is parsed directly as a URI string.
                photo.setImageURI(Uri.parse(feedItem.photos.get(counter)));
                counter++;
            } else {
                photo.setImageURI((Uri) null);
            }
        }
        // The badge is an optional binding, so it is null when the layout lacks it.
        if (mPlusPhotosView != null) {
            // Only photos that do not fit the five slots are counted: eight photos show "+3", and
            // five or fewer hide the badge.
            if (feedItem.photos.size() > 5) {
                mPlusPhotosView.setVisibility(View.VISIBLE);
                mPlusPhotosView.setText("+" + (feedItem.photos.size() - 5));
            } else {
                mPlusPhotosView.setVisibility(View.GONE);
            }
        }

        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFeedActionsListener != null) {
                    onFeedActionsListener.onOpenProfileClick(feedItem.user, 2);
                }
            }
        });

        // Each tap builds a fresh popup. Delete passes the whole item and unsubscribe passes only
        // its user, both with the position captured at bind.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final PopupMenu popupMenu = new PopupMenu(mMore.getContext(), mMore);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.item_unsubscribe) {

                            if (onFeedActionsListener != null) {
                                onFeedActionsListener.onUnsubscribeClick(position, feedItem.user, 2);
                            }

                            return true;

                        } else if (item.getItemId() == R.id.item_delete) {

                            if (onFeedActionsListener != null) {
                                onFeedActionsListener.onDeleteClick(position, feedItem, 2);
                            }

                            return true;
                        }

                        // Items other than the two entries are not handled here and fall back to
                        // the menu's default.
                        return false;
                    }
                });

                popupMenu.inflate(R.menu.menu_activity_feed_item);
                popupMenu.show();
            }
        });

        // Both branches set a color, so a reused holder never keeps the previous item's action
        // color.
        if (isNew) {
            mAction.setTextColor(Color.WHITE);
        } else {
            mAction.setTextColor(ContextCompat.getColor(mAction.getContext(), R.color.activity_feed_accent_color));
        }
    }
}
