/*
 * Shows a user's profile preferences in a RecyclerView, picking one row delegate per preference.
 * The numeric form of each preference id is at once the view type, the key of its delegate in
 * mDelegates and the key of its value in mItems, so each id has one delegate. Rows appear in
 * ascending id order because SparseArray keeps its keys sorted. The constructor builds the
 * delegates from the preference list, setItems fills the values, and RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which find the delegate by that id. Click and
 * value-change listeners reach only holders created after they are registered.
 */
package ru.dratatra.likerro.utils.adapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.utils.adapter.holders.EmptyViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsAiAssistantViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsCheckboxViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsDateViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsDiaposonViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsRangeViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsSelectorViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsSeparatorViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.holders.UserPrefsStringViewHolderDelegate;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsAiAssistant;
import ru.dratatra.likerro.utils.tests.AIAssistantTest;

public class UserPrefsDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SparseArray<IViewHolderDelegate> mDelegates;
    /**
     * Values to show, keyed by numeric preference id; adapter position i is the i-th smallest key.
     */
    private SparseArray<String> mItems;
    /**
     * Custom click listeners keyed by preference alias.
     */
    private HashMap<String, OnClickListener> mListeners;
    /**
     * Preference definitions; lookups by id and by alias scan this list from the start.
     */
    private List<BaseUserPrefs> mPrefs;
    private Context mContext;
    private boolean isEditable = false;
    private OnValueChangeListener mValueChangeListener;

    public UserPrefsDelegateAdapter(BaseActivity context, List<BaseUserPrefs> prefs) {
        mContext = context;

        // Adds the AI assistant preference to the caller's own list, so the caller sees the added
        // entry too.
        if (AIAssistantTest.Companion.isShowInProfile() ) {
            UserPrefsAiAssistant aiAssistant = new UserPrefsAiAssistant();
            prefs.add(aiAssistant);
        }

        mPrefs = prefs;
        mDelegates = new SparseArray<>();
        mItems = new SparseArray<>();
        mListeners = new HashMap<>();
        createDelegates(context);
    }

    /**
     * Same as the other constructor, plus the editable flag that is passed to every bind.
     */
    public UserPrefsDelegateAdapter(BaseActivity context, List<BaseUserPrefs> prefs, boolean editable) {
        mContext = context;

        if (AIAssistantTest.Companion.isShowInProfile()) {
            prefs.add(new UserPrefsAiAssistant());
        }

        mPrefs = prefs;
        mDelegates = new SparseArray<>();
        mItems = new SparseArray<>();
        mListeners = new HashMap<>();
        isEditable = editable;
        createDelegates(context);
    }

    private void createDelegates(BaseActivity context) {
        for(BaseUserPrefs pref : mPrefs) {
            // Throws NumberFormatException if an id is not numeric.
            int id = Integer.parseInt(pref.getId());

            // Only the first preference with a given id gets a delegate.
            if (mDelegates.get(id) != null) continue;

            // UNKNOWN has no case here, so its rows get no delegate and fall back to the blank
            // holder in onCreateViewHolder.
            switch(pref.getType()) {
                case STRING:
                    mDelegates.put(id, new UserPrefsStringViewHolderDelegate());
                    break;
                case CHECKBOX:
                    mDelegates.put(id, new UserPrefsCheckboxViewHolderDelegate());
                    break;
                case DATE:
                    mDelegates.put(id, new UserPrefsDateViewHolderDelegate());
                    break;
                case RANGE:
                    mDelegates.put(id, new UserPrefsRangeViewHolderDelegate());
                    break;
                case SELECTOR:
                    mDelegates.put(id, new UserPrefsSelectorViewHolderDelegate());
                    break;
                case SEPARATOR:
                    mDelegates.put(id, new UserPrefsSeparatorViewHolderDelegate());
                    break;
                case DIAPASON:
                    mDelegates.put(id, new UserPrefsDiaposonViewHolderDelegate());
                    break;
                case AI_ASSISTANT:
                    mDelegates.put(id, new UserPrefsAiAssistantViewHolderDelegate(context));
                    break;

            }
        }
    }

    /**
     * Redraws every row while the assistant flag is on, so the assistant row is bound again.
     */
    public void updateAiAssistantItem() {
        if (AIAssistantTest.Companion.isShowInProfile() ) {
            notifyDataSetChanged();
        }
    }

    /**
     * @param prefs Hashmapa, kotoraya soderzhit [id pamametara, znachenie]
     */
    public void setItems(HashMap<String, String> prefs, boolean isMine) {
        // Replaces all shown values; entries whose id has no preference definition are dropped, as
        // are entries hidden for the profile kind that isMine selects.
        mItems.clear();

        for(Map.Entry<String, String> entry : prefs.entrySet()) {
            int key = Integer.parseInt(entry.getKey());
            BaseUserPrefs target = getUserPrefById(key);

            if (target == null || (isMine ? (!target.isVisibleForMyProfile()) : (!target.isVisibleForOtherProfile()))) continue;

            // Strips HTML so rows get plain text; for example, "a &amp; <b>b</b>" becomes "a & b".
            String cleanValue = Html.fromHtml(entry.getValue(), Html.FROM_HTML_MODE_COMPACT).toString();

            mItems.put(key, cleanValue);
        }


        // For the user's own profile with the assistant flag on, this adds a row under key 1408
        // with an empty value; it binds through a delegate only if a preference with that id is in
        // the list.
        if (AIAssistantTest.Companion.isShowInProfile() && isMine) {
            mItems.put(1408, "");
        }

        notifyDataSetChanged();
    }

    /**
     * @param position index parametra v mItems spiske
     * @param id id parametra
     */
    public void updateItem(int position, String id, String value) {
        // position indexes mItems in sorted key order and is not a preference id: with keys 3, 7
        // and 12, position 1 is key 7. Positions past the end are ignored, and an index error from
        // setValueAt is only logged.
        if (position >= getItemCount()) {
            return;
        } else {
            try {
                mItems.setValueAt(position, value);
                notifyItemChanged(position);
            } catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps in the delegate for the preference with this alias; null holders and unknown aliases
     * are ignored. Delegates are looked up on each create and bind, so holders created later use
     * the new one.
     */
    public void setCustomViewHolder(String alias, IViewHolderDelegate holder) {
        if (holder == null) return;

        BaseUserPrefs old = getUserPrefByAlias(alias);

        if (old != null) {
            int position = Integer.parseInt(old.getId());
            mDelegates.put(position, holder);
        }
    }

    public void setCustomOnClickListener(String alias, OnClickListener listener) {
        // Only the first listener registered for an alias is kept; later listeners and null are
        // ignored.
        if (mListeners.get(alias) != null) return;

        if (listener != null) {
            mListeners.put(alias, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the numeric preference id from getItemViewType; an id with no delegate gets
        // a blank row.
        if (mDelegates.get(viewType) == null) {
            return new EmptyViewHolderDelegate().onCreateViewHolder(parent, viewType, null, null);
        }

        OnClickListener listener = null;
        // The custom listener is found through the preference's alias and reaches the holder only
        // here, at creation.
        BaseUserPrefs pref = getUserPrefById(viewType);

        if (pref != null) {
            if (mListeners.get(pref.getAlias()) != null) {
                listener = mListeners.get(pref.getAlias());
            }
        }

        return mDelegates.get(viewType).onCreateViewHolder(parent, viewType, listener, mValueChangeListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int key = mItems.keyAt(position);
        String value = mItems.valueAt(position);
        BaseUserPrefs pref = getUserPrefById(key);
        IViewHolderDelegate delegate = mDelegates.get(key);

        // Prefs without a delegate were given an empty holder in onCreateViewHolder
        if (pref != null && delegate != null) {
            delegate.onBindViewHolder(mContext, holder, position, pref, value, isEditable);
        }
    }

    /**
     * Parses every id on each call and returns the first match, or null if no id matches.
     */
    private BaseUserPrefs getUserPrefById(int id) {
        for(BaseUserPrefs pref : mPrefs) {
            if (Integer.parseInt(pref.getId()) == id) {
                return pref;
            }
        }

        return null;
    }

    private BaseUserPrefs getUserPrefByAlias(String alias) {
        for(BaseUserPrefs pref : mPrefs) {
            if (pref.getAlias().equals(alias)) {
                return pref;
            }
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the preference id as view type is how onCreateViewHolder finds the delegate.
        return mItems.keyAt(position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        // A null argument keeps the current listener; holders created before this call never
        // receive the new one.
        if (listener != null) mValueChangeListener = listener;
    }
}
