/*
 * A user's profile as the server answers it; isVip just returns the vip field, and toString prints
 * all four fields.
 */
package com.calsalix.lib_trackz.bean;

public class UserBean {
    public String userUuid;
    public String nikeName;
    public String iconPath;
    /** A paid membership is on. */
    public boolean vip;

    public boolean isVip() {
        return vip;
    }

    @Override
    public String toString() {
        return "UserBean{userUuid=" + userUuid + ", nikeName=" + nikeName + ", iconPath=" + iconPath + ", vip=" + vip + '}';
    }
}
