package hik.business.hi.portal.entry;

/**
 * Told when IHiPortalEntry.switchToMenu has shown the menu.
 */
public interface IHiPortalSwitchMenuDelegate {

    void completion();
}
