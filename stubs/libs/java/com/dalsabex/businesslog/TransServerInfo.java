// Stand-in for the native business-log library: the server record.
package com.dalsabex.businesslog;

/**
 * Stand-in for the native business-log library's server record (where logs are sent). Nothing in the
 * app fills it.
 */
public class TransServerInfo {
}
