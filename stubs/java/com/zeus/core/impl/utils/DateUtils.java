// Stand-in for the Zeus SDK's date utility (served by no registry): no time server here, so the
// standard time is the device clock.
package com.zeus.core.impl.utils;

public class DateUtils {
    public static long getStandardTime() {
        return System.currentTimeMillis();
    }
}
