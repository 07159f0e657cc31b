// Stand-in for the Zeus SDK's date utility: no time server here, so the
// standard time is the device clock.
package com.zeus.core.impl.utils;

public class DateUtils {
    public static long getStandardTime() {
        return System.currentTimeMillis();
    }
}
