/*
 * Singleton registry that builds the menu list from the modules known to HiModuleManager and
 * answers menu-key requests for a fragment, extra view, title or activity launch. loadMenus must
 * run before any method that reads the menu list, or that list is still null. Each request first
 * maps the key to its module. It then tries the action that module registered, then a delegate
 * cached for that module. Last, it scans delegates that are created once and shared, and caches
 * the first one that answers. None of the maps or lists are synchronized.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.menu.interfaces.IHiMenuAction;
import hik.common.hi.framework.menu.interfaces.IHiMenuActionV2;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewAction;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewDelegate;
import hik.common.hi.framework.module.entity.HiModuleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 菜单管理类
 */

public class HiMenuManager {
    /**
     * Keyed by the module of the caller that registered the action. Only the first action per
     * module is kept.
     */
    private Map<String, IHiMenuAction> menuActions = new HashMap<>();
    private Map<String, IHiMenuExtraViewAction> extraViewActions = new HashMap<>();
    /**
     * Maps a module name to the delegate that last answered for it. Fragment, title and activity
     * lookups share this cache.
     */
    private Map<String, IHiMenuDelegate> menuDelegateByModule = new HashMap<>();
    private Map<String, IHiMenuExtraViewDelegate> extraViewDelegateByModule = new HashMap<>();
    /**
     * Filled on first need with new instances from HiModuleManager. If that call returns null, it
     * is tried again on the next request.
     */
    private List<IHiMenuDelegate> menuDelegates;
    private List<IHiMenuExtraViewDelegate> extraViewDelegates;
    /**
     * Stays null until loadMenus runs. The filter methods then change it in place.
     */
    private ArrayList<HiMenu> menus;

    private HiMenuManager(){

    }

    /**
     * Does a linear search in which the first menu with the key wins. It returns null for an empty
     * key or an unknown one.
     */
    private String getModuleNameByKey(String key){
        if(TextUtils.isEmpty(key)){
            return null;
        }

        for (HiMenu menu : menus) {
            if(key.equals(menu.getKey())){
                return menu.getModuleName();
            }
        }
        return null;
    }


    /**
     * The holder class is initialized only on the first call, and the JVM runs that initialization
     * once.
     */
    public static HiMenuManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 增加菜单行为接口
     * 
     * @param action  菜单行为接口实现类
     */
    public void addMenuAction(IHiMenuAction action){
        // Frame 0 is this method and frame 1 is its caller. The module is therefore taken from the
        // class that called addMenuAction directly.
        StackTraceElement[] elements = new Throwable().getStackTrace();//获取堆栈上下文信息
        String moduleName = HiModuleManager.getInstance().getModuleName(elements[1]);
        if(menuActions.containsKey(moduleName)){
            //一个插件只能添加一个menuAction,不能添加多个菜单实现接口，否则后面会替换前面的
            return;
        }

        menuActions.put(moduleName,action);
    }

    /**
     * 增加菜单扩展行为接口
     *
     * @param action  菜单扩展行为接口实现类
     */
    public void addMenuExtraViewAction(IHiMenuExtraViewAction action){
        // Frame 1 is the direct caller. A module that already registered an extra-view action
        // keeps its first one.
        StackTraceElement[] elements = new Throwable().getStackTrace();//获取堆栈上下文信息
        String moduleName = HiModuleManager.getInstance().getModuleName(elements[1]);
        if(extraViewActions.containsKey(moduleName)){
            //一个插件只能添加一个extraViewAction,不能添加多个菜单扩展实现接口，否则后面会替换前面的
            return;
        }
        extraViewActions.put(moduleName,action);

    }


    /**
     * 按排序等过滤menu
     *
     * @param menuOrder 按.0的顺序排序后的以menuKey标识的menu集合数组
     */
    public void filterMenusWithOrderedMenuKeys(List<String> menuOrder){
        // Example: keys ["b","a","x"] over menus [a,b,c] give [b,a]. The unknown "x" is skipped
        // and c is dropped. Each key adds at most one menu, and contains keeps a menu from being
        // added twice.
        List<HiMenu> orderedMenus = new ArrayList<>();
        for (String menuOrderKey : menuOrder) {
            for (HiMenu menu : menus) {
                if(menuOrderKey.equals(menu.getKey())&&!orderedMenus.contains(menu)){
                    orderedMenus.add(menu);
                    break;
                }

            }
        }
        // The list is cleared and refilled rather than replaced. Copies already returned by
        // getMenuArray therefore keep the old order.
        menus.clear();
        menus.addAll(orderedMenus);
    }


    /**
     * 按排序等过滤menu
     * 按顺序求出多个内置包名交集
     *
     * @param moduleOrders 按顺序排列的模块名
     */
    public void filterMenusWithOrderedModuleNames(String ... moduleOrders){
        // Unlike the key filter there is no break, so every menu of a module is taken in its
        // current order. Example: ("m2","m1") over [a(m1),b(m2),c(m1)] gives [b,a,c].
        List<HiMenu> orderedMenus = new ArrayList<>();
        for (String moduleName : moduleOrders) {
            for (HiMenu menu : menus) {
                if(moduleName.equals(menu.getModuleName())&&!orderedMenus.contains(menu)){
                    orderedMenus.add(menu);
                }

            }
        }
        menus.clear();
        menus.addAll(orderedMenus);
    }

