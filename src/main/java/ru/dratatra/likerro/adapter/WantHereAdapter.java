/*
 * Feeds a ListView whose first row is a fixed button showing the current user's avatar, followed
 * by one row per object of a JSON array, each holding a "user" object and optionally a "photo"
 * URL. Row types split position 0 from the rest, so inflation, holder choice and recycling all
 * follow getItemViewType. getView reuses the holder kept in the view's tag, binds name, clicks and
 * VIP state through setDataToViewHolder, then loads the row's photo. Tapping the button leads to
 * the own profile or the purchase screen; tapping a user row opens that user's profile.
 */
package ru.dratatra.likerro.adapter;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.BuyWantHereActivity;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.activity.profile.ProfileActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.BIDashboardEvents;
import ru.dratatra.likerro.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public class WantHereAdapter extends BaseAdapter {

    private static final int ITEM_TYPE_BUTTON = 0;
    private static final int ITEM_TYPE_PLACE = 1;

    private JsonArray mArray = new JsonArray();

    @Override
    public int getCount() {
        // One extra row for the button at position 0: an array of 3 gives 4 rows.
        return mArray.size() + 1;
    }

    @Override
    public JsonElement getItem(int i) {
        // Position 0 maps to an empty object, so the later "photo" lookup finds nothing; any other
        // position i reads array index i - 1.
        return i == 0 ? new JsonObject() : mArray.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_TYPE_BUTTON : ITEM_TYPE_PLACE;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two codes from getItemViewType so ListView only recycles a view into rows of
        // the same type.
        return 2;
    }

    private View makeView(int i, ViewGroup viewGroup) {
        View view = null;
        switch (getItemViewType(i)) {
            case ITEM_TYPE_BUTTON:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_wanthere_button, viewGroup, false);
                break;
            case ITEM_TYPE_PLACE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_wanthere_place, viewGroup, false);
                break;
        }

        return view;
    }

    private ViewHolder makeViewHolder(int i, View view) {
        ViewHolder viewHolder;
        switch (getItemViewType(i)) {
            case ITEM_TYPE_PLACE:
                viewHolder = new ViewHolderPlace(view);
                break;
            default:
                viewHolder = new ViewHolderButton(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (view == null) {
            view = makeView(i, viewGroup);
            viewHolder = makeViewHolder(i, view);
        } else {
            // The holder constructor stored itself as the view's tag, and recycling by type means
            // it is of the right subclass.
            viewHolder = (ViewHolder)view.getTag();
        }

        // Binding runs before the photo load below because, for user rows, it resets the avatar to
        // no image; the other order would wipe the loaded photo.
        setDataToViewHolder(viewHolder, getItem(i));

        JsonElement wantHereBannerPhotoUrl = getItem(i).getAsJsonObject().get("photo");
        if (wantHereBannerPhotoUrl != null) {
            String imageUrl = wantHereBannerPhotoUrl.getAsString();

            // The point (0.5, 0) is the top centre of the image, used as the crop focus.
            viewHolder.mAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
            viewHolder.mAvatar.setImageURI(Uri.parse(imageUrl));
        }

        return view;
    }

    private void setDataToViewHolder(ViewHolder viewHolder, JsonElement jsonElement) {
        if (viewHolder instanceof ViewHolderButton) {

            String photoUrl = PhotoManager.getInstance().getAvatarUrl();
            if (photoUrl != null) {
                viewHolder.mAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                viewHolder.mAvatar.setImageURI(Uri.parse(photoUrl));
            }

            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity activity = (BaseActivity) view.getContext();
                    Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_PLUS);
                    StatisticsManager.getInstance().send("MENU", "want_here_plus");
                    // Without an avatar the user is sent to their own profile instead of the
                    // purchase screen.
                    if (!PhotoManager.getInstance().hasAvatar()) {
                        activity.goToActivity(new Intent(activity, MyProfileActivity.class));
                        return;
                    } else {
                        activity.goToActivity(new Intent(view.getContext(), BuyWantHereActivity.class));
                    }

                }
            });
        } else if (viewHolder instanceof ViewHolderPlace) {

            if (jsonElement.isJsonObject()) {
                ViewHolderPlace viewHolderPlace = (ViewHolderPlace) viewHolder;
                // Reads the nested "user" object; the final local is captured by the click handler
                // below.
                final UserModel userModel = new UserModel(jsonElement.getAsJsonObject().get("user").getAsJsonObject());

                String name = userModel.getName();

                viewHolderPlace.mName.setText(name);
                // Clears any image a recycled row may still show until getView loads this row's
                // "photo".
                viewHolderPlace.mAvatar.setImageURI((Uri) null);
                viewHolderPlace.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseActivity activity = (BaseActivity) view.getContext();
                        Statistic.getInstance().increment(Statistic.FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_PROFILE);
                        StatisticsManager.getInstance().send("MENU", "want_here_user");
                        // Tapping one's own entry opens the own-profile screen rather than the
                        // public profile.
                        if (CurrentUserManager.getInstance().get().getId().equals(userModel.getId())) {
                            activity.goToActivity(new Intent(activity, MyProfileActivity.class));
                        } else {
                            Intent intent = new Intent(activity, ProfileActivity.class);
                            Bundle bundle = new Bundle();
                            // The user model travels as a Parcelable, with two string extras
                            // recording that the profile was opened from this list.
                            bundle.putParcelable("ProfileActivity.PARAM_USER_MODEL", userModel);
                            bundle.putString("ProfileActivity.PARAM_FROM", "wanthere");
                            bundle.putString("source", "wanthere");
                            new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.WANT_HERE);

                            intent.putExtras(bundle);
                            activity.goToActivity("want_here", intent);
                        }
                    }
                });
                // The VIP icon is hidden for every user row.
                viewHolderPlace.mVip.setVisibility(View.GONE);
            }

        }
    }

    public void setData(JsonArray jsonArray) {
        mArray = jsonArray;
        notifyDataSetChanged();
    }

    public static class ViewHolderButton extends ViewHolder {

        public ViewHolderButton(View view) {
            super(view);
        }
    }

    public static class ViewHolderPlace extends ViewHolder {
        @BindView(R.id.ic_vip)
        ImageView mVip;

        public ViewHolderPlace(View view) {
            super(view);
        }

    }
    abstract public static class ViewHolder {

        @BindView(R.id.avatar)
        SimpleDraweeView mAvatar;

        @BindView(R.id.name)
        TextView mName;

        protected View mView;

        public ViewHolder(View view) {
            view.setTag(this);
            // ButterKnife picks the binding class for the holder's runtime type, so a
            // ViewHolderPlace also gets mVip bound; setTag beforehand lets getView find the holder
            // on recycled views.
            ButterKnife.bind(this, view);

            mView = view;
        }


    }

}
