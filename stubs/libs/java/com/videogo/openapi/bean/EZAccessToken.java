package com.videogo.openapi.bean;

/**
 * Stand-in for the cloud video SDK's access token.
 */
public class EZAccessToken {
    private final String mAccessToken;

    public EZAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
