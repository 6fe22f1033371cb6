/*
 * Backs a RecyclerView of users that can grow page by page, where a null entry stands for a
 * trailing loading row. Callers replace the contents with update, append a spinner with
 * showLoadingProgress, then append the next page with add, which drops that trailing entry first;
 * hideLoadingProgress removes it when no page follows. getItemViewType maps null entries to the
 * loading layout, and ViewHolder.bind fills avatar, name and online indicator for the rest,
 * reporting avatar taps to the listener by adapter position.
 */
package ru.dratatra.likerro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.user.UserModel;

public class WantChatAdapter extends RecyclerView.Adapter<WantChatAdapter.ViewHolder> {
    /**
     * View type codes: LOADING marks positions holding null, USER any other entry.
     */
    private final int LOADING = 0;
    private final int USER = 1;

    private ArrayList<IWantChatUserModel> users = new ArrayList<>();
    private OnClickListener onClickListener;
    /**
     * Set by showLoadingProgress; hideLoadingProgress removes the last entry only while this is
     * true and then resets it.
     */
    private boolean isLoading;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * A null list keeps the current entries but still triggers a full rebind.
     */
    public void update(List<IWantChatUserModel> users) {
        if (users != null) {
            this.users.clear();
            this.users.addAll(users);
        }
        notifyDataSetChanged();
    }

    /**
     * The current last entry is removed before appending, so after showLoadingProgress the null
     * placeholder gives way to the page: [A, B, null] plus [C, D] becomes [A, B, C, D].
     */
    public void add(List<IWantChatUserModel> users) {
        if (this.users.size() > 0) {
            this.users.remove(this.users.size() - 1);
        }

        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void showLoadingProgress() {
        // The null entry becomes the last position, which getItemViewType reports as LOADING.
        users.add(null);
        isLoading = true;
    }

    public void hideLoadingProgress() {
        if (!isLoading)
            return;

        if (users.size() > 0)
            users.remove(users.size() - 1);

        notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Returns null for an index out of range and also for the loading placeholder's slot.
     */
    public IWantChatUserModel getUser(int index) {
        if (index < users.size() && index >= 0) {
            return users.get(index);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == USER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_want_chat_one_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_want_chat_loading_one_item, parent, false);
        }
        return new ViewHolder(view, onClickListener);
    }

    public void removeItemByUserId(final String userId) {
        int positionToRemove = -1;
        for (int i = 0; i < users.size(); i++) {
            // Skips the null loading placeholder, on which getUserModel cannot be called.
            if (users.get(i) == null)
                continue;

            if (users.get(i).getUserModel().getId().equals(userId)) {
                positionToRemove = i;
                // Only the first entry with a matching id is removed.
                break;
            }
        }

        if (positionToRemove < 0)
            return;

        users.remove(positionToRemove);
        // notifyItemRemoved lets RecyclerView animate just this row instead of rebinding all of
        // them.
        notifyItemRemoved(positionToRemove);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loading rows also get a bind call, with a null user, so bind has to return before
        // touching the model.
        holder.bind(users.get(position), getItemViewType(position) == LOADING);
    }

    @Override
    public int getItemCount() {
        return users != null && !users.isEmpty() ? users.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (users.get(position) == null)
            return LOADING;
        return USER;
    }

    public void clear() {
        users.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView username;
        private ImageView status;
        private OnClickListener onClickListener;

        public ViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            username = itemView.findViewById(R.id.username);
            status = itemView.findViewById(R.id.status);
            this.onClickListener = listener;
        }

        public void bind(IWantChatUserModel user, boolean isLoadingItem) {
            if (isLoadingItem)
                return;

            final UserModel userModel = user.getUserModel();
            if (avatar != null) {
                Glide.with(Likerro.getAppContext()).load(userModel.getAvatar().getSmall())
                    .placeholder(R.drawable.avatar_deleted).apply(RequestOptions.circleCropTransform()).into(
                            avatar);
                // The position is read at click time, so the listener gets the row's current place
                // even after removals have shifted it.
                avatar.setOnClickListener(v -> onClickListener.onClick(getAdapterPosition()));
            }

            if (username != null)
                username.setText(userModel.getName());
            if (status != null) {
                // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does
                // not shift.
                status.setVisibility(userModel.isOnline() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
