/*
 * Builds the list row for a free-text profile field: the title, the saved text, and a toggle that
 * folds long text to three lines or unfolds it. onCreateViewHolder inflates the row and hands both
 * listeners to the holder. onBindViewHolder casts the pref to UserPrefsString and passes it to
 * bind, which fills the texts and decides whether the toggle is shown. Each tap on the toggle
 * flips a per-holder flag and applies the matching line limit and label.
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
import ru.dratatra.likerro.utils.prefs.UserPrefsString;

public class UserPrefsOtherAboutViewHolderDelegate implements IViewHolderDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_other_about_item, parent, false);
        return new UserPrefsOtherAboutViewHolderDelegate.ViewHolder(view, listener, onValueChangeListener);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position, BaseUserPrefs userPrefs, String prefValue, boolean canEdit) {
        ViewHolder vh = (ViewHolder) holder;
        // The adapter must pass a UserPrefsString here. Any other BaseUserPrefs subtype fails the
        // cast with a ClassCastException.
        vh.bind(context, (UserPrefsString) userPrefs, prefValue, canEdit);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView title;
        TextView body;
        TextView more;

        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;

        UserPrefsString mPref;

        /**
         * Lives on the holder rather than on the pref, so a recycled holder starts from whatever
         * state its last row left.
         */
        boolean isExpanded;

        String text;

        int errorColor = 0;
        int successColor = 0;

        public ViewHolder(View view, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.user_pref_dummy_container);
            this.title = (TextView) view.findViewById(R.id.user_pref_dummy_title);
            this.body = (TextView) view.findViewById(R.id.user_pref_dummy_body);
            this.more = (TextView) view.findViewById(R.id.user_pref_dummy_more);

            if (listener != null) {
                this.listener = listener;
            }

            if (onValueChangeListener != null) {
                this.onValueChangeListener = onValueChangeListener;
            }
        }

        public void bind(Context context, UserPrefsString pref, String prefValue, boolean canEdit) {
            if (pref != null) {
                mPref = pref;
            }

            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            // A null value leaves the body untouched, so a recycled row keeps its previous text.
            if (body != null && prefValue != null) {
                body.setText(prefValue);
            }

            if (more != null && prefValue != null) {
                // The toggle appears only for long text. A 250-character value shows it; a
                // 199-character value hides it with GONE, which frees its space.
                if (prefValue.length() >= 200) {
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                }

                // Re-registered on every bind with a value, replacing the previous lambda. The
                // flag is flipped before it is tested, so the first tap on a fresh holder expands.
                more.setOnClickListener(v -> {
                    isExpanded = !isExpanded;
                    if (isExpanded) {
                        expandAbout();
                    } else {
                        collapseAbout();
                    }
                });
            }
        }

        private void expandAbout() {
            more.setText("Свернуть");
            if (body != null) {
                // 300 lines acts as the unfolded limit; text longer than that is still cut.
                body.setMaxLines(300);
            }
        }

        private void collapseAbout() {
            more.setText("Читать полностью");
            if (body != null) {
                // Three lines is the folded height the toggle returns to.
                body.setMaxLines(3);
            }
        }

    }
}
