/*
 * Pairs a UserModel with a clicked flag; GuessWhoModel builds one per list entry, setting the flag
 * from a non-zero "clicked" value.
 */
package ru.dratatra.likerro.models.guess;

import ru.dratatra.likerro.models.user.UserModel;

public class GuessModel {
    private UserModel mUser;
    private boolean isClicked;

    public GuessModel(UserModel user, boolean isClicked) {
        this.mUser = user;
        this.isClicked = isClicked;
    }

    public UserModel getmUser() {
        return mUser;
    }

    public void setmUser(UserModel mUser) {
        this.mUser = mUser;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
