// Stand-in for the cloud video SDK: its access token.
package com.videogo.openapi.bean;

public class EZAccessToken {
    private final String mAccessToken;

    public EZAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
