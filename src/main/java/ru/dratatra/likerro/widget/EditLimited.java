/*
 * Wraps a text field with a counter of characters left and an indicator image. The attributes
 * supply the hint and the maximum length. The children are created in onFinishInflate, which runs
 * only after inflation from XML. A view built with the single-argument constructor therefore has
 * no children, no hint and a maximum of 0. As its own TextWatcher, the view updates the counter
 * after every edit. At 10 or fewer characters left, the counter turns red and the indicator
 * switches to level 1.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.dratatra.likerro.R;

public class EditLimited extends FrameLayout implements TextWatcher {

    private EditText mTextEditText;
    private TextView mLimitTextView;
    private ImageView mIndicatorImageView;

    /**
     * Used for the field's text and for the counter whenever more than 10 characters are left.
     */
    private int mDefaultColor;

    private String mHintText;
    /**
     * 0 when the attribute is absent; a length filter of 0 then rejects all input.
     */
    private int mMaxLength;

    public EditLimited(Context context) {
        super(context);
    }

    public EditLimited(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseStyleAttrs(context, attrs, 0, 0);
    }

    public EditLimited(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseStyleAttrs(context, attrs, defStyleAttr, 0);
    }

    public EditLimited(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditLimited, defStyle, defStyleRes);

        // Index 1 is the maximum length and index 0 the hint; these must match the order declared
        // for the EditLimited styleable.
        mMaxLength = typedArray.getInt(1, 0);
        mHintText = typedArray.getString(0);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children are inflated here, not in the constructors, so the getters and setters
        // below work only after inflation has finished.
        inflate(getContext(), R.layout.edit_limited, this);

        mLimitTextView = findViewById(R.id.limit);
        mDefaultColor = ContextCompat.getColor(mLimitTextView.getContext(), R.color.my_profile_edit_about_color);
        mTextEditText = findViewById(R.id.text);
        mTextEditText.setTextColor(mDefaultColor);
        mTextEditText.setHint(mHintText);
        mTextEditText.setHintTextColor(ContextCompat.getColor(mTextEditText.getContext(), R.color.gray));

        InputFilter[] textFilters = new InputFilter[1];
        // Setting a new array replaces any filters the field got from the inflated layout.
        textFilters[0] = new InputFilter.LengthFilter(mMaxLength);
        mTextEditText.setFilters(textFilters);

        mTextEditText.addTextChangedListener(this);

        mIndicatorImageView = findViewById(R.id.indicator);

        // Fills the counter before any typing; with a maximum of 150 it shows 150 left.
        updateLimitText();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateLimitText(s);
    }

    private void updateLimitText(Editable s) {
        // The null case is the initial call, which reads the length straight from the field.
        int currentLength = s == null ? mTextEditText.length() : s.length();
        int leftLength = mMaxLength - currentLength;

        // leftLength chooses the plural form and is also the number shown; for example, 150 minus
        // 142 gives 8.
        mLimitTextView.setText(getResources().getQuantityString(R.plurals.edit_limit, leftLength, leftLength));

        // For a maximum of 150, typing 140 characters leaves 10, which is red and level 1; typing
        // 139 leaves 11, which uses the default colour and level 0.
        if (leftLength <= 10) {
            mLimitTextView.setTextColor(ContextCompat.getColor(mLimitTextView.getContext(), R.color.sm_red));

            // The image level lets a level-aware indicator drawable change its look.
            mIndicatorImageView.setImageLevel(1);
        }
        else {
            mLimitTextView.setTextColor(mDefaultColor);

            mIndicatorImageView.setImageLevel(0);
        }
    }

    private void updateLimitText() {
        updateLimitText(null);
    }

    public String getText() {
        return mTextEditText.getText().toString();
    }

    public void setText(String text) {
        // Setting text goes through the length filter, so longer text is cut to the maximum, and
        // afterTextChanged refreshes the counter.
        mTextEditText.setText(text);
    }

    public void setSelection(int index) {
        // Places the cursor after the last character of the current text.
        mTextEditText.setSelection(getText().length());
    }
}
