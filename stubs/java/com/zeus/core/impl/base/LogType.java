// Stand-in for the Zeus SDK's debug log types.
package com.zeus.core.impl.base;

public enum LogType {
    ANALYTICS_PLAT
}
