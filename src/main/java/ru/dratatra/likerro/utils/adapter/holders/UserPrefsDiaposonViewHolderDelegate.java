/*
 * Shows a numeric range preference as a two-pin range bar with the chosen ends beside it. Each
 * bind sets the bar's ticks to the entry's bounds, restores the pins from the stored "left;right"
 * value and attaches a listener. That listener saves every pin move to the current user's card and
 * reports the final pair to the value listener when a touch ends. onBindViewHolder casts the prefs
 * to UserPrefsDiaposon before binding.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appyvet.materialrangebar.RangeBar;

import java.util.Locale;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsDiaposon;

public class UserPrefsDiaposonViewHolderDelegate implements IViewHolderDelegate {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView icon;
        TextView title;
        TextView leftValue;
        TextView rightValue;
        RangeBar diaposon;

        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;


        public ViewHolder(View view, OnClickListener clickListener, OnValueChangeListener valueChangeListener) {
            super(view);
            container = view.findViewById(R.id.user_pref_dummy_container);
            icon = view.findViewById(R.id.user_pref_dummy_icon);
            title = view.findViewById(R.id.user_pref_dummy_title);
            leftValue = view.findViewById(R.id.user_pref_dummy_left_value);
            rightValue = view.findViewById(R.id.user_pref_dummy_right_value);
            diaposon = view.findViewById(R.id.user_pref_dummy_rangebar);

            if (clickListener != null) {
                this.listener = clickListener;
            }
            if (valueChangeListener != null) {
                this.onValueChangeListener = valueChangeListener;
            }
        }

        /**
         * The labels start at the entry's bounds and are replaced below when a stored value
         * parses.
         */
        public void bind(Context context, final UserPrefsDiaposon option, String value, boolean isEditable) {
            if (option.getTitle() != null && title != null) {
                title.setText(option.getTitle());
            }
            if (leftValue != null) {
                leftValue.setText(String.valueOf(option.getMinValue()));
            }
            if (rightValue != null) {
                rightValue.setText(String.valueOf(option.getMaxValue()));
            }

            diaposon.setTickEnd(option.getMaxValue());
            diaposon.setTickStart(option.getMinValue());

            // The value is expected as two integers joined by a semicolon. Ends beyond the bounds
            // are clamped, so with bounds 18 and 99 the value 10;120 becomes 18 and 99. A value
            // that fails to parse, such as 25 with no second part or a non-number, falls back to
            // the full range.
            if (value != null) {
                try {
                    String[] pins = value.split(";");
                    int left = Integer.parseInt(pins[0]);
                    int right = Integer.parseInt(pins[1]);
                    if (right > option.getMaxValue()) {
                        right = option.getMaxValue();
                    }

                    if (left < option.getMinValue()) {
                        left = option.getMinValue();
                    }

                    if (leftValue != null) {
                        leftValue.setText(String.valueOf(left));
                    }
                    if (rightValue != null) {
                        rightValue.setText(String.valueOf(right));
                    }

                    diaposon.setRangePinsByValue(left, right);
                } catch (NumberFormatException|NullPointerException|IndexOutOfBoundsException e) {
                    if (leftValue != null) {
                        leftValue.setText(String.valueOf(option.getMinValue()));
                    }
                    if (rightValue != null) {
                        rightValue.setText(String.valueOf(option.getMaxValue()));
                    }

                    diaposon.setRangePinsByValue(option.getMinValue(), option.getMaxValue());
                }
            } else {
                // No stored value selects the full range; the labels already show the bounds.
                diaposon.setRangePinsByValue(option.getMinValue(), option.getMaxValue());
            }

            diaposon.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int left, int right, String currentLeft, String currentRight) {
                    if (leftValue != null) {
                        leftValue.setText(currentLeft);
                    }
                    if (rightValue != null) {
                        rightValue.setText(currentRight);
                    }

                    CurrentUserManager.getInstance().get().updateCardExtension(option.getId(), String.format(Locale.getDefault(), "%s;%s",currentLeft, currentRight));
                }

                @Override
                public void onTouchStarted(RangeBar rangeBar) {

                }

                // The value listener hears only once per touch, receiving the two pin values as a
                // string array with false as the last argument.
                @Override
                public void onTouchEnded(RangeBar rangeBar) {
                    if (onValueChangeListener != null) {
                        onValueChangeListener.onChange(getAdapterPosition(),option.getId(),new String[] {rangeBar.getLeftPinValue(), rangeBar.getRightPinValue()}, false);
                    }
                }
            });


            // The bar is disabled when the pref cannot change or the row is not editable, and
            // enabled otherwise.
            diaposon.setEnabled(option.isCanChange() && isEditable);

        }
    }

    /**
     * Inflates the range-bar row layout that supplies the labels and the bar.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener clickListener, OnValueChangeListener valueChangeListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_pref_diaposon_item, parent, false);
        return new ViewHolder(view, clickListener, valueChangeListener);
    }

    /**
     * The prefs must be a UserPrefsDiaposon, or the cast throws.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseUserPrefs prefs, String value, boolean isEditable) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bind(context, (UserPrefsDiaposon) prefs, value, isEditable);
    }
}
