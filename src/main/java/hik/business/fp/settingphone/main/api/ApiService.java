/*
 * Declares a service interface that has no methods.
 */
package hik.business.fp.settingphone.main.api;

public interface ApiService {

}
