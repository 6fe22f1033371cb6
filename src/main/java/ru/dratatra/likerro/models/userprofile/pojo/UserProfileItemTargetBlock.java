/*
 * Holds a target block with a list of UserProfileItemListElement entries from JSON key list,
 * replaceable through setList.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileItemTargetBlock extends UserProfileItem {

    @SerializedName("list")
    private List<UserProfileItemListElement> list;

    public List<UserProfileItemListElement> getList() {
        return list;
    }

    public void setList(List<UserProfileItemListElement> list) {
        this.list = list;
    }
}
