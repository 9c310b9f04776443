// Stand-in for the native business-log library: the transfer-mode record.
package com.dalsabex.businesslog;

/**
 * Stand-in for the native business-log library's transfer-mode record. Nothing in the app fills it.
 */
public class TransModeInfo {
}
