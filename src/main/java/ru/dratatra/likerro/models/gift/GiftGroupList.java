/*
 * Typed ArrayList of gift groups that only forwards the standard list constructors and adds no
 * behavior of its own.
 */
package ru.dratatra.likerro.models.gift;

import java.util.ArrayList;
import java.util.Collection;

public class GiftGroupList extends ArrayList<GiftGroup> {
    public GiftGroupList() {
        super();
    }

    public GiftGroupList(int capacity) {
        super(capacity);
    }

    public GiftGroupList(Collection<? extends GiftGroup> c) {
        super(c);
    }
}
