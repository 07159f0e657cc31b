// Stand-in for the Zeus SDK's ad platforms: the stand-in ads have none.
package com.zeus.ads.api.plugin;

public enum AdPlatform {
    NONE
}
