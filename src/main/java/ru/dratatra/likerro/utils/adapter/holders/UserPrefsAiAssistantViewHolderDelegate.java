/*
 * Provides the list row that hosts the AI assistant widget on the profile screen. The delegate
 * keeps the activity it was built with and hands it to each holder. Binding ignores the
 * preference, value and editable flag, and only starts the widget in its profile mode with that
 * activity.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.widget.AIAssistantView;

public class UserPrefsAiAssistantViewHolderDelegate implements IViewHolderDelegate {

    /**
     * Activity handed to every holder, because the widget's initState takes it.
     */
    private BaseActivity activity;

    public UserPrefsAiAssistantViewHolderDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_my_profile_ai_assistant_item, parent, false);
        return new ViewHolder(view, activity);
    }

    /**
     * Only the holder is used, and a holder from another delegate would fail the cast.
     */
    @Override
    public void onBindViewHolder(Context ctx, RecyclerView.ViewHolder holder, int position, BaseUserPrefs prefs, String value, boolean isEditable) {
        ViewHolder aiHolder =  (ViewHolder) holder;
        aiHolder.bind();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private BaseActivity activity;

        public ViewHolder(View itemView, BaseActivity activity) {
            super(itemView);
            this.activity = activity;
        }

        public void bind() {
            // Looks the widget up again on each bind and runs initState each time, including on
            // the adapter's full refreshes.
            AIAssistantView assistantView = itemView.findViewById(R.id.assistant_view);
            assistantView.initState(AIAssistantView.Type.profile, activity);
        }
    }
}
