/*
 * Hands out a fresh RemoteUPMDataSource as the UPMDataSource on every call.
 */
package hik.common.isms.upmservice;

import androidx.annotation.Keep;

@Keep
public class UPMDataSourceInjection {
    public static UPMDataSource provideDataSourceFactory() {
        return new RemoteUPMDataSource();
    }
}
