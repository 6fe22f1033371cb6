/*
 * Base of the profile preference items. It holds id, title, alias, postfix, flags for editing and
 * visibility, and a changeLimit that subclasses may set while parsing their JSON data. The shorter
 * constructor leaves alias and postfix null and every flag false. Here getType returns UNKNOWN,
 * and each subclass overrides it with its own constant, whatever type string was passed in.
 */
package ru.dratatra.likerro.utils.prefs;

import ru.dratatra.likerro.utils.adapter.IViewType;

public class BaseUserPrefs implements IViewType {
    /**
     * -1 means no limit was given; subclasses overwrite it from an optional primitive
     * "changeLimit" JSON field.
     */
    protected int changeLimit = -1;
    private String id;
    private String title;
    private String alias;
    private String postfix;
    private PREFS_TYPE type;
    private boolean isCanChange;
    private boolean isVisibleForMyProfile;
    private boolean isVisibleForOtherProfile;

    public BaseUserPrefs(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = PREFS_TYPE.getTypeByName(type);
    }

    public BaseUserPrefs(String id, String title, String type, String alias, String postfix, boolean isCanChange, boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile) {
        this.id = id;
        this.title = title;
        this.type = PREFS_TYPE.getTypeByName(type);
        this.alias = alias;
        this.postfix = postfix;
        this.isCanChange = isCanChange;
        this.isVisibleForMyProfile = isVisibleForMyProfile;
        this.isVisibleForOtherProfile = isVisibleForOtherProfile;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getPostfix() {
        return postfix;
    }

    public boolean isCanChange() {
        return isCanChange;
    }

    /**
     * Only a positive limit counts, so both -1 and 0 report no limit.
     */
    public boolean isChangeHaveALimit() {
        return changeLimit > 0;
    }

    public boolean isVisibleForMyProfile() {
        return isVisibleForMyProfile;
    }

    public boolean isVisibleForOtherProfile() {
        return isVisibleForOtherProfile;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.UNKNOWN;
    }

}
