/*
 * Binds the offer variant of the coin-product layout: a LinearLayout root with four numbered sets
 * of container, title, subtitle and price views under add_coins_offer_x IDs. Either inflate
 * overload creates the tree and calls bind, which resolves all sixteen children in a fixed order
 * and throws on the first absent one. A returned binding therefore carries sixteen non-null views
 * plus the root, and getRoot exposes that root.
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
 * ViewBinding for {@code R.layout.add_coins_products_offer_x}.
 */
public final class AddCoinsProductsOfferXBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to LinearLayout there; kept so getRoot can return it.
     */
    @NonNull
    private final LinearLayout rootView;

    /** Контейнер товара 1 */
    @NonNull
    public final LinearLayout addCoinsOfferXContainer1;

    /** Контейнер товара 2 */
    @NonNull
    public final LinearLayout addCoinsOfferXContainer2;

    /** Контейнер товара 3 */
    @NonNull
    public final LinearLayout addCoinsOfferXContainer3;

    /** Контейнер товара 4 */
    @NonNull
    public final LinearLayout addCoinsOfferXContainer4;

    /** Цена товара 1 */
    @NonNull
    public final TextView addCoinsOfferXPrice1;

    /** Цена товара 2 */
    @NonNull
    public final TextView addCoinsOfferXPrice2;

    /** Цена товара 3 */
    @NonNull
    public final TextView addCoinsOfferXPrice3;

    /** Цена товара 4 */
    @NonNull
    public final TextView addCoinsOfferXPrice4;

    /** Подзаголовок товара 1 */
    @NonNull
    public final TextView addCoinsOfferXSubtitle1;

    /** Подзаголовок товара 2 */
    @NonNull
    public final TextView addCoinsOfferXSubtitle2;

    /** Подзаголовок товара 3 */
    @NonNull
    public final TextView addCoinsOfferXSubtitle3;

    /** Подзаголовок товара 4 */
    @NonNull
    public final TextView addCoinsOfferXSubtitle4;

    /** Название товара 1 */
    @NonNull
    public final TextView addCoinsOfferXTitle1;

    /** Название товара 2 */
    @NonNull
    public final TextView addCoinsOfferXTitle2;

    /** Название товара 3 */
    @NonNull
    public final TextView addCoinsOfferXTitle3;

    /** Название товара 4 */
    @NonNull
    public final TextView addCoinsOfferXTitle4;

    /**
     * Private, and called only by bind once every lookup has returned a view, so all seventeen
     * arguments are non-null; it stores them without further checks.
     */
    private AddCoinsProductsOfferXBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout addCoinsOfferXContainer1,
            @NonNull LinearLayout addCoinsOfferXContainer2,
            @NonNull LinearLayout addCoinsOfferXContainer3,
            @NonNull LinearLayout addCoinsOfferXContainer4,
            @NonNull TextView addCoinsOfferXPrice1,
            @NonNull TextView addCoinsOfferXPrice2,
            @NonNull TextView addCoinsOfferXPrice3,
            @NonNull TextView addCoinsOfferXPrice4,
            @NonNull TextView addCoinsOfferXSubtitle1,
            @NonNull TextView addCoinsOfferXSubtitle2,
            @NonNull TextView addCoinsOfferXSubtitle3,
            @NonNull TextView addCoinsOfferXSubtitle4,
            @NonNull TextView addCoinsOfferXTitle1,
            @NonNull TextView addCoinsOfferXTitle2,
            @NonNull TextView addCoinsOfferXTitle3,
            @NonNull TextView addCoinsOfferXTitle4) {
        this.rootView = rootView;
        this.addCoinsOfferXContainer1 = addCoinsOfferXContainer1;
        this.addCoinsOfferXContainer2 = addCoinsOfferXContainer2;
        this.addCoinsOfferXContainer3 = addCoinsOfferXContainer3;
        this.addCoinsOfferXContainer4 = addCoinsOfferXContainer4;
        this.addCoinsOfferXPrice1 = addCoinsOfferXPrice1;
        this.addCoinsOfferXPrice2 = addCoinsOfferXPrice2;
        this.addCoinsOfferXPrice3 = addCoinsOfferXPrice3;
        this.addCoinsOfferXPrice4 = addCoinsOfferXPrice4;
        this.addCoinsOfferXSubtitle1 = addCoinsOfferXSubtitle1;
        this.addCoinsOfferXSubtitle2 = addCoinsOfferXSubtitle2;
        this.addCoinsOfferXSubtitle3 = addCoinsOfferXSubtitle3;
        this.addCoinsOfferXSubtitle4 = addCoinsOfferXSubtitle4;
        this.addCoinsOfferXTitle1 = addCoinsOfferXTitle1;
        this.addCoinsOfferXTitle2 = addCoinsOfferXTitle2;
        this.addCoinsOfferXTitle3 = addCoinsOfferXTitle3;
        this.addCoinsOfferXTitle4 = addCoinsOfferXTitle4;
    }

    /**
     * Returns the LinearLayout given to bind, which after inflate is the freshly inflated layout
     * root, not the parent.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCoinsProductsOfferXBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent: the root is neither attached nor
        // given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddCoinsProductsOfferXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the inflater returns the
        // layout's own root, which bind expects, while still using parent to build its layout
        // params.
        View root = inflater.inflate(R.layout.add_coins_products_offer_x, parent, false);
        // When true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCoinsProductsOfferXBinding bind(@NonNull View rootView) {
        // Updated before each search; on a break it names the view that failed, and the error path
        // below uses it.
        int id;
        // All sixteen searches live in this labeled block; any miss breaks to the error path after
        // it, while full success returns from inside, so nothing after the block runs on success.
        missingId: {
            id = R.id.add_coins_offer_x_container_1;
            // Returns null when no view under rootView carries this ID; the result is typed by the
            // assignment, so a view of a different class with the ID throws ClassCastException
            // instead of taking the null path.
            LinearLayout addCoinsOfferXContainer1 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_container_1);
            if (addCoinsOfferXContainer1 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_container_2;
            LinearLayout addCoinsOfferXContainer2 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_container_2);
            if (addCoinsOfferXContainer2 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_container_3;
            LinearLayout addCoinsOfferXContainer3 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_container_3);
            if (addCoinsOfferXContainer3 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_container_4;
            LinearLayout addCoinsOfferXContainer4 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_container_4);
            if (addCoinsOfferXContainer4 == null) {
                break missingId;
            }

            // Prices are searched only after all four containers are found, so if the second
            // container and the first price are both missing the exception names the container.
            id = R.id.add_coins_offer_x_price_1;
            TextView addCoinsOfferXPrice1 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_price_1);
            if (addCoinsOfferXPrice1 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_price_2;
            TextView addCoinsOfferXPrice2 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_price_2);
            if (addCoinsOfferXPrice2 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_price_3;
            TextView addCoinsOfferXPrice3 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_price_3);
            if (addCoinsOfferXPrice3 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_price_4;
            TextView addCoinsOfferXPrice4 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_price_4);
            if (addCoinsOfferXPrice4 == null) {
                break missingId;
            }

            // Subtitles follow the prices; each step overwrites id before searching, so the
            // reported ID is always the one just tried.
            id = R.id.add_coins_offer_x_subtitle_1;
            TextView addCoinsOfferXSubtitle1 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_subtitle_1);
            if (addCoinsOfferXSubtitle1 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_subtitle_2;
            TextView addCoinsOfferXSubtitle2 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_subtitle_2);
            if (addCoinsOfferXSubtitle2 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_subtitle_3;
            TextView addCoinsOfferXSubtitle3 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_subtitle_3);
            if (addCoinsOfferXSubtitle3 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_subtitle_4;
            TextView addCoinsOfferXSubtitle4 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_subtitle_4);
            if (addCoinsOfferXSubtitle4 == null) {
                break missingId;
            }

            // Titles come last in the order; a layout that has every container, price and subtitle
            // but no titles reports add_coins_offer_x_title_1.
            id = R.id.add_coins_offer_x_title_1;
            TextView addCoinsOfferXTitle1 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_title_1);
            if (addCoinsOfferXTitle1 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_title_2;
            TextView addCoinsOfferXTitle2 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_title_2);
            if (addCoinsOfferXTitle2 == null) {
                break missingId;
            }

            id = R.id.add_coins_offer_x_title_3;
            TextView addCoinsOfferXTitle3 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_title_3);
            if (addCoinsOfferXTitle3 == null) {
                break missingId;
            }

            // The final check: a layout lacking only add_coins_offer_x_title_4 passes fifteen
            // lookups and still throws, as no view is optional.
            id = R.id.add_coins_offer_x_title_4;
            TextView addCoinsOfferXTitle4 = ViewBindings.findChildViewById(rootView, R.id.add_coins_offer_x_title_4);
            if (addCoinsOfferXTitle4 == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, after the searches, so a root of another
            // class throws ClassCastException at this point rather than reporting a missing ID.
            return new AddCoinsProductsOfferXBinding((LinearLayout) rootView, addCoinsOfferXContainer1,
                    addCoinsOfferXContainer2, addCoinsOfferXContainer3, addCoinsOfferXContainer4,
                    addCoinsOfferXPrice1, addCoinsOfferXPrice2, addCoinsOfferXPrice3, addCoinsOfferXPrice4,
                    addCoinsOfferXSubtitle1, addCoinsOfferXSubtitle2, addCoinsOfferXSubtitle3, addCoinsOfferXSubtitle4,
                    addCoinsOfferXTitle1, addCoinsOfferXTitle2, addCoinsOfferXTitle3, addCoinsOfferXTitle4);
        }
        // Reached only through a break; getResourceName converts the integer in id into its
        // package:type/entry name, so the message shows which resource is absent.
        String missingResourceName = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with that name; a NullPointerException is thrown rather
        // than returning a partial binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
