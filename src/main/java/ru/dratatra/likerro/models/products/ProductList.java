/*
 * Generic ordered collection of products indexed by id. The list keeps the order, and productsMap
 * maps each id to its index in the list. Every mutator keeps the invariant that
 * productsMap.get(p.getId()) equals the index of p. The usual flow is parseFsData, which creates
 * products through the subclass's createProduct and keeps those in the allowed groups, followed by
 * parseSkuDetails, which adds billing prices by id. The list is Parcelable, writing the groups,
 * the map, the size and then the element class and elements.
 */
package ru.dratatra.likerro.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ProductList<T extends Product> implements Iterable<T>, Parcelable {

    /**
     * Maps each id to its index in products; add, sort and remove must keep the two in step.
     */
    private HashMap<String, Integer> productsMap = new HashMap<>();
    private ArrayList<T> products = new ArrayList<>();
    /**
     * Allowed group names used by parseFsData. It is null after the no-argument constructor, and
     * iterating it then throws.
     */
    private String[] groups;


    public ProductList() {
    }

    protected ProductList(Parcel in) {
        groups = in.createStringArray();
        productsMap = (HashMap<String, Integer>) in.readSerializable();

        int size = in.readInt();
        // A size of zero means no element class follows in the parcel, matching the early return
        // in writeToParcel.
        if(size == 0) {
            products = new ArrayList<>();
        }
        else {
            // The class of the first element supplies the class loader for every element in the
            // list.
            Class productClass = (Class)in.readSerializable();
            products = new ArrayList<>(size);
            in.readList(products, productClass.getClassLoader());
        }
    }

    public ProductList(String... productsGroups) {
        super();
        groups = productsGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(groups);
        dest.writeSerializable(productsMap);

        int size = products.size();
        dest.writeInt(size);
        if(size == 0)
            return;

        // Only the first element's class is recorded, so the reader uses that class's loader for
        // all of them.
        dest.writeSerializable(products.get(0).getClass());
        dest.writeList(products);
    }

    public abstract T createProduct();

    /**
     * Backend items that are not objects are skipped. Each object becomes a product through
     * createProduct and is added when its group matches one of the allowed groups.
     */
    public void parseFsData(JsonArray prodsJsonArray) {
        for (JsonElement prodJsonElement : prodsJsonArray) {
            if (prodJsonElement.isJsonObject()) {
                JsonObject prodJson = prodJsonElement.getAsJsonObject();
                T product = createProduct();
                product.setFsData(prodJson);
                for(String availableGroup : groups) {
                    if (availableGroup.equals(product.getGroup())) {
                        // If the same group is listed twice, add runs twice, but the second call
                        // replaces the first by id, so no duplicate appears.
                        add(product);
                    }
                }
            }
        }
    }

    /**
     * Matches billing entries to existing products by id; ids that are not in the list are
     * skipped.
     */
    public void parseSkuDetails(List<Subscription> skuDetailsList) {
        JsonParser jsonParser = new JsonParser();

        T product;
        for (com.galbelio.pojo.Product skuDetails : skuDetailsList) {
            product = getById(skuDetails.getId());
            if (product != null)
                product.setSkuData(skuDetails);
        }
    }

    /**
     * Ids come from a HashMap key set, so their order is unspecified and need not match the list
     * order.
     */
    public List<String> getSkuList() {
        Set<String> keys = productsMap.keySet();
        return new ArrayList<>(keys);
    }

    /**
     * Adding a product with an existing id replaces it in place and keeps its position, so the map
     * stays valid without any shift.
     */
    public void add(T product) {
        if (productsMap.containsKey(product.getId())) {
            int index = productsMap.get(product.getId());
            products.set(index, product);
        } else {
            products.add(product);
            productsMap.put(product.getId(), products.size() - 1);
        }
    }

    public int size() {
        return products.size();
    }

    /**
     * Sorting moves elements, so the id-to-index map is rebuilt afterwards.
     */
    public void sort(Comparator<T> comparator) {
        Collections.sort(products, comparator);
        resetProductsMap();
    }

    @Override
    public Iterator<T> iterator() {
        return new ProductListIterator(products.iterator());
    }

    public T get(int index) {
        return products.get(index);
    }

    public T getById(String id) {
        Integer index = productsMap.get(id);
        if (index == null)
            return null;
        return products.get(index);
    }

    /**
     * Goes through removeById so the map is updated along with the list.
     */
    public T remove(int index) {
        return removeById(get(index).getId());
    }

    /**
     * Removes the entry and then shifts every later index down. For example, with ids a, b and c
     * at 0, 1 and 2, removing b moves c from 2 to 1. An unknown id returns null and changes
     * nothing.
     */
    public T removeById(String id) {
        T removedProduct = null;
        Integer position = productsMap.get(id);
        if (position != null) {
            removedProduct = products.remove(position.intValue());
            productsMap.remove(id);
            shiftProductsMap(position, true);
        }
        return removedProduct;
    }

    private void resetProductsMap() {
        productsMap.clear();
        for (int i = 0; i < products.size(); i++) {
            productsMap.put(products.get(i).getId(), i);
        }
    }

    /**
     * Adjusts every index at or above startFrom by one, moving left or right according to
     * isShiftLeft. During removal the removed id is already gone from the map, so only later
     * entries move.
     */
    private void shiftProductsMap(int startFrom, boolean isShiftLeft) {
        for (Map.Entry<String, Integer> entry : productsMap.entrySet()) {
            if (entry.getValue() >= startFrom) {
                int newValue = entry.getValue();
                if(isShiftLeft) {
                    newValue--;
                }
                else {
                    newValue++;
                }
                entry.setValue(newValue);
            }
        }
    }

    /**
     * Wraps the list iterator so that remove also rebuilds the map; removing through the raw list
     * iterator would leave stale indexes.
     */
    private class ProductListIterator implements Iterator<T> {

        private Iterator<T> arrayListIterator;


        private ProductListIterator(Iterator<T> arrayListIterator) {
            this.arrayListIterator = arrayListIterator;
        }

        @Override
        public boolean hasNext() {
            return arrayListIterator.hasNext();
        }

        @Override
        public T next() {
            return arrayListIterator.next();
        }

        @Override
        public void remove() {
            arrayListIterator.remove();
            resetProductsMap();
        }
    }
}
