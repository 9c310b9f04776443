/*
 * Returns the signed-in account name from HiCoreServerClient, or an empty string when it has no
 * account info.
 */
package hik.business.fp.fpbphone.main.common.util;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;

public class UserUtil {
    public static String getUserId(){
        return HiCoreServerClient.getInstance().getAccountInfo() == null ? "" : HiCoreServerClient.getInstance().getAccountInfo().getAccountName();
    }
}
