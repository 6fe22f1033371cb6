/*
 * Renders a free-text profile preference as an editable field with a length counter, and checks
 * each edit against the preference's length limits. The adapter calls onCreateViewHolder, which
 * builds a ViewHolder wired to a text watcher, and then onBindViewHolder, which casts the
 * preference to UserPrefsString and calls bind. bind stores the preference and fills the title,
 * text, counter and icon. On every text change the watcher updates the counter and, when the
 * length is in bounds, reports the text to the value-change listener and to CurrentUserManager.
 * The cached colors and the counter's tag, which holds the maximum length, are shared between bind
 * and the watcher.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.adapter.IViewHolderDelegate;
import ru.dratatra.likerro.utils.adapter.OnClickListener;
import ru.dratatra.likerro.utils.adapter.OnValueChangeListener;
import ru.dratatra.likerro.utils.prefs.BaseUserPrefs;
import ru.dratatra.likerro.utils.prefs.UserPrefsString;

public class UserPrefsAboutViewHolderDelegate implements IViewHolderDelegate {

    public UserPrefsAboutViewHolderDelegate() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_user_pref_about_item, parent, false);
        return new ViewHolder(view, listener, onValueChangeListener);
    }

    /**
     * Throws ClassCastException if the preference is not a UserPrefsString or the holder came from
     * another delegate.
     */
    @Override
    public void onBindViewHolder(Context ctx, RecyclerView.ViewHolder holder, int position, BaseUserPrefs prefs, String value, boolean isEditable) {
        ((ViewHolder)holder).bind(ctx, (UserPrefsString)prefs, value, isEditable);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView icon;
        TextView title;
        EditText value;
        TextView counter;
        TextInputLayout layout;
        OnClickListener listener;
        OnValueChangeListener onValueChangeListener;
        /**
         * Preference last bound; the watcher validates only once this is set.
         */
        UserPrefsString mPref;
        /**
         * Zero means not loaded yet; bind calls initColors while either color is still zero.
         */
        int errorColor = 0;
        int successColor = 0;
        /**
         * Latest text seen by the watcher; validation reads this field rather than the EditText.
         */
        String text;


        public ViewHolder(View itemView, OnClickListener listener, OnValueChangeListener onValueChangeListener) {
            super(itemView);
            container = itemView.findViewById(R.id.user_pref_dummy_container);
            icon = itemView.findViewById(R.id.user_pref_dummy_icon);
            title = itemView.findViewById(R.id.user_pref_dummy_title);
            value = itemView.findViewById(R.id.user_pref_dummy_value);
            counter = itemView.findViewById(R.id.user_pref_dummy_counter);
            layout = itemView.findViewById(R.id.user_pref_dummy_layout);
            value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Fires on typing and also on bind's setText. Because bind assigns mPref
                    // first, binding a value within limits also reports that value to the listener
                    // and to CurrentUserManager.
                    text = charSequence.toString();
                    // Runs before validation, so the counter shows the new length even when the
                    // text is rejected.
                    setNewCounterValue(text.length());

                    if (mPref != null){
                        handleOnPossitiveClick(mPref);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // A null value-change listener leaves the field null, and validation then skips
            // reporting.
            if (listener != null) this.listener = listener;
            if (onValueChangeListener != null) this.onValueChangeListener = onValueChangeListener;
        }

        /**
         * Returns true only when the text passed both length checks and was reported. Empty text
         * returns false at once and leaves any earlier error on screen.
         */
        private boolean handleOnPossitiveClick(UserPrefsString pref){

            if(text.isEmpty()){
                return false;
            }

            layout.setErrorEnabled(true);

            // With a minimum of 10 and a maximum of 200, a 4-character text shows the minimum
            // error and a 205-character text shows the maximum error; neither is reported, while
            // exactly 10 or exactly 200 characters pass.
            if (text.length() < pref.getMinLength()){
                String currentText = Likerro.isInternational()
                    ? String.format(Locale.getDefault(), "Your text must to be less %d!", pref.getMinLength())
                    : String.format(Locale.getDefault(), "Текст должен быть не меньше %d!", pref.getMinLength())
                ;

                layout.setError(currentText);
                return false;
            }else if(text.length() > pref.getMaxLength()){
                String currentText = Likerro.isInternational()
                    ? String.format(Locale.getDefault(), "Your text must to be less %d!", pref.getMaxLength())
                    : String.format(Locale.getDefault(), "Текст должен быть не меньше %d!", pref.getMaxLength())
                ;

                layout.setError(currentText);
                return false;
            }else{
                // In bounds, the error is cleared before the text is reported.
                layout.setErrorEnabled(false);
                layout.setError(null);
            }

            // editing is passed as false; the position is the holder's current adapter position.
            if (onValueChangeListener != null){
                onValueChangeListener.onChange(getAdapterPosition(), pref.getId(), text, false);
            }

            // Also sends the text to the current user through updateCardExtension under the
            // preference id, whether or not a listener is set.
            CurrentUserManager.getInstance().get().updateCardExtension(pref.getId(), text);
            return true;
        }

        private void initColors(Context ctx) {
            successColor = ContextCompat.getColor(ctx, R.color.default_divider);
            errorColor = ContextCompat.getColor(ctx, R.color.color_accent);
        }

        /**
         * Writes "length / max" in the neutral color, for example "3 / 200" for "abc" with a
         * maximum of 200; a null text counts as 0. It stores max in the tag, which
         * setNewCounterValue reads.
         */
        private void setCounter(Context context, String text, int maxLength) {
            if (counter == null) return;

            String currentText = String.format(Locale.getDefault(), "%d / %d",(text != null ? text.length() : 0), maxLength);
            counter.setTag(maxLength);
            counter.setTextColor(ContextCompat.getColor(context, R.color.default_divider));
            counter.setText(currentText);
        }

        private void setNewCounterValue(int length) {
            if (counter != null){
                // Before the first setCounter there is no tag, so the counter is left as it is.
                if (counter.getTag() == null) return;

                int max = (int)counter.getTag();
                String newText = String.format(Locale.getDefault(), "%d / %d", length, max);
                // Over the limit the counter switches to errorColor, as with 205 of 200; at or
                // under the limit it uses successColor.
                counter.setTextColor(length > max ? errorColor : successColor);
                counter.setText(newText);
            }
        }

        public void bind(Context ctx, UserPrefsString pref, String currentValue, boolean isEditable) {
            if (pref != null) mPref = pref;

            if (pref.getTitle() != null && title != null) {
                title.setText(pref.getTitle());
            }

            if (errorColor == 0 || successColor == 0) initColors(ctx);

            // The tap-to-focus handler is attached only for changeable preferences; it puts the
            // cursor at the end of the text.
            if (pref.isCanChange()) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (value != null){
                            value.requestFocus();
                            value.setSelection(value.getText().length());
                        }
                    }
                });
            }

            // Sets up the Done key that the editor listener below handles.
            value.setImeOptions(EditorInfo.IME_ACTION_DONE);
            value.setRawInputType(InputType.TYPE_CLASS_TEXT);

            value.setText(currentValue != null ? currentValue : "");
            // The counter is rebuilt after setText, so its tag and maximum match this preference
            // and not one bound earlier to the same holder.
            setCounter(ctx, currentValue, pref.getMaxLength());

            value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Done hides the keyboard and drops focus; any other action returns false and
                    // gets default handling.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(value.getWindowToken(), 0);
                        value.clearFocus();
                        return true;
                    }

                    return false;
                }
            });

            int resId = PrefIconHelper.getIconByAlias(pref.getAlias());
            // A -1 from PrefIconHelper hides the icon view; a positive id is loaded into it.
            icon.setVisibility(resId < 0 ? View.GONE : View.VISIBLE);
            if (resId > 0) icon.setImageDrawable(ContextCompat.getDrawable(ctx, resId));

            // Preferences that cannot change are shown read-only.
            value.setEnabled(pref.isCanChange());
        }
    }
}
