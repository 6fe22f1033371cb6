// Stand-in for a class of the Yandex adapter for Facebook Audience Network
// (com.yandex.ads.mediation:mobileads-facebook, not served), used by the app's own Facebook*Adapter copies; the
// stand-in Yandex SDK never loads those adapters. Makes the errors the adapters report.
package com.yandex.mobile.ads.mediation.base;

import com.yandex.mobile.ads.common.AdRequestError;

public class AdRequestErrorFactory {

    public AdRequestError createInvalidRequestError(String description) {
        return new AdRequestError(2, description);
    }

    public AdRequestError createError(String description) {
        return new AdRequestError(1, description);
    }
}
