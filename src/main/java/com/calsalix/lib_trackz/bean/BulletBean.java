package com.calsalix.lib_trackz.bean;

/**
 * A line of the VIP page's marquee.
 */
public class BulletBean {
    public String content;

    @Override
    public String toString() {
        return content;
    }
}
