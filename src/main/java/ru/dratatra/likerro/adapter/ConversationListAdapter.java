package ru.dratatra.likerro.adapter;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ChatActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.likerro.models.conversation.ConversationItem;
import ru.dratatra.likerro.models.conversation.ConversationItemType;
import ru.dratatra.likerro.models.conversation.ConversationItemUser;
import ru.dratatra.likerro.utils.DateTime;
import ru.dratatra.likerro.utils.Smile;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.tests.TrustedOnlineTest;
import ru.dratatra.likerro.widget.TypingView;

/**
 * ListView adapter for the conversation list. Only USER rows are inflated and filled here.
 */
public class ConversationListAdapter extends BaseAdapter {
    /**
     * Compared against getInfo().getTypeNumber() of each item.
     */
    public static final int EVENT_TYPE_MESSAGE = 1;
    public static final int EVENT_TYPE_MUTUAL = 2;
    public static final int EVENT_TYPE_GIFT = 3;
    public static final int EVENT_TYPE_WANNA_TALK = 4;

    /**
     * User id highlighted outside action mode. In action mode the highlight comes from
     * mSelectedItems, which is keyed by list position.
     */
    private String mCurrentSelectedItem = null;
    /**
     * Keys are positions, so they do not follow items moved by upContact or removed by
     * removeItems.
     */
    private SparseBooleanArray mSelectedItems = new SparseBooleanArray();

    protected List<ConversationItem> mDataSet = new ArrayList<>();

    private boolean mInActionMode = false;

    private static class ConversationItemViewHolder {

        protected View item;

        public ConversationItemViewHolder(View item) {
            this.item = item;
            item.setTag(this);
        }
    }

    private static class ConversationItemUserViewHolder extends ConversationItemViewHolder {

        private TextView username;
        private TextView message;
        private TypingView typing;
        private TextView time;
        private SimpleDraweeView avatar;
        private ImageView bannerLogo;
        private TextView eventCount;
        private ImageView newMessages;

        public ConversationItemUserViewHolder(View parent) {
            super(parent);
            this.username = (TextView) parent.findViewById(R.id.username);
            this.message = (TextView) parent.findViewById(R.id.message);
            this.typing = (TypingView) parent.findViewById(R.id.typing);
            this.time = (TextView) parent.findViewById(R.id.time);
            this.avatar = (SimpleDraweeView) parent.findViewById(R.id.avatar);
            this.bannerLogo = (ImageView) parent.findViewById(R.id.banner_logo);
            this.eventCount = (TextView) parent.findViewById(R.id.event_count);
            this.newMessages = (ImageView) parent.findViewById(R.id.new_messages);
        }
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public ConversationItem getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position >= 0 && position < mDataSet.size() ? mDataSet.get(position) : null;
    }

