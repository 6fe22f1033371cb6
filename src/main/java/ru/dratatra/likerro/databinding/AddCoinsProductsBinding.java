/*
 * Binds the coin-product layout: a LinearLayout root with four numbered sets of container, title,
 * subtitle and price views. inflate builds the view tree and passes it to bind, which looks up all
 * sixteen child views by ID and throws on the first missing one, so a binding that is returned
 * holds no null fields. Callers then reach the views through the public fields and the root
 * through getRoot.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;

/**
 * ViewBinding for {@code R.layout.add_coins_products}.
 */
public final class AddCoinsProductsBinding implements ViewBinding {

    /**
     * Taken from the view given to bind and cast to LinearLayout there; getRoot hands back this
     * same view.
     */
    @NonNull
    private final LinearLayout rootView;

    /** Контейнер товара 1 */
    @NonNull
    public final LinearLayout addCoinsContainer1;

    /** Контейнер товара 2 */
    @NonNull
    public final LinearLayout addCoinsContainer2;

    /** Контейнер товара 3 */
    @NonNull
    public final LinearLayout addCoinsContainer3;

    /** Контейнер товара 4 */
    @NonNull
    public final LinearLayout addCoinsContainer4;

    /** Цена товара 1 */
    @NonNull
    public final TextView price1;

    /** Цена товара 2 */
    @NonNull
    public final TextView price2;

    /** Цена товара 3 */
    @NonNull
    public final TextView price3;

    /** Цена товара 4 */
    @NonNull
    public final TextView price4;

    /** Подзаголовок товара 1 */
    @NonNull
    public final TextView subtitle1;

    /** Подзаголовок товара 2 */
    @NonNull
    public final TextView subtitle2;

    /** Подзаголовок товара 3 */
    @NonNull
    public final TextView subtitle3;

    /** Подзаголовок товара 4 */
    @NonNull
    public final TextView subtitle4;

    /** Название товара 1 */
    @NonNull
    public final TextView title1;

    /** Название товара 2 */
    @NonNull
    public final TextView title2;

    /** Название товара 3 */
    @NonNull
    public final TextView title3;

    /** Название товара 4 */
    @NonNull
    public final TextView title4;

