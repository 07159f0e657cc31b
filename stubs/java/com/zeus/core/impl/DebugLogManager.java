// Stand-in for the Zeus SDK's debug log: writes to android.util.Log.
package com.zeus.core.impl;

import android.util.Log;

import com.zeus.core.impl.base.LogType;

public class DebugLogManager {
    public static void log(LogType type, String title, String msg) {
        Log.d("ZeusDebug", type + " " + title + " " + msg);
    }
}
