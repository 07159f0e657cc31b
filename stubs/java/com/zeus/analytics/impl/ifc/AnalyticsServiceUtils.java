// Stand-in for the Zeus SDK's analytics internals: holds the one current
// AnalyticsInfo.
package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;

public class AnalyticsServiceUtils {
    private static final AnalyticsInfo info = new AnalyticsInfo();

    public static AnalyticsInfo getAnalyticsInfo() {
        return info;
    }
}
