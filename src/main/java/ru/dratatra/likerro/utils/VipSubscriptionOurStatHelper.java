/*
 * Counts a VIP button click in the app's own statistics. Each call sends an event named
 * "vip_btn_click" whose "source" is the name resolved from the place code.
 */
package ru.dratatra.likerro.utils;

import java.util.HashMap;

public class VipSubscriptionOurStatHelper {

    public static void sendSubscriptionClick(int place) {
        String source = VipSourcesHelper.getSourceFromPlace(place);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "vip_btn_click");
        params.put("source", source);
        Statistic.getInstance().incrementEvent(params);
    }


}
