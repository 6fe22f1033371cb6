/*
 * Shows blacklisted users in a list and removes them on request. setData or addData fill the list
 * from a Gson JsonArray, and getView binds each row through a ViewHolder stored as the view's tag.
 * The row's skip button sends a messages.addToBlacklist request, and a successful response removes
 * that user and refreshes the list.
 */
package ru.dratatra.likerro.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.oapi.OapiRequest;

public class BlacklistAdapter extends BaseAdapter {

    private ArrayList<UserModel> mArray;

    public BlacklistAdapter() {
        mArray = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mArray != null ? mArray.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Throws for a position outside the list.
     */
    @Override
    public UserModel getItem(int i) {
        return mArray.get(i);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final UserModel user = getItem(position);
        // A new view is inflated only when none is recycled; it gets its ViewHolder as tag, which
        // the next line reads.
        if (view == null) {
            view = getView(user, viewGroup);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.setData(user, position);
        // The listener is replaced on each bind and captures user, not position, so a recycled row
        // acts on the user it shows now.
        holder.setOnActionListener(new ViewHolder.OnActionListener() {
            @Override
            public void onDeleteItemListener() {

                // The request carries this user's id and ignore set to 0; the row is removed only
                // after a successful response.
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("uid", user.getId());
                params.put("ignore", 0);

                OapiRequest request = new OapiRequest("messages.addToBlacklist", params);
                request.send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(JsonElement response) {
                        // Removes the user this row was bound to; nothing happens if it is no
                        // longer in the list.
                        if (mArray.remove(user)) {
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        // On failure the row stays in the list and a long toast is shown with the
                        // application context.
                        Toast.makeText(Likerro.getAppContext(), R.string.blacklist_delete_error, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // A focus point at the horizontal centre and top edge keeps the upper part of the small
        // avatar when it is cropped.
        if (user.getAvatar() != null) {
            holder.avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            holder.avatar.setImageURI(Uri.parse(user.getAvatar().getSmall()));
        }

        return view;
    }

    private View getView(UserModel item, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_blacklist, parent, false);
        createViewHolder(view, item);
        return view;
    }

    /**
     * Building the holder is enough, since its constructor stores itself as the view's tag.
     */
    private void createViewHolder(View v, UserModel item) {
        new ViewHolder(v);
    }

    public void setData(JsonArray array) {
        mArray.clear();
        addData(array);
    }

    /**
     * Each element must be a JSON object, or Gson throws. Users are appended after existing ones,
     * and one notify is made even for an empty array.
     */
    public void addData(JsonArray array) {

        for (JsonElement element : array) {
            UserModel user = new UserModel(element.getAsJsonObject());
            mArray.add(user);
        }

        notifyDataSetChanged();
    }

    private static class ViewHolder {
        SimpleDraweeView avatar;
        TextView username;
        ImageButton btnSkip;
        TextView city;

        private OnActionListener mOnActionListener;

        public void setOnActionListener(OnActionListener onActionListener) {
            mOnActionListener = onActionListener;
        }

        public ViewHolder(View v) {
            v.setTag(this);
            username = (TextView) v.findViewById(R.id.username);
            btnSkip = (ImageButton) v.findViewById(R.id.skip);
            city = (TextView) v.findViewById(R.id.city);
            avatar = (SimpleDraweeView) v.findViewById(R.id.avatar);
        }

        /**
         * Age is appended only when positive: age 25 gives the name followed by ", 25", and age 0
         * gives the bare name.
         */
        public void setData(UserModel item, int position) {

            String name = item.getName();
            if (item.getAge() > 0) {
                name += ", " + Integer.toString(item.getAge());
            }

            username.setText(name);

            // The click handler reads mOnActionListener at click time, so the listener set after
            // setData in getView is the one used.
            btnSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnActionListener != null) {
                        mOnActionListener.onDeleteItemListener();
                    }
                }
            });

            city.setText(item.getCity());
        }

        public interface OnActionListener {
            void onDeleteItemListener();
        }
    }
}
