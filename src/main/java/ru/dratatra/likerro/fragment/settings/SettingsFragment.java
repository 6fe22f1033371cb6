/*
 * Settings screen whose logic here builds the one-line search summary shown through the inherited
 * adapter. The summary is made from the current user and the saved search age range.
 */
package ru.dratatra.likerro.fragment.settings;

import android.widget.AdapterView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.SharedPrefs;

public class SettingsFragment extends BaseSettingsFragment implements AdapterView.OnItemClickListener {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings;
    }


    /**
     * The summary reads: opposite gender label, age range, city. For example, a male user with a
     * saved range of 18 and 30 gets "<female label>, 18-30, <city>".
     */
    @Override
    protected void buildSearchSubString() {
        UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

        StringBuilder searchSubString = new StringBuilder();
        if (currentUser.isMale()) {
            searchSubString.append(String.format("%s, ", getActivity().getResources().getString(R.string.settings_female)));
        } else {
            searchSubString.append(String.format("%s, ", getActivity().getResources().getString(R.string.settings_male)));
        }

        // A missing key yields 0, so an unset range shows as "0-0".
        int searchFromAge = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", 0);
        int searchToAge = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", 0);

        searchSubString
                .append(searchFromAge)
                .append("-")
                .append(searchToAge)
                .append(", ")
                .append(currentUser.getCity());


        // Notifying the adapter makes the list redraw the row with the new summary.
        mAdapter.setSearchSubString(searchSubString.toString());
        mAdapter.notifyDataSetChanged();
    }

}
