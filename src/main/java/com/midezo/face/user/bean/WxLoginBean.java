/*
 * Carries the user id and token that the server's login call returns.
 */
package com.midezo.face.user.bean;

public class WxLoginBean {
    public String userId;
    public String token;
}
