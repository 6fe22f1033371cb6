/*
 * Base class for a purchasable item, filled from two sources. setFsData supplies id, title and
 * group from a backend JSON object. setSkuData supplies price and currency from a billing
 * Subscription. The fields travel between components as a Parcelable: the Parcel constructor reads
 * them in the same order that writeToParcel writes them, so the two must change together.
 * Subclasses add their own CREATOR and may preset the group.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbelio.pojo.Subscription;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.utils.Billing;

public abstract class Product implements Parcelable {

    public static final String FIELD_SKU_ID = "productId";
    public static final String FIELD_SKU_PRICE_MICROS = "price_amount_micros";
    public static final String FIELD_SKU_CURRENCY_CODE = "price_currency_code";
    public static final String FIELD_FS_ID = "product_id";
    public static final String FIELD_FS_TITLE = "title";
    public static final String FIELD_FS_GROUP = "group";

    /**
     * Empty and zero defaults mean a product never given backend or billing data reports an empty
     * id and a zero price instead of null.
     */
    private String id = "";
    private String title = "";
    private String group = "";
    private long priceMicros = 0;
    private int price = 0;
    private String currencyCode = "";

    
    public Product() {
    }


    /**
     * Read order must match writeToParcel exactly: id, title, group, priceMicros, price,
     * currencyCode.
     */
    protected Product(Parcel in) {
        id = in.readString();
        title = in.readString();
        group = in.readString();
        priceMicros = in.readLong();
        price = in.readInt();
        currencyCode = in.readString();
    }

    /**
     * Only keys that are present overwrite the defaults, so a partial object leaves the other
     * fields as they were.
     */
    public void setFsData(JsonObject productData) {
        if (productData.has(FIELD_FS_ID))
            id = productData.get(FIELD_FS_ID).getAsString();

        if (productData.has(FIELD_FS_TITLE))
            title = productData.get(FIELD_FS_TITLE).getAsString();

        if (productData.has(FIELD_FS_GROUP))
            group = productData.get(FIELD_FS_GROUP).getAsString();
    }

    /**
     * Any product that is not a Subscription is ignored, leaving the price and currency unchanged.
     */
    public void setSkuData(com.galbelio.pojo.Product skuDetails) {
        if(skuDetails instanceof Subscription) {
            Subscription subscription = (Subscription)skuDetails;
            priceMicros = subscription.getPreferredOffer().getPriceAmountMicros();
            // Whole units are rounded from micros. For example, 149990000 micros becomes 149.99
            // and rounds to 150.
            price = Math.round(subscription.getPreferredOffer().getPriceAmountMicros() / 1000000F);
            currencyCode = subscription.getPreferredOffer().getCurrency();
        }
    }

    protected void setGroup(String group) {
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup() {
        return group;
    }

    public String getCurrencyCode() {
        // Returns the stored code after mapping it through Billing.getCurrencyShort;
        // getCurrencyCodeRaw returns it unmapped.
        return Billing.getCurrencyShort(currencyCode);
    }

    public String getCurrencyCodeRaw() {
        return currencyCode;
    }

    public int getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    /**
     * Sets only priceMicros; price is not recomputed from it.
     */
    public void setMicros(long micros) {
        priceMicros = micros;
    }

    public String getPriceString() {
        // Built from the rounded whole price and the short code, for example "150 " followed by
        // the short code.
        return getPrice() + " " + getCurrencyCode();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(group);
        dest.writeLong(priceMicros);
        dest.writeInt(price);
        dest.writeString(currencyCode);
    }
}
