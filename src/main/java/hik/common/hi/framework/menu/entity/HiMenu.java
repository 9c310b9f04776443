package hik.common.hi.framework.menu.entity;

/**
 * One menu a module declares: its key and the module it belongs to.
 */
public class HiMenu {
    private final String key;

    private final String moduleName;

    public HiMenu(String key, String moduleName) {
        this.key = key;
        this.moduleName = moduleName;
    }

    public String getKey() {
        return key;
    }

    public String getModuleName() {
        return moduleName;
    }
}
