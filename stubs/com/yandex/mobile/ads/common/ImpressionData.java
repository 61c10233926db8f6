// Stand-in for the Yandex Mobile Ads SDK interface com.yandex.mobile.ads.common.ImpressionData (type only:
// no ad is ever shown here, so no impression is reported).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
