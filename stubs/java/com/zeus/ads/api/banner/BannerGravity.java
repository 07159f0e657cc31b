// Stand-in for the Zeus SDK's banner places (served by no registry).
package com.zeus.ads.api.banner;

public enum BannerGravity {
    BOTTOM
}