    /**
     * Reached only from bind, after every lookup has succeeded, so none of the seventeen arguments
     * is null.
     */
    private AddCoinsProductsBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout addCoinsContainer1,
            @NonNull LinearLayout addCoinsContainer2,
            @NonNull LinearLayout addCoinsContainer3,
            @NonNull LinearLayout addCoinsContainer4,
            @NonNull TextView price1,
            @NonNull TextView price2,
            @NonNull TextView price3,
            @NonNull TextView price4,
            @NonNull TextView subtitle1,
            @NonNull TextView subtitle2,
            @NonNull TextView subtitle3,
            @NonNull TextView subtitle4,
            @NonNull TextView title1,
            @NonNull TextView title2,
            @NonNull TextView title3,
            @NonNull TextView title4) {
        this.rootView = rootView;
        this.addCoinsContainer1 = addCoinsContainer1;
        this.addCoinsContainer2 = addCoinsContainer2;
        this.addCoinsContainer3 = addCoinsContainer3;
        this.addCoinsContainer4 = addCoinsContainer4;
        this.price1 = price1;
        this.price2 = price2;
        this.price3 = price3;
        this.price4 = price4;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.subtitle3 = subtitle3;
        this.subtitle4 = subtitle4;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCoinsProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root gets no layout params from a container, and placing
        // it in one is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCoinsProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false makes the inflater build the root's layout params from
        // parent without adding it; the add, when wanted, happens below.
        View root = inflater.inflate(R.layout.add_coins_products, parent, false);
        // parent may be null only while attachToParent is false; with true, addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCoinsProductsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break leaves the block this still holds the ID of the
        // view that was not found.
        int id;
        // Every failed lookup breaks out of this labeled block to the single error path after it;
        // completing all lookups returns from inside, so the code after the block runs only on
        // failure.
        missingId: {
            id = R.id.add_coins_container_1;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // the ID; its generic result takes the type of the variable, so a view of another
            // class under this ID throws ClassCastException here rather than breaking.
            LinearLayout addCoinsContainer1 = ViewBindings.findChildViewById(rootView, R.id.add_coins_container_1);
            if (addCoinsContainer1 == null) {
                break missingId;
            }

            id = R.id.add_coins_container_2;
            LinearLayout addCoinsContainer2 = ViewBindings.findChildViewById(rootView, R.id.add_coins_container_2);
            if (addCoinsContainer2 == null) {
                break missingId;
            }

            id = R.id.add_coins_container_3;
            LinearLayout addCoinsContainer3 = ViewBindings.findChildViewById(rootView, R.id.add_coins_container_3);
            if (addCoinsContainer3 == null) {
                break missingId;
            }

            id = R.id.add_coins_container_4;
            LinearLayout addCoinsContainer4 = ViewBindings.findChildViewById(rootView, R.id.add_coins_container_4);
            if (addCoinsContainer4 == null) {
                break missingId;
            }

            // Lookups run in a fixed order, containers, then prices, subtitles and titles, and
            // stop at the first miss: if price_1 and title_2 are both absent, only price_1 is
            // reported.
            id = R.id.price_1;
            TextView price1 = ViewBindings.findChildViewById(rootView, R.id.price_1);
            if (price1 == null) {
                break missingId;
            }

            id = R.id.price_2;
            TextView price2 = ViewBindings.findChildViewById(rootView, R.id.price_2);
            if (price2 == null) {
                break missingId;
            }

            id = R.id.price_3;
            TextView price3 = ViewBindings.findChildViewById(rootView, R.id.price_3);
            if (price3 == null) {
                break missingId;
            }

            id = R.id.price_4;
            TextView price4 = ViewBindings.findChildViewById(rootView, R.id.price_4);
            if (price4 == null) {
                break missingId;
            }

            id = R.id.subtitle_1;
            TextView subtitle1 = ViewBindings.findChildViewById(rootView, R.id.subtitle_1);
            if (subtitle1 == null) {
                break missingId;
            }

            id = R.id.subtitle_2;
            TextView subtitle2 = ViewBindings.findChildViewById(rootView, R.id.subtitle_2);
            if (subtitle2 == null) {
                break missingId;
            }

            id = R.id.subtitle_3;
            TextView subtitle3 = ViewBindings.findChildViewById(rootView, R.id.subtitle_3);
            if (subtitle3 == null) {
                break missingId;
            }

            id = R.id.subtitle_4;
            TextView subtitle4 = ViewBindings.findChildViewById(rootView, R.id.subtitle_4);
            if (subtitle4 == null) {
                break missingId;
            }

            id = R.id.title_1;
            TextView title1 = ViewBindings.findChildViewById(rootView, R.id.title_1);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title_2;
            TextView title2 = ViewBindings.findChildViewById(rootView, R.id.title_2);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title_3;
            TextView title3 = ViewBindings.findChildViewById(rootView, R.id.title_3);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.title_4;
            TextView title4 = ViewBindings.findChildViewById(rootView, R.id.title_4);
            if (title4 == null) {
                break missingId;
            }

            // The root is cast only now, after all sixteen searches, so a root that is not a
            // LinearLayout passes the lookups and then throws ClassCastException.
            return new AddCoinsProductsBinding((LinearLayout) rootView, addCoinsContainer1, addCoinsContainer2,
                    addCoinsContainer3, addCoinsContainer4, price1, price2, price3, price4, subtitle1, subtitle2,
                    subtitle3, subtitle4, title1, title2, title3, title4);
        }
        // getResourceName turns the integer ID into its full package:type/entry name, so a missing
        // subtitle_3 appears under its resource name instead of a number.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // A NullPointerException with that name reports the layout that lacks a required view,
        // keeping the @NonNull promise of every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
