/*
 * Holds a list block whose entries are UserProfileItemListElement values, read from JSON key list
 * or replaced through setList.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileItemList extends UserProfileItem {

    @SerializedName("list")
    private List<UserProfileItemListElement> list;

    public List<UserProfileItemListElement> getList() {
        return list;
    }

    public void setList(List<UserProfileItemListElement> list) {
        this.list = list;
    }
}
