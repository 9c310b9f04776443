/*
 * Keeps one static, process-wide cache of patrol persons and offers two lookups: whether the saved
 * menu list grants "fpphone_manage", and the current account name. The cached list is shared by
 * all callers through the static field until cleared.
 */
package hik.bussiness.fp.fppphone.patrol.data;

import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.StringUtil;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;

import java.util.List;

/**
 * <Pre>
 * 缓存数据管理
 * </Pre>
 */

public class CacheDataManager {
    /**
     * A null value means nothing is cached, and isEmptyPersonList treats null and an empty list
     * the same.
     */
    private static List<PatrolPersonResponse> sPersonList;

    /**
     * 清空缓存的人员列表
     */
    public static void clearCacheData() {
        if (sPersonList != null) {
            // The setter stores the caller's reference, so clearing here also empties the list for
            // anyone still holding it.
            sPersonList.clear();
            sPersonList = null;
        }
    }

    public static List<PatrolPersonResponse> getsPersonList() {
        return sPersonList;
    }

    public static void setsPersonList(List<PatrolPersonResponse> sPersonList) {
        CacheDataManager.sPersonList = sPersonList;
    }

    /**
     * 判断缓存人员列表是否为空
     */
    public static boolean isEmptyPersonList() {
        return sPersonList == null || sPersonList.size() <= 0;
    }

    /**
     * Returns true only when some entry equals "fpphone_manage" exactly; a null or empty menu list
     * gives false.
     */
    public static boolean isPatrolConfig() {
        List<String> meunlist = BaseSP.getInstance().getMenuList();
        if (null != meunlist && meunlist.size() > 0) {
            for (String menu : meunlist) {
                if (StringUtil.equals(menu, "fpphone_manage")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 获取当前用户
     */
    public static String getUserId() {
        // Stays empty when the client or its account info is null.
        String userId = "";
        HiCoreServerClient client = HiCoreServerClient.getInstance();
        if (client != null && client.getAccountInfo() != null) {
            userId = client.getAccountInfo().getAccountName();
        }
        return userId;
    }


}
