/*
 * Feeds a ListView of people who want to meet the current user, each a UserModelWannameet built
 * from JSON. Entries that can meet use a full layout with avatar, banner and open, go and reward
 * buttons, held by AvailableHolder; the rest use a reduced layout with only name and city. getView
 * inflates per entry type, then setData wires click handlers to the OnActionClickListener and
 * renderAvatar chooses between a sharp avatar with a go button and a blurred one with an open or
 * reward button. State set from outside, such as the open cost, the new-item count and whether
 * reward buttons are enabled, is read on every bind.
 */
package ru.dratatra.likerro.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelWannameet;
import ru.dratatra.likerro.providers.AdvertSettingsProvider;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class WhoWannaMeetAdapter extends BaseAdapter {
    private OnActionClickListener mOnActionClickListener;
    private List<UserModelWannameet> mDataSet = new ArrayList<>();
    /**
     * Positions below this value are bound as new items; with 3, rows 0 to 2 are new.
     */
    private int mNewCount;
    private String mCostOpen;
    /**
     * Decides whether the reward button on closed profiles accepts taps; changed through
     * enableRewardButton.
     */
    private boolean isRewardsEnable = false;

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    @Override
    public int getCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @Override
    public UserModelWannameet getItem(int i) {
        return mDataSet.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for meetable entries and 0 otherwise, both below getViewTypeCount, so a recycled view
        // carries the matching layout and holder.
        return getItem(position).isCanMeet() ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Inflates the layout for the entry's type; the holder created here attaches itself as the
     * view's tag, which the public getView reads back.
     */
    private View getView(int i, ViewGroup viewGroup) {
        UserModelWannameet userModelWannameet = getItem(i);
        int layoutId = userModelWannameet.isCanMeet() ? R.layout.list_item_who_wanna_meet : R.layout.list_item_who_wanna_meet_deleted;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        createViewHolder(view, userModelWannameet);

        return view;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final UserModelWannameet userModelWannameet = getItem(i);
        if (view == null) {
            view = getView(i, viewGroup);
        }
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Binding on every call, even for recycled views, replaces listeners and texts left over
        // from the row's previous entry.
        setData(viewHolder, userModelWannameet, i, mNewCount > i);
        return view;
    }

    public void enableRewardButton(boolean isEnable) {
        // notifyDataSetChanged rebinds the visible rows so renderAvatar applies the new enabled
        // state.
        isRewardsEnable = isEnable;
        notifyDataSetChanged();
    }

    private void setData(ViewHolder viewHolder, final UserModelWannameet userModelWannameet, final int i, boolean isNewItem) {
        if (viewHolder instanceof AvailableHolder) {
            final AvailableHolder availableHolder = (AvailableHolder) viewHolder;
            availableHolder.costOpenText.setText(mCostOpen);

            // Handlers are replaced on each bind so they report the current position and entry,
            // not those of an earlier row.
            availableHolder.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnActionClickListener.openProfileItem(view, i, userModelWannameet);
                }
            });

            availableHolder.btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnActionClickListener.openProfileItem(view, i, userModelWannameet);
                }
            });

            availableHolder.btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnActionClickListener.openByCoinsClick(view, i, userModelWannameet);
                }
            });

            availableHolder.btnOpenReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_WHO_WANNA_MEET", "on_reward_click");
                    // The entry is marked as opened by coins before the listener runs, and the
                    // buttons switch to go at once without waiting for a rebind.
                    userModelWannameet.setOpenedByCoins(true);
                    mOnActionClickListener.openReward(view, i, userModelWannameet);
                    view.setVisibility(View.GONE);
                    if (availableHolder.btnGo != null) {
                        availableHolder.btnGo.setVisibility(View.VISIBLE);
                    }
                }
            });

            if (userModelWannameet.getFromPaymentFlag().equals("wanthere")) {
                availableHolder.bannerLogo.setImageResource(R.drawable.ic_banner_want_here);
            } else if (userModelWannameet.getFromPaymentFlag().equals("boost")) {
                availableHolder.bannerLogo.setImageResource(R.drawable.ic_banner_boost);
            } else {
                // Resource 0 clears the banner, so a recycled row does not keep a previous entry's
                // logo.
                availableHolder.bannerLogo.setImageResource(0);
            }
            renderAvatar(viewHolder, userModelWannameet, i, isNewItem);
        }

        String nameFull;
        String city = userModelWannameet.getCity();
        String name = userModelWannameet.getName();

        // A name with age 25 gives "name, 25"; an age of 0 or less leaves the name alone.
        if (userModelWannameet.getAge() > 0) {
            nameFull = name + ", " + userModelWannameet.getAge();
        } else {
            nameFull = name;
        }

        viewHolder.username.setText(nameFull);
        // The city view may be absent from a layout, so it is set only when found.
        if (viewHolder.city != null)
            viewHolder.city.setText(city);
    }


    public void renderAvatar(ViewHolder viewHolder, UserModelWannameet userModelWannameet, final int position, boolean isNewItem) {
        if (viewHolder instanceof AvailableHolder) {
            AvailableHolder availableHolder = (AvailableHolder) viewHolder;
            final SimpleDraweeView avatar = availableHolder.avatar;
            boolean showOpenButton = true;
            // The current user counts as VIP only when one is loaded and its VIP flag is set.
            boolean isVip = CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isVip();
            // Entries without an avatar leave the avatar and buttons as the layout or an earlier
            // bind left them.
            if (userModelWannameet.isCanMeet() && userModelWannameet.getAvatar() != null) {
                if (userModelWannameet.isOpened() || isVip) {
                    avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                    avatar.setImageURI(Uri.parse(userModelWannameet.getAvatar().getSmall()));
                    // In this branch the profile is opened or the user is VIP, so this is false
                    // and the reward button is hidden.
                    showOpenButton = !userModelWannameet.isOpened() && !isVip;
                    if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
                        availableHolder.btnOpenReward.setVisibility(showOpenButton ? View.VISIBLE : View.GONE);
                        availableHolder.btnGo.setVisibility(View.VISIBLE);
                    } else {
                        availableHolder.btnGo.setVisibility(View.VISIBLE);
                        availableHolder.btnOpen.setVisibility(View.GONE);
                    }
                } else {
                    // Closed profile: show a blurred, pixelated avatar
                    ImageRequest request =
                            ImageRequestBuilder.newBuilderWithSource(Uri.parse(userModelWannameet.getAvatar().getSmall()))
                                    .setPostprocessor(new BluringAndPixelationPostprocessor("whoWannaMeetAvatarProcessor", 15, 0.15f)).build();
                    // The postprocessor set on the request above runs on the decoded image;
                    // passing the old controller lets Fresco reuse it instead of building a new
                    // one.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(avatar.getController()).build();
                    avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                    avatar.setController(controller);
                    if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
                        availableHolder.btnOpenReward.setVisibility(View.VISIBLE);
                        // The reward button stays visible but only accepts taps while
                        // isRewardsEnable is true.
                        availableHolder.btnOpenReward.setEnabled(isRewardsEnable);
                        availableHolder.btnGo.setVisibility(View.GONE);
                    } else {
                        availableHolder.btnGo.setVisibility(View.GONE);
                        // Without rewards, the paid open button replaces go for closed profiles.
                        availableHolder.btnOpen.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    public void addData(JsonArray items) {
        // Each element has to be a JSON object; new entries go after the existing ones.
        for (JsonElement item : items) {
            mDataSet.add(new UserModelWannameet(item.getAsJsonObject()));
        }
        notifyDataSetChanged();
    }

    public void setData(int position, UserModelWannameet item) {
        // Replaces the entry in place; the position has to be within the list.
        mDataSet.set(position, item);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it show only after the next
     * notifyDataSetChanged.
     */
    public List<UserModelWannameet> getData() {
        return mDataSet;
    }

    public void setNewCount(int newCount) {
        mNewCount = newCount;
    }

    public void setCostOpen(String costOpen) {
        mCostOpen = costOpen;
    }

    public void remove(int position) {
        // Positions at or beyond the end are ignored.
        if (position < mDataSet.size()) {
            mDataSet.remove(position);
            notifyDataSetChanged();
        }
    }

    public boolean remove(UserModelWannameet item) {
        if (item != null) {
            for (UserModelWannameet userModelWannameet : mDataSet) {
                // Matches by id, so a different instance for the same user is found.
                if (item.getId().equals(userModelWannameet.getId())) {
                    // Returning right after the removal ends the for-each loop before the changed
                    // list is iterated further; unlike remove(int), no notifyDataSetChanged
                    // follows.
                    return mDataSet.remove(userModelWannameet);
                }
            }
        }
        return false;
    }

    private void createViewHolder(View view, UserModelWannameet userModelWannameet) {
        if (userModelWannameet.isCanMeet()) {
            // The holder is not kept here; its constructor stores it as the view's tag.
            new AvailableHolder(view);
        } else {
            new ViewHolder(view);
        }
    }

    public interface OnActionClickListener {
        void openProfileItem(View view, int pos, UserModelWannameet item);

        void openByCoinsClick(View view, int pos, UserModelWannameet item);

        void openReward(View view, int pos, UserModelWannameet item);
    }

    private static class ViewHolder {
        public TextView username;
        public TextView city;
        public View item;

        public ViewHolder(View item) {
            this.item = item;
            // The tag is how getView gets the holder back for a recycled view.
            item.setTag(this);

            this.username = item.findViewById(R.id.username);
            this.city = item.findViewById(R.id.city);
        }
    }

    private static class AvailableHolder extends ViewHolder {
        public ImageView bannerLogo;
        public LinearLayout wrapper;
        public SimpleDraweeView avatar;
        public Button btnGo;
        public LinearLayout btnOpen;
        public LinearLayout btnOpenReward;
        public TextView costOpenText;

        public AvailableHolder(View item) {
            super(item);

            bannerLogo = item.findViewById(R.id.banner_logo);
            btnOpenReward = item.findViewById(R.id.btnOpenReward);
            btnOpen = item.findViewById(R.id.btn_open);
            btnGo = item.findViewById(R.id.btn_go);
            avatar = item.findViewById(R.id.avatar);
            wrapper = item.findViewById(R.id.wrapper);
            costOpenText = item.findViewById(R.id.cost_open_text);
        }
    }
}
