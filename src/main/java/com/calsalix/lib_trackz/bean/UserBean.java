package com.calsalix.lib_trackz.bean;

public class UserBean {
    public String userUuid;
    public String nikeName;
    public String iconPath;

    @Override
    public String toString() {
        return "UserBean{userUuid=" + userUuid + ", nikeName=" + nikeName + ", iconPath=" + iconPath + '}';
    }
}
