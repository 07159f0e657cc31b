// Stand-in for the Zeus SDK's ad platforms (served by no registry): the stand-in ads have none.
package com.zeus.ads.api.plugin;

public enum AdPlatform {
    NONE
}
