package hik.common.hi.framework.modulecompiler.proxy;

/**
 * &lt;module package&gt;.HiApplicationDelegate$$HiProxy: names the module's application delegate.
 */
public interface IHiApplicationDelegateProxy {

    String getCanonicalName();
}
