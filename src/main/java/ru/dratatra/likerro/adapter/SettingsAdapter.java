/*
 * Supplies the icon, title and subtitle resource arrays, and a type for each position, through the
 * hooks that BaseSettingsAdapter declares.
 */
package ru.dratatra.likerro.adapter;

import ru.dratatra.likerro.R;

public class SettingsAdapter extends BaseSettingsAdapter {

    private static final int[] ICONS = {
            R.drawable.ic_filter,
            R.drawable.ic_settings_app,
            R.drawable.ic_settings_feedback,
            R.drawable.ic_settings_vip
    };

    private static final int[] TITLES = {
            R.string.settings_0,
            R.string.settings_1,
            R.string.settings_2,
            R.string.settings_3

    };

    private static final int[] SUBTITLES = {
            R.string.settings_sub_1,
            R.string.settings_sub_2,
            R.string.settings_sub_3,
    };

    @Override
    protected int[] getIcons() {
        return ICONS;
    }

    @Override
    protected int[] getTitles() {
        return TITLES;
    }

    @Override
    protected int[] getSubtitles() {
        return SUBTITLES;
    }

    /**
     * Positions 0 to 3 return their own number as the type; any other position, including a
     * negative one, returns -1.
     */
    @Override
    public int getType(int position) {
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

}
