package hik.business.hi.portal.entry;

/**
 * What the portal (the host of the module menus) offers the modules: the badge number shown on a
 * menu, and switching to a menu. A portal that offers it lists its implementing class in
 * HiModuleRegistry; modules find it with HiModuleManager.getNewObjectWithInterface.
 */
public interface IHiPortalEntry {

    void increaseMessageBadgeNum(String menuKey, int num);

    void clearMessageBadageNum(String menuKey);

    /**
     * Shows the menu, then calls delegate.completion().
     */
    void switchToMenu(String menuKey, IHiPortalSwitchMenuDelegate delegate);
}
