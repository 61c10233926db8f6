// Stand-in for the Yandex Mobile Ads SDK class com.yandex.mobile.ads.common.AdError (why a show failed).
package com.yandex.mobile.ads.common;

public class AdError {

    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
