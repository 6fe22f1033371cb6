/*
 * Supplies a blank row for preferences that have no delegate: it inflates an empty layout and
 * binds nothing to it.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;

public class EmptyViewHolderDelegate implements IViewHolderDelegate {

    public EmptyViewHolderDelegate() {

    }

    /**
     * Ignores both listeners; the adapter passes null for them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_user_prefs_empty, parent, false);
        return new ViewHolder(view, listener);
    }

    /**
     * Leaves the blank layout untouched.
     */
    @Override
    public void onBindViewHolder(Context ctx, RecyclerView.ViewHolder holder, int position, BaseUserPrefs prefs, String value, boolean isEditable) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The listener argument is dropped; the holder keeps nothing but its view.
         */
        public ViewHolder(View itemView, OnClickListener listener) {
            super(itemView);
        }
    }
}
