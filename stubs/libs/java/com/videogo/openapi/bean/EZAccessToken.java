// Stand-in for the cloud video SDK: its access token (the app only checks that one is set).
package com.videogo.openapi.bean;

public class EZAccessToken {
}
