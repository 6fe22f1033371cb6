/*
 * Fills a city feed row from a CityItem that has one to three users. The title names the first one
 * or two users, followed by a plural phrase built from the item's count. Avatars go into up to
 * three photo slots, and a "+count" badge appears under the last shown avatar. The action view
 * reports taps to the shared feed listener. The holder is reused, so each bind resets badges and
 * photo visibility.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.activityfeed.CityItem;

public class CityViewHolder extends BaseFeedViewHolder {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.action)
    View actionView;

    @BindViews({R.id.photo_1, R.id.photo_2, R.id.photo_3})
    List<SimpleDraweeView> photos;

    @BindViews({R.id.plus_photos_1, R.id.plus_photos_2, R.id.plus_photos_3})
    List<TextView> plusPhotos;

    public CityViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final int position, final CityItem feedItem, boolean isNew) {
        // All badges are hidden first because a recycled holder may still show the badge from an
        // earlier item; only the one that matches the user count is shown again below.
        for (View pp : plusPhotos) {
            pp.setVisibility(View.GONE);
        }

        // Each case puts the count badge under the last filled slot, so two users show "+count" on
        // the second badge. A user count outside 1 to 3 sets neither the title nor a badge.
        switch (feedItem.users.size()) {
            case 1:
                // getQuantityString uses count both to pick the plural form and as the format
                // argument, so a count of 4 yields the form for 4 with "4" in it.
                title.setText(String.format("%s %s", feedItem.users.get(0).getName(), itemView.getResources().getQuantityString(
                        !CurrentUserManager.getInstance().get().isMale() ?
                                R.plurals.activity_feed_city_count_m :
                                R.plurals.activity_feed_city_count_f,
                        feedItem.count, feedItem.count)
                ));
                plusPhotos.get(0).setText("+" + feedItem.count);
                plusPhotos.get(0).setVisibility(View.VISIBLE);
                break;
            case 2:
                title.setText(String.format("%s, %s %s", feedItem.users.get(0).getName(), feedItem.users.get(1).getName(), itemView.getResources().getQuantityString(
                        !CurrentUserManager.getInstance().get().isMale() ?
                                R.plurals.activity_feed_city_count_m :
                                R.plurals.activity_feed_city_count_f,
                        feedItem.count, feedItem.count)
                ));
                plusPhotos.get(1).setText("+" + feedItem.count);
                plusPhotos.get(1).setVisibility(View.VISIBLE);
                break;
            case 3:
                // With three users the title still names only the first two; the third appears
                // only as an avatar.
                title.setText(String.format("%s, %s %s", feedItem.users.get(0).getName(), feedItem.users.get(1).getName(), itemView.getResources().getQuantityString(
                        !CurrentUserManager.getInstance().get().isMale() ?
                                R.plurals.activity_feed_city_count_m :
                                R.plurals.activity_feed_city_count_f,
                        feedItem.count, feedItem.count)
                ));
                plusPhotos.get(2).setText("+" + feedItem.count);
                plusPhotos.get(2).setVisibility(View.VISIBLE);
                break;
        }

        // Slot visibility follows the user count: three users show slots 2 and 3, two users show
        // slot 2 and hide slot 3, and one user hides both.
        if (feedItem.users.size() == 3) {
            photos.get(2).setVisibility(View.VISIBLE);
            photos.get(2).setImageURI(Uri.parse(feedItem.users.get(2).getAvatar().getMedium()));
            photos.get(1).setVisibility(View.VISIBLE);
            photos.get(1).setImageURI(Uri.parse(feedItem.users.get(1).getAvatar().getMedium()));
        } else {
            photos.get(2).setVisibility(View.GONE);
        }

        if (feedItem.users.size() == 2) {
            photos.get(1).setVisibility(View.VISIBLE);
            photos.get(1).setImageURI(Uri.parse(feedItem.users.get(1).getAvatar().getMedium()));
        } else if (feedItem.users.size() == 1) {
            photos.get(1).setVisibility(View.GONE);
        }

        // The first slot is filled unconditionally, so the item needs at least one user or get(0)
        // throws.
        photos.get(0).setImageURI(Uri.parse(feedItem.users.get(0).getAvatar().getMedium()));

        // Each bind replaces the previous click listener. The handler reads onFeedActionsListener
        // at click time, so a listener set after bind still receives the event.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFeedActionsListener != null) {
                    onFeedActionsListener.onGoToGameClick(5);
                }
            }
        });

    }
}