    /**
     * 获取菜单列表
     * 
     * @return 菜单列表
     */
    public List<HiMenu> getMenuArray(){
        // The clone is shallow. Callers can reorder the returned list freely, but the HiMenu
        // objects in it are shared.
        return (ArrayList<HiMenu>)menus.clone();
    }

    public View getMenuExtraView(Context context, String menuKey){
        String moduleName = getModuleNameByKey(menuKey);
        IHiMenuExtraViewAction action = extraViewActions.get(moduleName);
        if(action!=null){
            return action.getMenuExtraView(context,menuKey);
        }

        //查找缓存
        IHiMenuExtraViewDelegate delegate = moduleName==null ? null : extraViewDelegateByModule.get(moduleName);
        if(delegate!=null){
            return delegate.getMenuExtraView(context,menuKey);
        }
        View view = null;

        //查找所有满足条件的module
        if(extraViewDelegates==null){
            extraViewDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuExtraViewDelegate.class);
        }

        if(extraViewDelegates!=null&&extraViewDelegates.size()!=0){
            for (IHiMenuExtraViewDelegate extraViewDelegate : extraViewDelegates) {
                view = extraViewDelegate.getMenuExtraView(context,menuKey);
                if(view!=null){
                    // The answer is cached under the module of this key, so later keys from the
                    // same module try this delegate first. With an unknown key, the entry lands
                    // under null.
                    extraViewDelegateByModule.put(moduleName,extraViewDelegate);
                    break;
                }
            }
        }


        return view;
    }

    public Fragment getMenuFragment(String menuKey){
        String moduleName = getModuleNameByKey(menuKey);
        IHiMenuAction action = menuActions.get(moduleName);
        if(action!=null){
            return action.getMenuFragment(menuKey);
        }

        //查找缓存
        IHiMenuDelegate delegate = moduleName==null ? null : menuDelegateByModule.get(moduleName);
        if(delegate!=null){
            return delegate.getMenuFragment(menuKey);
        }
        Fragment fragment = null;

        //查找所有满足条件的module
        if(menuDelegates==null){
            menuDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuDelegate.class);
        }

        if(menuDelegates!=null&&menuDelegates.size()!=0){
            for (IHiMenuDelegate menuDelegate : menuDelegates) {
                fragment = menuDelegate.getMenuFragment(menuKey);
                if(fragment!=null){
                    menuDelegateByModule.put(moduleName,menuDelegate);
                    break;
                }
            }
        }

        return fragment;
    }

    public View getMenuTitle(Context context, String menuKey) {
        String moduleName = getModuleNameByKey(menuKey);
        IHiMenuAction action = menuActions.get(moduleName);
        // An action that only implements IHiMenuAction cannot supply a title. The lookup then
        // falls through to the delegates even though that module registered an action.
        if (action != null && action instanceof IHiMenuActionV2) {
            return ((IHiMenuActionV2) action).getMenuTitle(context, menuKey);
        }

        //查找缓存
        IHiMenuDelegate delegate = moduleName == null ? null : menuDelegateByModule.get(moduleName);
        if (delegate != null && delegate instanceof IHiMenuDelegateV2) {
            return ((IHiMenuDelegateV2) delegate).getMenuTitle(context, menuKey);
        }
        View view = null;

        //查找所有满足条件的module
        if (menuDelegates == null) {
            menuDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuDelegate.class);
        }

        if (menuDelegates != null && menuDelegates.size() != 0) {
            for (IHiMenuDelegate menuDelegate : menuDelegates) {
                // Delegates that are not V2 are skipped. Because the loop breaks once a view is
                // found, view is still null on each pass through a skipped delegate.
                if (menuDelegate instanceof IHiMenuDelegateV2) {
                    view = ((IHiMenuDelegateV2) menuDelegate).getMenuTitle(context, menuKey);
                }

                if (view != null) {
                    menuDelegateByModule.put(moduleName, menuDelegate);
                    break;
                }
            }
        }

        return view;
    }

    public void loadMenus() {
        // A new list replaces the old one, so any earlier filtering is lost. Menus follow the
        // order of getModuleInfos and the order within each module.
        menus = new ArrayList<>();
        List<HiModuleInfo> moduleInfos = HiModuleManager.getInstance().getModuleInfos();
        for (HiModuleInfo moduleInfo : moduleInfos) {
            menus.addAll(moduleInfo.getHiMenuList());
        }
    }

    public boolean startMenuActivity(Context context, String menuKey){
        String moduleName = getModuleNameByKey(menuKey);

        IHiMenuAction action = menuActions.get(moduleName);
        if(action!=null){
            return action.startMenuActivity(context,menuKey);
        }


        //查找缓存
        IHiMenuDelegate delegate = moduleName==null ? null : menuDelegateByModule.get(moduleName);
        if(delegate!=null){
            return delegate.startMenuActivity(context,menuKey);
        }
        boolean bSuccess = false;

        //查找所有满足条件的module
        if(menuDelegates==null){
            menuDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuDelegate.class);
        }

        if(menuDelegates!=null&&menuDelegates.size()!=0){
            for (IHiMenuDelegate menuDelegate : menuDelegates) {
                // A delegate is cached only when it returns true. If none does, the result is
                // false and nothing is cached.
                bSuccess = menuDelegate.startMenuActivity(context,menuKey);
                if(bSuccess){
                    menuDelegateByModule.put(moduleName,menuDelegate);
                    break;
                }
            }
        }

        return bSuccess;
    }

    private static class InstanceHolder{
        private static final HiMenuManager INSTANCE = new HiMenuManager();
    }
}
