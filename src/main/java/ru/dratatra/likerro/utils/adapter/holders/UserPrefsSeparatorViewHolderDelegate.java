/*
 * Builds a list row that only shows a section heading: the pref's title. The stored value and the
 * edit flag passed to bind are ignored, and the listeners handed to the constructor are not kept,
 * so the row reacts to no taps.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsSeparator;

public class UserPrefsSeparatorViewHolderDelegate implements IViewHolderDelegate {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_separator_item, parent, false);
        return new UserPrefsSeparatorViewHolderDelegate.ViewHolder(view, listener, onValueChangeListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs userPrefs, String value, boolean canEdit) {
        ViewHolder vh = (ViewHolder) holder;
        // The adapter must pass a UserPrefsSeparator here, or the cast throws a
        // ClassCastException.
        vh.bind(context, (UserPrefsSeparator) userPrefs, value, canEdit);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView value;

        public ViewHolder(View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);

            this.container = (RelativeLayout) itemView.findViewById(R.id.user_pref_separator_container);
            this.value = (TextView) itemView.findViewById(R.id.user_pref_separator_value);
        }

        /**
         * A null pref or title leaves the text from the row this holder showed before.
         */
        public void bind(Context context, UserPrefsSeparator pref, String prefValue, boolean canEdit) {
            if (pref != null && pref.getTitle() != null) {
                value.setText(pref.getTitle());
            }
        }
    }
}
