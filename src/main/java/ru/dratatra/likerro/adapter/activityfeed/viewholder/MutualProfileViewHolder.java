/*
 * Fills one activity-feed row showing that a user has updated profile info. bind builds a styled
 * text block that lists only the changed sections, sets a gender-specific title and the avatar,
 * and wires avatar, action and overflow-menu clicks to the inherited onFeedActionsListener. Each
 * section is a bold heading, then the value and a blank line, all collected in a single Truss and
 * set on mText at the end. Click handlers are attached again on every bind, so a recycled holder
 * always reports the item and position of its latest bind.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.activityfeed.MutualProfileItem;
import ru.dratatra.likerro.utils.Truss;

/**
 * The fields below are filled by id through MutualProfileViewHolder_ViewBinding in this package.
 */
public class MutualProfileViewHolder extends BaseFeedViewHolder
{
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;

    @BindView(R.id.text)
    TextView mText;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.action)
    TextView mAction;

    @BindView(R.id.more)
    View mMore;

    public MutualProfileViewHolder(View view)
    {
        super(view);
    }

    public void bind(int position, final MutualProfileItem feedItem, boolean isNew)
    {
        // One builder collects every section; pushSpan and popSpan around each heading make only
        // the heading bold, not the value appended after it.
        final Truss t = new Truss();
        // The about section depends only on the item's aboutChanged flag, while the other sections
        // compare their value against oldPrefs.
        if (feedItem.aboutChanged)
        {
            t.pushSpan(new StyleSpan(Typeface.BOLD));
            t.append("О себе\n");
            t.popSpan();
            t.append(feedItem.user.getAbout());
            t.append("\n\n");
        }

        int family = feedItem.user.getFamily();
        int children = feedItem.user.getChildren();
        int aim = feedItem.user.getAim();
        int alcohol = feedItem.user.getAlcohol();
        int smoking = feedItem.user.getSmoking();

        if (family != 0 && !feedItem.oldPrefs.contains(family))
        {
            // Family status is not shown
        }

        // A preference is shown only when it is set (non-zero) and its value is not already in
        // oldPrefs; for example, children 3 with oldPrefs holding 3 adds nothing, and oldPrefs
        // without 3 adds this section.
        if (children != 0 && !feedItem.oldPrefs.contains(children))
        {
            t.pushSpan(new StyleSpan(Typeface.BOLD));
            t.append("Дети\n");
            t.popSpan();
            t.append(feedItem.user.getChildrenString());
            t.append("\n\n");
        }

        if (aim != 0 && !feedItem.oldPrefs.contains(aim))
        {
            t.pushSpan(new StyleSpan(Typeface.BOLD));
            t.append("Цель\n");
            t.popSpan();
            t.append(feedItem.user.getAimString());
            t.append("\n\n");
        }

        if (alcohol != 0 && !feedItem.oldPrefs.contains(alcohol))
        {
            t.pushSpan(new StyleSpan(Typeface.BOLD));
            t.append("Алкоголь\n");
            t.popSpan();
            t.append(feedItem.user.getAlcoholString());
            t.append("\n\n");
        }

        if (smoking != 0 && !feedItem.oldPrefs.contains(smoking))
        {
            t.pushSpan(new StyleSpan(Typeface.BOLD));
            t.append("Курение\n");
            t.popSpan();
            t.append(feedItem.user.getSmokingString());
            t.append("\n\n");
        }

        // Sections always come in the same order: about, children, aim, alcohol, smoking.
        mText.setText(t.build());

        // Two string resources, one per gender, each take the user's name as a format argument.
        if (feedItem.getUser().isMale())
            mTitle.setText(itemView.getResources().getString(R.string.activity_feed_add_info_m, feedItem.user.getName()));
        else
            mTitle.setText(itemView.getResources().getString(R.string.activity_feed_add_info_f, feedItem.user.getName()));

        // Loads the medium-size avatar URL.
        mAvatar.setImageURI(Uri.parse(feedItem.user.getAvatar().getMedium()));
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // A click does nothing when no listener is attached.
                if (onFeedActionsListener != null)
                {
                    onFeedActionsListener.onAvatarClick(feedItem.user, 4);
                }
            }
        });

        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (onFeedActionsListener != null)
                {
                    onFeedActionsListener.onOpenProfileClick(feedItem.user, 4);
                }
            }
        });

        mMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The menu is built again on each tap and anchored to the overflow view.
                PopupMenu popup = new PopupMenu(mMore.getContext(), mMore);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // Returning true marks the item as handled; any other item id returns
                        // false.
                        if (item.getItemId() == R.id.item_unsubscribe)
                        {
                            if (onFeedActionsListener != null)
                                onFeedActionsListener.onUnsubscribeClick(position, feedItem.user, 4);

                            return true;
                        }
                        else if (item.getItemId() == R.id.item_delete)
                        {
                            if (onFeedActionsListener != null)
                                onFeedActionsListener.onDeleteClick(position, feedItem, 4);

                            return true;
                        }

                        return false;
                    }
                });

                popup.inflate(R.menu.menu_activity_feed_item);
                popup.show();
            }
        });

        // New items get opaque white action text (0xFFFFFFFF in ARGB); older ones get the sm_red
        // color.
        if (isNew)
            mAction.setTextColor(0xFFFFFFFF);
        else
            mAction.setTextColor(mAction.getResources().getColor(R.color.sm_red));
    }
}
