/*
 * Lazily creates one shared instance that loads the native UdpClient library, then forwards config
 * and stop calls into that library.
 */
package com.hikvision.wifi.UdpClient;

import android.text.TextUtils;

public class UdpClient {
	static private UdpClient mInstance = null;
	static private String mLoadLibraryAbsPath = null;

	static public synchronized UdpClient getInstance() {
	    if (mInstance == null) {
			mInstance = new UdpClient();
		}
	    return mInstance;
	}
	
	/**
	 * Takes effect only if called before the first getInstance, because the library is loaded in
	 * the constructor alone.
	 */
	static public void setLoadLibraryAbsPath(String loadLibraryAbsPath) {
	    mLoadLibraryAbsPath = loadLibraryAbsPath;
	}
	
	private UdpClient() {
	    if (TextUtils.isEmpty(mLoadLibraryAbsPath)) {
		try {
		    System.loadLibrary("UdpClient");
		} catch (UnsatisfiedLinkError e) {
		    // Load errors are printed and swallowed, so getInstance still returns an instance.
		    e.printStackTrace();
		} catch (SecurityException e) {
		    e.printStackTrace();
		}
	    } else {
		try {
		    // The path is joined to the file name with no separator, so it must end with the
		    // directory separator.
		    System.load(mLoadLibraryAbsPath + "libUdpClient.so");
		} catch (UnsatisfiedLinkError e) {
		    e.printStackTrace();
		} catch (SecurityException e) {
		    e.printStackTrace();
		}
	    }
	}

	// Native interface
    public native int config(String szRouterName, int nRouterNameLen,
                String szSsidPassword, String szLocalIpAddr, int nAddr0,
                int nAddr1, int nAddr2, int nAddr3, int nAddr4, int nAddr5,
                int nGatewayIpAddr, int nEncodeType, int nEnableEncrypt,
                int nReserved0, int nReserved1);
	public native int stop();
}
