/*
 * Holds one module's name, Java package and menus; HiModuleManager fills the menu list after
 * construction through getHiMenuList.
 */
package hik.common.hi.framework.module.entity;

import hik.common.hi.framework.menu.entity.HiMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A module known to the framework: its name, its Java package and its menus.
 */
public class HiModuleInfo {
    private final String moduleName;

    private final String modulePackage;

    /**
     * Mutable and returned as is, so menus added through getHiMenuList are seen by every holder of
     * this object.
     */
    private final List<HiMenu> hiMenuList = new ArrayList<>();

    public HiModuleInfo(String moduleName, String modulePackage) {
        this.moduleName = moduleName;
        this.modulePackage = modulePackage;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModulePackage() {
        return modulePackage;
    }

    public List<HiMenu> getHiMenuList() {
        return hiMenuList;
    }
}
