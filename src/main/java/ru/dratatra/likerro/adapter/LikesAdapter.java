/*
 * Lists users in a BaseAdapter, appending UserModels parsed from JSON arrays. getView reuses row
 * views through a ViewHolder stored as the row's tag. It fills in the name (with the age when
 * positive), the city and the small avatar. Taps on the row wrapper and on the button go to the
 * OnActionClickListener's openProfile with the row's position and user.
 */
package ru.dratatra.likerro.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;

public class LikesAdapter extends BaseAdapter {
    private List<UserModel> mDataSet = new ArrayList<>();
    private OnActionClickListener mOnActionClickListener;

    public LikesAdapter() {
        super();
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public UserModel getItem(int position) {
        // An out-of-range position gives null instead of throwing.
        return position < 0 || position >= getCount() ? null : mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move when rows are added before others.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final UserModel userModel = getItem(position);

        View item = convertView;
        // A new row gets its ViewHolder, which stores itself as the row's tag; a recycled row gets
        // its holder back from that tag.
        if (item == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            item = inflater.inflate(R.layout.list_item_likes, parent, false);

            holder = new ViewHolder(item);
        } else {
            holder = (ViewHolder) item.getTag();
        }

        // userModel is null only for an out-of-range position; the row then keeps whatever text
        // and image it had before.
        if (userModel != null) {
            String userName = userModel.getName();
            // For example, name "N" with age 25 shows "N, 25"; an age of 0 or less leaves the name
            // alone.
            if (userModel.getAge() > 0) {
                userName += ", " + userModel.getAge();
            }

            holder.userName.setText(userName);
            holder.userInfo.setText(userModel.getCity());

            // The focus point (0.5, 0) keeps the horizontal centre and the top edge in view when
            // the drawee crops the avatar.
            holder.avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
            holder.avatar.setImageURI(Uri.parse(userModel.getAvatar().getSmall()));
        }

        // The listeners are recreated on every call so that they capture this row's position and
        // user rather than those of the recycled row. mOnActionClickListener is called without a
        // null check, so it must be set before a tap.
        holder.wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnActionClickListener.openProfile(view, position, userModel);
            }
        });

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnActionClickListener.openProfile(view, position, userModel);
            }
        });

        return item;
    }

    /**
     * Appends to the existing entries. Each element must be a JSON object, because getAsJsonObject
     * throws for any other kind.
     */
    public void add(JsonArray users) {
        Iterator<JsonElement> iterator = users.iterator();

        while (iterator.hasNext()) {
            JsonElement json = iterator.next();
            mDataSet.add(new UserModel(json.getAsJsonObject()));
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself; a caller's changes reach the adapter without any
     * notification.
     */
    public List<UserModel> getItems() {
        return this.mDataSet;
    }

    /**
     * Caches the row's child views so that getView does not look them up again on reuse.
     */
    private static class ViewHolder {
        public View item;
        public TextView userName;
        public TextView userInfo;
        public SimpleDraweeView avatar;
        public Button button;
        public LinearLayout wrapper;

        public ViewHolder(View item) {
            this.item = item;
            this.item.setTag(this);

            this.userName = (TextView) item.findViewById(R.id.user_name);
            this.userInfo = (TextView) item.findViewById(R.id.user_info);
            this.avatar = (SimpleDraweeView) item.findViewById(R.id.avatar);
            this.button = (Button) item.findViewById(R.id.btn_message);
            this.wrapper = (LinearLayout) item.findViewById(R.id.item_wrapper);
        }
    }

    public interface OnActionClickListener {
        public void openProfile(View view, int position, UserModel user);
        public void openConversation(View view, int position, UserModel user);
    }
}
