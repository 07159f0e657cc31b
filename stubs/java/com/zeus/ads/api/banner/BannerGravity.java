// Stand-in for the Zeus SDK's banner places.
package com.zeus.ads.api.banner;

public enum BannerGravity {
    BOTTOM
}
