package com.midezo.face.user.bean;

import app.common.data.source.token.TokenProvider;

/**
 * A switch of the face server, for one app type; its value is what the splash is handed.
 */
public class SwitchBean implements TokenProvider {
    private String type;
    private String value;

    @Override
    public String getToken() {
        return value;
    }
}
