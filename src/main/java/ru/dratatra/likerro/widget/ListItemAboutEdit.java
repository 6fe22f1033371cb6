/*
 * A list row that shows a title, a text and an icon taken from XML attributes. The values are
 * stored in fields and pushed into child views found by id once inflation finishes. Setters always
 * update the field but touch a view only if it already exists, so values set earlier are applied
 * in onFinishInflate.
 */
package ru.dratatra.likerro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.dratatra.likerro.R;

public class ListItemAboutEdit extends LinearLayout {

    private String mItemTitle;
    private String mItemText;
    private Drawable mItemIconDrawable;

    private TextView mTitleTextView;
    private TextView mTextTextView;
    private ImageView mIconImageView;

    /**
     * Without attributes, title, text and icon all start as null.
     */
    public ListItemAboutEdit(Context context) {
        super(context);
    }

    public ListItemAboutEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseStyleAttrs(context, attrs, 0, 0);
    }

    public ListItemAboutEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseStyleAttrs(context, attrs, defStyle, 0);
    }

    public ListItemAboutEdit(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItemAboutEdit, defStyleAttr, defStyleRes);

        // The indices follow the order of the styleable array: 2 is the title, 1 the text and 0
        // the icon.
        mItemTitle = a.getString(2);
        mItemText = a.getString(1);
        mItemIconDrawable = a.getDrawable(0);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain views with the ids title, text and icon; otherwise findViewById
        // returns null and these calls throw.
        mTitleTextView = (TextView)findViewById(R.id.title);
        mTitleTextView.setText(mItemTitle);

        mTextTextView = (TextView)findViewById(R.id.text);
        mTextTextView.setText(mItemText);

        mIconImageView = (ImageView)findViewById(R.id.icon);
        mIconImageView.setImageDrawable(mItemIconDrawable);
    }

    public String getItemTitle() { return mItemTitle; }

    public void setItemTitle(String itemTitle) {
        this.mItemTitle = itemTitle;
        if (mTitleTextView != null) mTitleTextView.setText(itemTitle);
    }

    public String getItemText() { return mItemText; }

    public void setItemText(String itemText) {
        this.mItemText = itemText;
        if (mTextTextView != null) mTextTextView.setText(itemText);
    }

    public Drawable getItemIcon() { return mItemIconDrawable; }

    public void setItemIcon(Drawable itemIcon) {
        this.mItemIconDrawable = itemIcon;
        if (mIconImageView != null) mIconImageView.setImageDrawable(mItemIconDrawable);
    }

    public void setItemIcon(int itemIcon) {
        // The resource id is resolved through the view's resources and the call goes to the
        // Drawable overload.
        setItemIcon(getResources().getDrawable(itemIcon));
    }
}
