package hik.common.hi.framework.manager;

/**
 * The modules the app is made of, one entry per module: the module's Java package, then its
 * framework classes (application delegate, menu, extra-view and item-view delegates). The module
 * name and menus come from &lt;package&gt;.HiModuleInfo$$HiProxy, or else from the
 * HiModuleAnnotation on one of the classes. Classes are loaded by name, so a module whose classes
 * are not in the build is simply absent. A new module adds its line here. The first line is the
 * portal's own (its IHiPortalEntry).
 */
final class HiModuleRegistry {

    static final String[][] MODULES = {
            {"hik.fp.baseline.port",
                    "hik.fp.baseline.port.framework.PortalEntry"},
            {"hik.business.fp.fpbphone",
                    "hik.business.fp.fpbphone.framework.AuthApplicationDelegeta",
                    "hik.business.fp.fpbphone.framework.AuthMenuDelegate",
                    "hik.business.fp.fpbphone.framework.AuthItemViewDelegate"},
            {"hik.bussiness.fp.fppphone",
                    "hik.bussiness.fp.fppphone.common.framework.PatrolApplicationDelegeta",
                    "hik.bussiness.fp.fppphone.common.framework.PatrolMenuDelegate",
                    "hik.bussiness.fp.fppphone.common.framework.PatrolItemViewDelegate"},
            {"hik.business.fp.settingphone",
                    "hik.business.fp.settingphone.framework.SettingApplicationDelegeta",
                    "hik.business.fp.settingphone.framework.ItemViewDelegate"},
            {"hik.bussiness.isms.vmsphone",
                    "hik.bussiness.isms.vmsphone.framework.VideoMenuDelegate",
                    "hik.bussiness.isms.vmsphone.framework.ItemViewDelegate"},
            {"hik.bussiness.isms.elsphone",
                    "hik.bussiness.isms.elsphone.framework.ApplicationDelegate",
                    "hik.bussiness.isms.elsphone.framework.MessageMenuDelegate",
                    "hik.bussiness.isms.elsphone.framework.ExtraViewDelegate",
                    "hik.bussiness.isms.elsphone.framework.ItemViewDelegate"},
            {"hik.bussiness.isms.filemanager",
                    "hik.bussiness.isms.filemanager.framework.FileManagerMenuDelegate"},
    };

    private HiModuleRegistry() {
    }
}
