package com.umeng.umverify.model;

import com.google.gson.Gson;

/**
 * Part of the stand-in for Umeng's one-key sign-in service (com.umeng.umverify), which asks the
 * carrier for the phone number and cannot be reached here. It answers each call the way the
 * service does: the environment is supported, the pre-login finds a carrier, and the auth page
 * opens and hands back a one-time token.
 */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
