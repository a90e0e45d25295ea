package com.umeng.umverify.listener;

/**
 * Part of the stand-in for Umeng's one-key sign-in service (com.umeng.umverify), which asks the
 * carrier for the phone number and cannot be reached here. It answers each call the way the
 * service does: the environment is supported, the pre-login finds a carrier, and the auth page
 * opens and hands back a one-time token.
 */
public interface UMTokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
