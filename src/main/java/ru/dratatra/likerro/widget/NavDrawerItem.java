/*
 * Builds a navigation-drawer row from an inflated layout that holds an icon, a bold title and a
 * notifications counter. The constructors first read the icon, title, two colors and counter text
 * from XML attributes into fields. They then inflate the layout and push those values into the
 * child views, so the attribute read must come first. After that, setChecked switches the row
 * between its checked and default looks, and update shows or hides the counter.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import ru.dratatra.likerro.R;

public class NavDrawerItem extends FrameLayout {

    private ImageView    mIconImageView;
    private TextView     mTitleTextView;
    private TextView     mNotificationsTextView;

    private Drawable     mIconDrawable;
    private String       mTitleText;
    private int          mColor;
    private int          mDefaultColor;
    private String       mNotificationsText;

    public NavDrawerItem(Context context) {
        this(context, null);
    }

    public NavDrawerItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavDrawerItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseStyleAttrs(context, attrs, defStyleAttr, 0);
        init(context);
    }

    public void setChecked(boolean checked) {
        updateViews(checked);
    }

    /**
     * A positive count shows the counter as a plus sign and the number, for example 3 gives "+3".
     * Zero or a negative count hides the counter with GONE, so it takes no space.
     */
    public void update(int notificationsCount) {
        if (notificationsCount > 0) {
            mNotificationsTextView.setVisibility(View.VISIBLE);
            mNotificationsTextView.setText(String.format(Locale.getDefault(), "+%d", notificationsCount));
        } else {
            mNotificationsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The selected state lets a state-list icon drawable change its image, while alpha and title
     * color mark the row as checked or not.
     */
    private void updateViews(boolean activated) {
        mIconImageView.setSelected(activated);
        mIconImageView.setAlpha(activated ? 1f : 0.5f);
        mTitleTextView.setTextColor(activated ? mColor : mDefaultColor);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.NavDrawerItem, defStyleAttr, defStyleRes);

        // Indices are positions inside R.styleable.NavDrawerItem. Both colors fall back to the
        // accent color when unset, so without attributes the checked and unchecked titles look the
        // same.
        mIconDrawable          = styledAttrs.getDrawable(2);
        mTitleText             = styledAttrs.getString(4);
        mColor                 = styledAttrs.getColor(0, ContextCompat.getColor(getContext(), R.color.color_accent));
        mDefaultColor          = styledAttrs.getColor(1, ContextCompat.getColor(getContext(), R.color.color_accent));
        mNotificationsText     = styledAttrs.getString(3);


        styledAttrs.recycle();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.nav_drawer_item, this, true);

        mIconImageView          = (ImageView) findViewById(R.id.icon);
        // The icon starts half transparent and the title uses the default color, matching the
        // unchecked state until setChecked is called.
        mIconImageView.setAlpha(0.5f);
        mTitleTextView          = (TextView) findViewById(R.id.title);
        mTitleTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        mNotificationsTextView  = (TextView) findViewById(R.id.notifications);

        mIconImageView.setImageDrawable(mIconDrawable);
        mTitleTextView.setText(mTitleText);
        mTitleTextView.setTextColor(mDefaultColor);
        mNotificationsTextView.setText(mNotificationsText);
    }

}
