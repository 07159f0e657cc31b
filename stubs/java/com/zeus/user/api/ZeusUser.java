// Stand-in for the Zeus SDK's user centre: only logs what it is asked.
package com.zeus.user.api;

import android.util.Log;

public class ZeusUser {
    private static final ZeusUser instance = new ZeusUser();

    public static ZeusUser getInstance() {
        return instance;
    }

    public void leisureGameSubject() {
        Log.d("ZeusUser", "leisureGameSubject");
    }
}
