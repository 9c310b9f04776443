/*
 * Builds, on first use, one Module for each HiModuleRegistry entry by loading its classes by name.
 * The module's name and menus come from the generated HiModuleInfo proxy or, failing that, the
 * HiModuleAnnotation, and its application delegate comes from the generated delegate proxy or,
 * failing that, HiApplicationDelegateAnnotation. modules() builds this list once under the
 * object's lock and every later lookup reuses it. getNewObjectWithInterface and
 * getNewObjectsWithInterface construct fresh objects on each call, while application delegates are
 * built once and cached. For calls made from module code, the calling class is read from the stack
 * and matched to the module with the longest package prefix, which gives the preferences file name
 * and the directory.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.module.entity.HiModuleInfo;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.module.interfaces.IHiModuleMsgDelegate;
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;
import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows the app's modules (see HiModuleRegistry): their names, packages and menus, their framework
 * classes, and which module a class belongs to. Hands out new instances of the module classes that
 * implement a framework interface, and each module's application delegate.
 */
public class HiModuleManager {
    private static final String TAG = "HiModuleManager";

    /**
     * Appended to a module package to name a generated class, e.g. "hik.business.fp.fpbphone" +
     * this gives "hik.business.fp.fpbphone.HiModuleInfo$$HiProxy".
     */
    private static final String MODULE_INFO_PROXY = ".HiModuleInfo$$HiProxy";
    private static final String APPLICATION_DELEGATE_PROXY = ".HiApplicationDelegate$$HiProxy";

    private Context mApplicationContext;

    /**
     * Null until modules() first runs; afterwards it holds only the registry entries that yielded
     * module info, in registry order.
     */
    private List<Module> mModules;

    private List<IHiApplicationDelegate> mApplicationDelegates;

    /**
     * Copy-on-write, so adding a listener while another thread iterates the list does not throw
     * ConcurrentModificationException.
     */
    private final List<IHiModuleMsgDelegate> mMsgListeners = new CopyOnWriteArrayList<>();

    /**
     * One loaded registry entry: its info, the classes of the entry that loaded (names that failed
     * are left out) and its application delegate class, or null.
     */
    private static final class Module {
        final HiModuleInfo info;
        final List<Class<?>> classes;
        final Class<?> applicationDelegate;

        Module(HiModuleInfo info, List<Class<?>> classes, Class<?> applicationDelegate) {
            this.info = info;
            this.classes = classes;
            this.applicationDelegate = applicationDelegate;
        }
    }

    private HiModuleManager() {
    }

