package hik.fp.baseline.port.module.bean;

import java.util.List;

/**
 * The menu keys granted to the user (menus/list).
 */
public class MenuListResponse {

    private int total;
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
