/*
 * Base list adapter for settings rows: a subclass supplies parallel arrays of icons, titles and
 * subtitles, and each row shows the icon and title at its position plus a subtitle. Row 0 shows
 * the search substring set from outside instead of an array subtitle.
 */
package ru.dratatra.likerro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ru.dratatra.likerro.R;

public abstract class BaseSettingsAdapter extends BaseAdapter {

    private String mSearchSubString;

    /**
     * Row type codes for the getType implementations of subclasses; this class does not use them.
     */
    public static final int FILTER = 0;
    public static final int SETTINGS_APP = 1;
    public static final int SETTINGS_FEEDBACK = 2;
    public static final int VIP = 3;

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public abstract int getType(int position);

    @Override
    public int getCount() {
        // The row count is the icon count, so titles need at least as many entries and subtitles
        // one fewer. For example, 4 icons give rows 0 to 3 and subtitle indices 0 to 2.
        return getIcons().length;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.list_item_settings, viewGroup, false);
        }

        ImageView ico = (ImageView) view.findViewById(R.id.settingsIco);
        ico.setImageResource(getIcons()[i]);

        TextView title = (TextView) view.findViewById(R.id.settingsTitle);
        title.setText(getTitles()[i]);

        // The first item shows the search substring; subtitles start from the second item
        if (i == 0) {
            TextView subtitle = (TextView) view.findViewById(R.id.settingsSubtitle);
            subtitle.setText(mSearchSubString);
        } else {
            TextView subtitle = (TextView) view.findViewById(R.id.settingsSubtitle);
            subtitle.setText(getSubtitles()[i - 1]);
        }

        return view;
    }

    protected abstract int[] getIcons();

    protected abstract int[] getTitles();

    protected abstract int[] getSubtitles();

    /**
     * The new substring appears at the next bind of row 0; this method does not call
     * notifyDataSetChanged.
     */
    public void setSearchSubString(String searchSubString) {
        mSearchSubString = searchSubString;
    }
}
