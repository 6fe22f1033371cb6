/*
 * Maps a preference alias to the drawable shown beside its row, with several aliases sharing one
 * icon. Returns -1 when there is no icon, so that callers can hide the icon view.
 */
package ru.dratatra.likerro.utils.adapter.holders;

import ru.dratatra.likerro.R;

public class PrefIconHelper {

    /**
     * Matching is exact and case-sensitive: "Age" gets -1, while "age" and "partnerage" both get
     * the age icon. A null alias throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public static int getIconByAlias(String alias) {
        switch(alias){
            case "age":
            case "partnerage":
                return R.drawable.ic_partner_age;
            case "bodytype":
                return R.drawable.ic_body;
            case "city":
                return R.drawable.ic_map;
            case "gender":
                return R.drawable.ic_gender;
            case "height":
                return R.drawable.ic_height;
            case "education":
                return R.drawable.ic_education;
            case "childs":
                return R.drawable.children;
            case "smoking":
            case "partnersmoking":
                return R.drawable.smoking;
            case "alcohol":
                return R.drawable.alcohol;
            case "sociability":
                return R.drawable.ic_sociability;
            case "interests":
                return R.drawable.ic_interests;
            case "accomodation":
                return R.drawable.ic_home;
            case "financial":
            case "partnerfinancial":
                return R.drawable.ic_money;
            case "sexpreferences":
                return R.drawable.ic_sex;
            case "weight":
                return R.drawable.ic_weight;
            case "purpose":
                return R.drawable.purpose;
            case "car":
                return R.drawable.ic_car;
            case "birthday":
                return R.drawable.ic_birthday;
            default:
                return -1;
        }
    }
}
