/*
 * Carries the user id that LoginWxActivity returns after a WeChat login.
 */
package com.calsalix.lib_trackz.bean;

public class WxLoginBean {
    public String userUuid;

    @Override
    public String toString() {
        return "{userUuid=" + userUuid + '}';
    }
}
