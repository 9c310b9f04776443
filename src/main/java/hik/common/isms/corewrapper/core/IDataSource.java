package hik.common.isms.corewrapper.core;

import io.reactivex.Single;

/**
 * Resolves the base URLs of the platform services a data source talks to.
 */
public interface IDataSource {

    /** The service's web address, "{protocol}://{host}:{port}{context}/". */
    Single<String> getAddressObservable(String serviceId, String serviceName);

    /** The same for the address under the given port key. */
    Single<String> getAddressObservable(String serviceId, String serviceName, String servicePortKey);

    Single<String> getLogAddressObservable();

    Single<String> getMpsAddressObservable();

    Single<String> getMgcAddressObservable();
}
