/*
 * Names the application delegate by returning its fully qualified class name as a plain string.
 */
package hik.bussiness.fp.fppphone;

import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;

public class HiApplicationDelegate$$HiProxy implements IHiApplicationDelegateProxy {

    @Override
    public String getCanonicalName() {
        return "hik.bussiness.fp.fppphone.common.framework.PatrolApplicationDelegeta";
    }


}