    public static HiModuleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Called by HiFrameworkApplication at start: keeps the application context and creates each
     * module's application delegate (their onCreate is the application's to call).
     */
    public synchronized void init(Context context) {
        // Keeps the application context rather than the one passed in, so an activity passed here
        // is not held.
        mApplicationContext = context.getApplicationContext();
        // Called only for its side effect: modules are loaded and the delegates are created now.
        getApplicationDelegates();
    }

    public Context getApplicationContext() {
        // Fallback for callers that come before init; it stays null if the application itself has
        // not been created.
        if (mApplicationContext == null && HiFrameworkApplication.getInstance() != null) {
            mApplicationContext = HiFrameworkApplication.getInstance().getApplicationContext();
        }
        return mApplicationContext;
    }

    /**
     * One instance per module, made the first time this is called.
     */
    public synchronized List<IHiApplicationDelegate> getApplicationDelegates() {
        // Built once; a delegate whose constructor fails is left out and is not retried on later
        // calls.
        if (mApplicationDelegates == null) {
            List<IHiApplicationDelegate> delegates = new ArrayList<>();
            for (Module module : modules()) {
                if (module.applicationDelegate != null) {
                    Object delegate = newInstance(module.applicationDelegate);
                    if (delegate != null) {
                        // loadModule only keeps delegate classes that implement
                        // IHiApplicationDelegate, so this cast cannot fail.
                        delegates.add((IHiApplicationDelegate) delegate);
                    }
                }
            }
            // Unmodifiable, so callers iterating it cannot change the cached list.
            mApplicationDelegates = Collections.unmodifiableList(delegates);
        }
        return mApplicationDelegates;
    }

    public List<HiModuleInfo> getModuleInfos() {
        // A new list on each call, but it holds the cached HiModuleInfo objects, so their menu
        // lists are shared with every caller.
        List<HiModuleInfo> infos = new ArrayList<>();
        for (Module module : modules()) {
            infos.add(module.info);
        }
        return infos;
    }

    /**
     * The name of the module whose package holds the element's class, null when none does.
     */
    public String getModuleName(StackTraceElement element) {
        Module module = moduleOfClass(element.getClassName());
        return module == null ? null : module.info.getModuleName();
    }

    /**
     * A new instance of the first module class (in registry order) that implements clazz, null
     * when no module has one.
     */
    public <T> T getNewObjectWithInterface(Class<T> clazz) {
        // Each call builds a new object; a class whose construction fails is skipped and the
        // search goes on with later classes.
        for (Module module : modules()) {
            for (Class<?> c : module.classes) {
                if (clazz.isAssignableFrom(c)) {
                    Object object = newInstance(c);
                    if (object != null) {
                        return clazz.cast(object);
                    }
                }
            }
        }
        return null;
    }

    /**
     * New instances of every module class that implements clazz, in registry order.
     */
    public <T> List<T> getNewObjectsWithInterface(Class<T> clazz) {
        // Returns an empty list, never null, when no module class implements clazz.
        List<T> result = new ArrayList<>();
        for (Module module : modules()) {
            for (Class<?> c : module.classes) {
                if (clazz.isAssignableFrom(c)) {
                    Object object = newInstance(c);
                    if (object != null) {
                        result.add(clazz.cast(object));
                    }
                }
            }
        }
        return result;
    }

    /**
     * The preferences file of the calling class's module (named after the module).
     */
    public SharedPreferences getCurrentModuleSharePreference(Context context) {
        // The Throwable is created in this public method itself because currentModuleName reads
        // the frame just above it as the caller; creating it in another helper would name the
        // wrong class.
        String name = currentModuleName(new Throwable().getStackTrace());
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The calling class's module directory in the app's external files (internal files when there
     * is no external storage), created if needed, with a trailing separator.
     */
    public String getCurrentModuleExternalPrivateDirectory(Context context) {
        String name = currentModuleName(new Throwable().getStackTrace());
        // Null when external storage is not available.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public void addMsgListener(IHiModuleMsgDelegate delegate) {
        if (delegate != null) {
            mMsgListeners.add(delegate);
        }
    }

    private String currentModuleName(StackTraceElement[] stack) {
        // stack[0] is the HiModuleManager method, stack[1] its caller
        Module module = stack.length > 1 ? moduleOfClass(stack[1].getClassName()) : null;
        // No module owns the caller (e.g. framework code), so the app's package name is used, or
        // "hi_framework" when no context is known yet.
        if (module != null) {
            return module.info.getModuleName();
        }
        Context context = getApplicationContext();
        return context != null ? context.getPackageName() : "hi_framework";
    }

    private Module moduleOfClass(String className) {
        // Longest prefix wins: with packages "hik.a" and "hik.a.b", the class "hik.a.b.X" matches
        // both and the "hik.a.b" module is picked. Appending "." keeps "hik.a" from matching
        // "hik.ab.X". The result is null when nothing matches.
        Module found = null;
        for (Module module : modules()) {
            String pkg = module.info.getModulePackage();
            if (className.startsWith(pkg + ".")
                    && (found == null || pkg.length() > found.info.getModulePackage().length())) {
                found = module;
            }
        }
        return found;
    }

    /**
     * Synchronized so that two threads calling it first cannot both build the list; an entry
     * dropped here stays dropped for the life of the process.
     */
    private synchronized List<Module> modules() {
        if (mModules == null) {
            List<Module> modules = new ArrayList<>();
            // Registry order is kept, and it decides which class getNewObjectWithInterface returns
            // first.
            for (String[] entry : HiModuleRegistry.MODULES) {
                Module module = loadModule(entry);
                if (module != null) {
                    modules.add(module);
                }
            }
            mModules = modules;
        }
        return mModules;
    }

    private static Module loadModule(String[] entry) {
        String modulePackage = entry[0];
        List<Class<?>> classes = new ArrayList<>();
        // Index 0 is the package and the classes start at index 1; a name that does not load is
        // skipped.
        for (int i = 1; i < entry.length; i++) {
            Class<?> c = loadClass(entry[i]);
            if (c != null) {
                classes.add(c);
            }
        }

        HiModuleInfo info = null;
        // With no proxy in the build, loadClass gives null and newInstance(null) gives null, so
        // the instanceof test fails and the annotation path below runs.
        Object infoProxy = newInstance(loadClass(modulePackage + MODULE_INFO_PROXY));
        if (infoProxy instanceof IHiModuleInfoProxy) {
            IHiModuleInfoProxy proxy = (IHiModuleInfoProxy) infoProxy;
            // The package comes from the registry entry, not from proxy.getModulePackage.
            info = new HiModuleInfo(proxy.getModuleName(), modulePackage);
            for (MenuProxyInfo menu : proxy.getMenuProxyInfoList()) {
                info.getHiMenuList().add(new HiMenu(menu.menuNameKey, proxy.getModuleName()));
            }
        } else {
            // The first class in entry order that carries HiModuleAnnotation is used; menuImage
            // and menuTabImage are not read here.
            for (Class<?> c : classes) {
                HiModuleAnnotation annotation = c.getAnnotation(HiModuleAnnotation.class);
                if (annotation != null) {
                    info = new HiModuleInfo(annotation.moduleName(), modulePackage);
                    for (String key : annotation.menuKey()) {
                        info.getHiMenuList().add(new HiMenu(key, annotation.moduleName()));
                    }
                    break;
                }
            }
        }
        // Dropping the entry also means none of its classes are offered by
        // getNewObjectWithInterface or getNewObjectsWithInterface.
        if (info == null) {
            // the module is not in the build
            return null;
        }

        Class<?> applicationDelegate = null;
        Object delegateProxy = newInstance(loadClass(modulePackage + APPLICATION_DELEGATE_PROXY));
        // A generated proxy's class name takes precedence over the annotation.
        if (delegateProxy instanceof IHiApplicationDelegateProxy) {
            applicationDelegate = loadClass(((IHiApplicationDelegateProxy) delegateProxy).getCanonicalName());
        }
        // Also reached when the proxy names a class that cannot be loaded.
        if (applicationDelegate == null) {
            for (Class<?> c : classes) {
                if (c.isAnnotationPresent(HiApplicationDelegateAnnotation.class)) {
                    applicationDelegate = c;
                    break;
                }
            }
        }
        // Ignores a class that does not implement IHiApplicationDelegate, so the cast in
        // getApplicationDelegates cannot fail.
        if (applicationDelegate != null && !IHiApplicationDelegate.class.isAssignableFrom(applicationDelegate)) {
            applicationDelegate = null;
        }
        return new Module(info, classes, applicationDelegate);
    }

    private static Class<?> loadClass(String name) {
        try {
            // Class.forName also runs static initialisers; the LinkageError catch covers
            // NoClassDefFoundError from missing dependencies and ExceptionInInitializerError from
            // a failing initialiser.
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static Object newInstance(Class<?> c) {
        if (c == null) {
            return null;
        }
        try {
            // Needs a no-argument constructor. An exception thrown inside it arrives wrapped in
            // InvocationTargetException, a ReflectiveOperationException, so it is logged and null
            // is returned.
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + c.getName(), e);
            return null;
        }
    }

    /**
     * Holder idiom: the instance is made when getInstance is first called, and class
     * initialisation ensures only one is made.
     */
    private static class InstanceHolder {
        private static final HiModuleManager INSTANCE = new HiModuleManager();
    }
}
