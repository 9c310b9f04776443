// Stand-in for the native Wi-Fi provisioning library (libUdpClient) behind com.hikvision.wifi.UdpClient.UdpClient: a Robolectric shadow.
package com.hikvision.wifi.UdpClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind UdpClient's native methods: config accepts the router's
 * name and password and sends nothing (no device listens here); stop ends it. Both report success.
 */
@Implements(value = UdpClient.class, isInAndroidSdk = false)
public class ShadowUdpClient {

    @Implementation
    protected int config(String szRouterName, int nRouterNameLen,
            String szSsidPassword, String szLocalIpAddr, int nAddr0,
            int nAddr1, int nAddr2, int nAddr3, int nAddr4, int nAddr5,
            int nGatewayIpAddr, int nEncodeType, int nEnableEncrypt,
            int nReserved0, int nReserved1) {
        return 0;
    }

    @Implementation
    protected int stop() {
        return 0;
    }
}
