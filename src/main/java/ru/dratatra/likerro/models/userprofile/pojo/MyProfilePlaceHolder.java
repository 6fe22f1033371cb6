/*
 * Marks an empty slot as a MOCK sub-item; its only state is whether it is the first slot.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public class MyProfilePlaceHolder implements ISubUserProfileViewType {

    private boolean isFirst;

    public MyProfilePlaceHolder(boolean isFirst) {
        this.isFirst = isFirst;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.MOCK;
    }

    public boolean isFirst() {
        return isFirst;
    }
}
