/*
 * Group of gifts parsed from a JSON object: a gift list, the purchasable gift packs, a remaining
 * count, a reset time and a coin price. Packs come from a product_id object whose keys are pack
 * sizes and whose values are store product ids. The group is marked expensive when any such id
 * contains "expensive". The Parcel write and read methods must keep the same field order.
 */
package ru.dratatra.likerro.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class GiftGroup implements Parcelable {
    public GiftList gifts = new GiftList();
    public ProductListGiftPack products = new ProductListGiftPack();
    public int restCount;
    private long mResetTime;
    public int coinsPrice;
    public boolean isExpensive;

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public void setResetTimeInMs(long resetTimeInMs) {
        mResetTime = resetTimeInMs;
    }

    public long getResetTimeInMs() {
        return mResetTime;
    }

    public GiftGroup(JsonObject data) {
        restCount = data.has("rest_count") ? data.get("rest_count").getAsInt() : 0;
        // reset_time arrives in seconds and is stored in milliseconds, so 90 becomes 90000; each
        // missing numeric key falls back to 0.
        mResetTime = data.has("reset_time") ? data.get("reset_time").getAsLong() * 1000 : 0;
        coinsPrice = data.has("coins_price") ? data.get("coins_price").getAsInt() : 0;

        JsonObject productList = data.has("product_id") && data.get("product_id").isJsonObject() ?
                data.getAsJsonObject("product_id") : null;

        boolean isExpensive = false;

        if (productList != null) {
            for (Map.Entry<String, JsonElement> productJson : productList.entrySet()) {
                String productId = productJson.getValue().getAsString();

                // The key is the pack size, so an entry "5": "some_pack" adds a pack of 5; a key
                // that is not an integer makes parseInt throw NumberFormatException.
                products.add(new ProductGiftPack(productId, Integer.parseInt(productJson.getKey())));
                if (productId.contains("expensive"))
                    isExpensive = true;
            }
        }

        this.isExpensive = isExpensive;

        if(data.has("gifts")) {
            gifts.setData(data.get("gifts").getAsJsonArray());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.restCount);
        dest.writeList(this.gifts);
        // The size is written as a marker so that an empty product list is skipped entirely, and
        // the reader depends on it.
        dest.writeInt(this.products.size());
        if (this.products.size() > 0)
            dest.writeParcelable(this.products, 0);
        dest.writeByte(isExpensive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mResetTime);
        dest.writeInt(this.coinsPrice);

    }

    protected GiftGroup(Parcel in) {
        this.restCount = in.readInt();
        this.gifts = new GiftList();
        in.readList(this.gifts, GiftList.class.getClassLoader());
        // When the marker is 0 the field keeps the empty list from its initializer, which runs
        // before this constructor body.
        if (in.readInt() > 0)
            this.products = in.readParcelable(ProductListGiftPack.class.getClassLoader());
        this.isExpensive = in.readByte() != 0;
        this.mResetTime = in.readLong();
        this.coinsPrice = in.readInt();
    }

    public static final Creator<GiftGroup> CREATOR = new Creator<GiftGroup>() {
        @Override
        public GiftGroup createFromParcel(Parcel source) {
            return new GiftGroup(source);
        }

        @Override
        public GiftGroup[] newArray(int size) {
            return new GiftGroup[size];
        }
    };
}