    /**
     * Removes from the highest index down, so earlier removals don't shift indices still to be
     * removed. For example, with [1, 3] removing 1 first would turn the old index 3 into 2. The
     * caller's list is sorted in place.
     */
    public void removeItems(List<Integer> list) {
        Collections.sort(list);
        Collections.reverse(list);
        for (Integer item : list) {
            // intValue() selects remove(int), which removes by index, not by object.
            mDataSet.remove(item.intValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // For any other type the recycled view is returned as given, without binding.
        if (getItemViewType(position) == ConversationItemType.USER.ordinal()) {
            ConversationItemUserViewHolder holder;
            // A recycled view may carry another holder type, so only a matching tag is reused.
            if (view == null || !(view.getTag() instanceof ConversationItemUserViewHolder)) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_conversation, parent, false);
                holder = new ConversationItemUserViewHolder(view);
            } else {
                holder = (ConversationItemUserViewHolder) view.getTag();
            }
            initConversationItemUserViewHolder((ConversationItemUser) getItem(position), holder, mSelectedItems.get(position));
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataSet.get(position).getType().ordinal();
    }

    private void initConversationItemUserViewHolder(final ConversationItemUser item, final ConversationItemUserViewHolder holder, final boolean selected) {
        if (item.getInfo().getTypeNumber() == EVENT_TYPE_MUTUAL) {
            holder.message.setText(holder.item.getContext().getResources().getString(R.string.message_event_mutual));
        } else {
            String msgText = Smile.getInstance().convertEmoji(item.getInfo().getText());

            // Turns a null result into "" so the trimmed-length check below can run.
            msgText = (msgText != null) ? msgText : "";

            // Blank text falls back to the attachment description.
            if (TextUtils.getTrimmedLength(msgText) == 0) {
                msgText = item.getInfo().getAttachmentsTextInfo();
            }

            holder.message.setText(msgText);

            // The typing indicator and the hiding of the message apply only while the test is
            // active.
            if (TrustedOnlineTest.Companion.isActive()) {
                holder.message.setVisibility(!item.getTyping() ? View.VISIBLE : View.INVISIBLE);

                if (item.getTyping()) {
                    holder.typing.showManual();
                } else {
                    holder.typing.setVisibility(View.GONE);
                }
            }
        }

        long createTime = item.getInfo().getTime();
        // If the time is not positive, the time text is left as the recycled view had it.
        if (createTime > 0) {
            createTime = DateTime.getNormalizedSeconds(createTime);
            String txtTime = DateTime.formatTimeSeconds(createTime);
            holder.time.setText(txtTime);
        }

        holder.username.setText(item.getUser().getName());

        int newCount = item.getInfo().getNewCount();
        // The numeric badge is shown only for message events, while the newMessages marker below
        // shows for any nonzero count.
        if (newCount > 0 && item.getInfo().getTypeNumber() == EVENT_TYPE_MESSAGE) {
            holder.eventCount.setVisibility(View.VISIBLE);
            holder.eventCount.setText(String.valueOf(newCount));
        } else {
            holder.eventCount.setVisibility(View.GONE);
        }

        // Null when the inflated layout has no new_messages view.
        if (holder.newMessages != null) {
            if (item.getInfo().getNewCount() != 0) {
                holder.newMessages.setVisibility(View.VISIBLE);
            } else {
                holder.newMessages.setVisibility(View.GONE);
            }
        }

        if (item.getUser().getAvatar() != null) {
            // Focus point (0.5, 0.0) is the top centre, so a cropped avatar keeps its top edge.
            holder.avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            holder.avatar.setImageURI(Uri.parse(item.getUser().getAvatar().getSmall()));
        }

        // Rebuilt on each bind so the click uses the item currently bound to this row.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsManager.getInstance().send(
                        "ACTIVITY_CONVERSATION",
                        "click_on_item_ava");

                final Intent chatActivityIntent = new Intent(v.getContext(), ChatActivity.class);
                chatActivityIntent.putExtra("ChatFragment.PARAM_USER_ID", item.getUser().getId());
                chatActivityIntent.putExtra("ChatFragment.PARAM_USER_MODEL", item.getUser());
                chatActivityIntent.putExtra("ChatFragment.SOURCE", "contacts");

                // The three callbacks open the chat, show a progress message and hide it. They
                // return null to satisfy the Kotlin function types. The view's context is cast to
                // BaseActivity.
                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShowFull(
                        (BaseActivity)v.getContext(),
                        () -> {
                            ((BaseActivity)v.getContext()).goToActivity(chatActivityIntent);
                            return null;
                        },
                        () -> {
                            ((BaseActivity)v.getContext())
                                    .showProgress(v.getContext().getResources().getString(R.string.ad_preloader_text));
                            return null;
                        },
                        () -> {
                            ((BaseActivity)v.getContext()).hideProgress();
                            return null;
                        }
                );

            }
        });

        // Action mode uses the selection by position; otherwise the row is highlighted when the
        // user id matches.
        if (mInActionMode) {
            holder.item.setActivated(selected);
        } else if (mCurrentSelectedItem != null && mCurrentSelectedItem.equals(item.getUser().getId())) {
            holder.item.setActivated(true);
        } else {
            holder.item.setActivated(false);
        }

        if (holder.bannerLogo != null) {

            // While the test is active, "online" is decided by the state string instead of
            // isOnline().
            if (TrustedOnlineTest.Companion.isActive()) {
                holder.bannerLogo.setVisibility(
                        item.getUser().getOnlineStatusModel().getState().equals("online") ? View.VISIBLE : View.GONE);
            } else {
                holder.bannerLogo.setVisibility(item.getUser().isOnline() ? View.VISIBLE : View.GONE);
            }

        }
    }

    public void setData(List<ConversationItem> conversationItems) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        mDataSet = new ArrayList<>(conversationItems);
        notifyDataSetChanged();
    }

    public void addData(List<ConversationItem> conversationItems) {
        mDataSet.addAll(conversationItems);
        notifyDataSetChanged();
    }

    public void clear() {
        mCurrentSelectedItem = null;
        mDataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ConversationItem> getData() {
        return mDataSet;
    }

    public boolean isContactInList(String userId) {
        for (ConversationItem item : mDataSet) {
            if (item instanceof ConversationItemUser && userId.equals(((ConversationItemUser) item).getUser().getId())) {
                return true;
            }
        }
        return false;
    }

    public int getMutualCount() {
        int count = 0;
        for (ConversationItem item : mDataSet) {
            if (item instanceof ConversationItemUser && ((ConversationItemUser) item).getInfo().getTypeNumber() == EVENT_TYPE_MUTUAL) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Moves the matching contact to the top with the new text and time. Unknown ids change
     * nothing. An unread message adds one to the counter and marks the user online.
     */
    public void upContact(String userId, String message, int time, boolean isRead) {
        ConversationItemUser item = null;
        for (ConversationItem citem : mDataSet) {
            if (citem instanceof ConversationItemUser && ((ConversationItemUser) citem).getUser().getId().equals(userId)) {
                item = (ConversationItemUser) citem;
                // The loop breaks right after removing, so the for-each iterator is never advanced
                // past a change.
                mDataSet.remove(item);
                break;
            }
        }
        if (item == null) {
            return;
        }
        item.getInfo().setText(message);
        item.getInfo().setTime(time);
        if (isRead) {
            item.getInfo().setNewCount(0);
        } else {
            int newCount = item.getInfo().getNewCount();
            newCount = newCount + 1;
            item.getInfo().setNewCount(newCount);
            item.getUser().setOnline();
        }
        mDataSet.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * Resets every entry with this id, then refreshes the list even if none matched.
     */
    public void resetNewCounter(String id) {
        for (ConversationItem citem : mDataSet) {
            if (citem instanceof ConversationItemUser) {
                ConversationItemUser item = (ConversationItemUser) citem;
                if (item.getUser().getId().equals(id)) {
                    item.getInfo().setNewCount(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void toggleItemSelection(int position) {
        // A missing key reads as false, so the first toggle selects the position.
        mSelectedItems.put(position, !mSelectedItems.get(position));
        notifyDataSetChanged();
    }

    public void resetSelection() {
        // A new array replaces the old one, so an array obtained earlier from getSelectedItems
        // keeps the old selection.
        mSelectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedItems() {
        return mSelectedItems;
    }

    public void setInActionMode(boolean value) {
        mInActionMode = value;
        notifyDataSetChanged();
    }

    /**
     * Выбор пользователя
     *
     * @param id - id пользователя
     * @return - возвращает позицию пользователя в списке, если такого пользователя среди контактов нет, то возвращает -1
     */
    public int onUserSelected(String id) {
        mCurrentSelectedItem = id;
        notifyDataSetChanged();
        // Returns the first matching index; the highlight is set even when no match is found.
        for (int i = 0; i < mDataSet.size(); i++) {
            if (mDataSet.get(i) instanceof ConversationItemUser && ((ConversationItemUser) mDataSet.get(i)).getUser().getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
