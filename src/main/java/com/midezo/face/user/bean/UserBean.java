/*
 * Carries the user id and nickname that the server's info call returns.
 */
package com.midezo.face.user.bean;

public class UserBean {
    public String userId;
    public String nickName;
}
