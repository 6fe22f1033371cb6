/*
 * Shows a two-option gender selector. After XML inflation it inflates its own layout and keeps the
 * current choice, which starts as EMPTY, mirrored as the selected state of two text views. A click
 * on either view goes through setCurrentGender, which updates both views and then notifies the
 * listener. setCurrentGender needs onFinishInflate to have run first, because updateView uses the
 * views found there.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dratatra.likerro.R;

public class GenderChoicerView extends FrameLayout {

    public interface Listener {
        void onChoice(Gender gender);
    }

    private Listener mListener = null;

    /**
     * This constructor reads no attributes.
     */
    public GenderChoicerView (Context context) {
        super(context);
    }

    public GenderChoicerView (Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttrSet(attrs);
    }

    public GenderChoicerView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttrSet(attrs);
    }

    public GenderChoicerView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttrSet(attrs);
    }

    public enum Gender {
        EMPTY,
        MALE,
        FEMALE,
    }

    private void applyAttrSet(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GenderChoicerView, 0, 0);

        a.getInt(0, 0);
    }

    private TextView maleView, femaleView;

    private Gender mCurrentGender;
    public Gender getCurrentGender() { return mCurrentGender; }
    /**
     * The listener is notified on every call, including programmatic ones and calls that repeat
     * the current value.
     */
    public void setCurrentGender(Gender gender) {
        mCurrentGender = gender;
        updateView();
        if (mListener != null)
            mListener.onChoice(gender);
    }

    public void setChoiceListener(Listener listener) { mListener = listener; }

    public boolean isEmpty() { return getCurrentGender() == Gender.EMPTY; }
    public boolean isMale() { return getCurrentGender() == Gender.MALE; }
    public boolean isFemale() { return getCurrentGender() == Gender.FEMALE; }

    private void updateView() {
        // A null gender makes this switch throw a NullPointerException.
        switch (getCurrentGender()) {
            case EMPTY:
                maleView.setSelected(false);
                femaleView.setSelected(false);
                break;
            case MALE:
                maleView.setSelected(true);
                femaleView.setSelected(false);
                break;
            case FEMALE:
                maleView.setSelected(false);
                femaleView.setSelected(true);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The gender_choice layout is inflated into this frame, and that must happen before the
        // findViewById calls can find its children.
        inflate(getContext(), R.layout.gender_choice, this);

        maleView = (TextView)findViewById(R.id.gender_male);
        femaleView = (TextView)findViewById(R.id.gender_female);

        // The field is set directly rather than through setCurrentGender, so the listener gets no
        // callback for the initial empty state.
        mCurrentGender = Gender.EMPTY;

        // A tap selects that option. There is no path back to EMPTY except a programmatic
        // setCurrentGender call.
        maleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentGender(Gender.MALE);
            }
        });

        femaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentGender(Gender.FEMALE);
            }
        });
    }
}
