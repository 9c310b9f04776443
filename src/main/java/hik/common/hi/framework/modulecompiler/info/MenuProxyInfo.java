/*
 * Plain data holder for three string keys naming a menu's label, image and tab image, settable
 * through the constructor or directly through the public fields.
 */
package hik.common.hi.framework.modulecompiler.info;

public class MenuProxyInfo {
    public String menuNameKey;

    public String menuImageKey;

    public String menuTabImageKey;

    public MenuProxyInfo() {
    }

    public MenuProxyInfo(String menuNameKey, String menuImageKey, String menuTabImageKey) {
        this.menuNameKey = menuNameKey;
        this.menuImageKey = menuImageKey;
        this.menuTabImageKey = menuTabImageKey;
    }
}
