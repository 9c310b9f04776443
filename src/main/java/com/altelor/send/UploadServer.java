/*
 * Uploads an app's log or crash folder to an HTTP(S) endpoint as multipart POSTs, one zip at a
 * time. The public uploadAppLog zips the folder on a ThreadPool task, queues one upload Runnable
 * per zip file and starts the first one. Each upload reads and deletes its zip, posts device
 * fields plus the file, and starts the next upload when the server returns 200. An empty queue
 * reports success and removes the zip folder; any failure reports its code, removes that folder
 * and stops the chain. The callback, path and queue are overwritten on each call, and the static
 * key is shared by every instance.
 */
package com.altelor.send;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.altelor.util.DeviceUtils;
import com.altelor.util.ToolUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

/**
 * Upload class
 * 
 */
public class UploadServer {

	private static final String TAG = "UploadServer";

	/**
	 * Used when the caller passes a null or empty URL.
	 */
	private final String defaultUploadLogPath = "https://www.upload-host.example/api/1.0/send";

	private static final String HTTP_PREFIX = "http://";

	private static final String HTTPS_PREFIX = "https://";

	/**
	 * Generated once when the class loads, so every request from any instance shares the same
	 * boundary.
	 */
	private static final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
	/**
	 * Each body delimiter is these six dashes plus BOUNDARY, which is two dashes more than the
	 * boundary declared in the Content-Type header, as multipart bodies require.
	 */
	private static final String PREFIX = "------";
	private static final String LINEND = "\r\n";
	private static final String MULTIPART_FROM_DATA = "multipart/form-data";

	/**
	 * Applied separately to the connect phase and the read phase, so one request can wait up to
	 * about 30 seconds in total.
	 */
	private static final int TIME_OUT = 15 * 1000; // 超时时间

	/**
	 * 10 MiB (10 * 1024 * 1024 = 10485760 bytes), passed to ZipUtil.zipFolder as its size
	 * argument.
	 */
	private static final long MAX_UPLOAD_ZIP_FILE_SIZE = 10 * 1024 * 1024;

	/**
	 * Static, so a key set through any instance is sent by all of them; it stays empty until
	 * setSecretKey receives a non-empty value.
	 */
	private static String upLoadKey = "";
	/**
	 * Queue of pending uploads; it is replaced for each run, and startUploadLogOneByOne takes
	 * items from its head.
	 */
	List<Runnable> uploadLogList;
	private SendLogCallback logCallback;
	private Context mContext;
	/**
	 * Kept so the cleanup methods can rebuild the logs or crash folder path after the upload chain
	 * finishes.
	 */
	private String pathTransmittedByUploadMethod;

	public UploadServer(Context context) {
		mContext = context;
	}

	/**
	 * Synchronized, but it returns as soon as the background task is queued, so it does not stop a
	 * second call from replacing the callback, path or queue while an earlier chain is still
	 * running.
	 */
	public synchronized void uploadAppLog(final String requestUrl, final SendLogCallback callback, final String logFilePath, final boolean isLog) {
		String requestURL = requestUrl;
		if (TextUtils.isEmpty(requestURL)) {
			requestURL = defaultUploadLogPath;
		}
		logCallback = callback;
		// An empty path fails at once with code 303, before any background work is started.
		if (TextUtils.isEmpty(logFilePath)) {
			if (logCallback != null) {
				logCallback.sendLogFail(303, "Not enable write file.", isLog);
			}
			return;
		}
		pathTransmittedByUploadMethod = logFilePath;
		final String logURL = checkURL(requestURL);
		Runnable checkAndZipFileRunnable = new Runnable() {
			@Override
			public void run() {
				// checkFile zips the folder first, so initUploadLogRunnableList finds zip files to
				// queue; if either step fails, the caller gets code 301.
				if (checkFile(isLog, logFilePath)) {
					File logsFile = getLogsPathFile(logFilePath, isLog);
					if (initUploadLogRunnableList(logURL, logsFile, isLog)) {
						startUploadLogOneByOne(isLog);
						return;
					}
				}
				if (logCallback != null) {
					logCallback.sendLogFail(301, "Log file does not exist.", isLog);
				}
			}
		};
		ThreadPool.execute(checkAndZipFileRunnable);
	}

	/**
	 * Reads the whole zip into memory, then deletes the file in the finally block, so the file is
	 * gone even if the read or the upload fails.
	 */
	private synchronized void uploadAppLog(String requestUrl, Map<String, String> headers, String zipFilePath, boolean isLog) {
		byte[] fileData = null;
		File file = new File(zipFilePath);
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			// available() provides the buffer size, and a single read() call fills that buffer.
			int count = is.available();
			fileData = new byte[count];
			int len = is.read(fileData);
			if (len == 0) {
				Log.d(TAG, "is.read is 0");
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.d(TAG, e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (!file.delete()) {
				Log.e(TAG, "file delete fail.");
			}
		}

		HttpURLConnection conn = null;
		DataOutputStream outStream = null;
		InputStream in = null;
		String end = "\r\n";
		try {

			SSLContext sc = SSLContext.getInstance("TLS");

			// Use the platform's default certificate validation
			sc.init(null, null, new SecureRandom());
			URL mURL = new URL(requestUrl);

			if (requestUrl.toLowerCase().startsWith(HTTPS_PREFIX)) {
				conn = (HttpsURLConnection) mURL.openConnection();
				// Applies only to this connection.
				((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
				// Verify host name
				((HttpsURLConnection) conn).setHostnameVerifier(new MyHostnameVerifier());
			} else {
				conn = (HttpURLConnection) mURL.openConnection();
			}
			conn.setDoInput(true);
			conn.setDoOutput(true); // Allow output
			conn.setUseCaches(false); // Use no caching
			/* setting timeout */
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setRequestMethod("POST");
			// The header declares the boundary with four dashes; body lines add two more, giving
			// the six in PREFIX.
			conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + "; boundary=----" + BOUNDARY);
			conn.setRequestProperty("Connection", "keep-alive");
			conn.setRequestProperty("Accept", "*/*");
			conn.setRequestProperty("User-Agent", "glog");

			conn.connect();

			// Write data
			outStream = new DataOutputStream(conn.getOutputStream());
			StringBuilder sb1 = new StringBuilder();
			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"appID\"" + LINEND);
			sb1.append(LINEND);
			// Each form field is a delimiter line, a Content-Disposition line, a blank line and
			// then the value; a missing map entry is written as the text "null".
			sb1.append(headers.get("appID") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"type\"" + LINEND);
			sb1.append(LINEND);
			// type and client_type must hold decimal integers, because parseInt throws on anything
			// else.
			sb1.append(Integer.parseInt(headers.get("type")) + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"client_type\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(Integer.parseInt(headers.get("client_type")) + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"device_id\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("device_id") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"device_type\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("device_type") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"system_version\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("system_version") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"name\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("name") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"version_name\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("version_name") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"version_code\"" + LINEND);
			sb1.append(LINEND);
			// When version_code is empty or missing, the field is sent as 999.
			if (!TextUtils.isEmpty(headers.get("version_code"))) {
				sb1.append(Integer.parseInt(headers.get("version_code")) + LINEND);
			} else {
				sb1.append(999 + LINEND); // No version
			}

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"ip\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("ip") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"secretkey\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("secretkey") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"network_type\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("network_type") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"root\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("root") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"encrypt\"" + LINEND);
			sb1.append(LINEND);
			sb1.append(headers.get("encrypt") + LINEND);

			sb1.append(PREFIX + BOUNDARY + LINEND);
			sb1.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINEND);
			sb1.append("Content-Type: application/zip" + LINEND);
			sb1.append(LINEND);

			// All text parts and the file part header are written as UTF-8, and the raw zip bytes
			// follow directly after them.
			outStream.write(sb1.toString().getBytes("UTF-8"));

			if (fileData != null) {
				outStream.write(fileData);
			}

			String endData = PREFIX + BOUNDARY + PREFIX; // Final data
			outStream.write((end + endData).getBytes("UTF-8"));
			outStream.flush();

			int res = conn.getResponseCode();
			StringBuilder sb2 = new StringBuilder();
			// A non-200 HTTP status ends the chain through handleNetworkFailed and passes on the
			// status code and message.
			if (res != 200) {
				String responseMessage = conn.getResponseMessage();
				handleNetworkFailed(res, responseMessage, isLog);
			} else {
				in = conn.getInputStream();
				int ch;
				// Each byte is turned into a char on its own, so only single-byte text in the
				// response reads correctly.
				while ((ch = in.read()) != -1) {
					sb2.append((char) ch);
				}
				Log.d(TAG, "response:" + sb2.toString());
				handleLogResponse(sb2.toString(), isLog);
			}

		} catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
			e.printStackTrace();
			// A connection, I/O or TLS setup error is reported as code 211, and the zip folder is
			// removed.
			handleNetworkFailed(211, "Upload fail.", isLog);
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Checks the host name against the server certificate using the platform verifier.
	 */
	private static class MyHostnameVerifier implements HostnameVerifier {
		/**
		 * Uses the platform's default hostname check, so each HTTPS upload is checked against the
		 * server's certificate.
		 */
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}

	/**
	 * A parsed code of "200" starts the next queued upload. An empty code is reported as -1, and
	 * any other value is parsed, so "500" leads to handleNetworkFailed(500, ...).
	 */
	private void handleLogResponse(String s, boolean isLog) {
		Log.d(TAG, "handleLogResponse::" + s);
		String resultCode = ToolUtils.parseXml(s);
		if (resultCode.equals("200")) {
			startUploadLogOneByOne(isLog);
		} else {
			if (TextUtils.isEmpty(resultCode)) {
				handleNetworkFailed(-1, "Server params error.", isLog);
			} else {
				handleNetworkFailed(Integer.parseInt(resultCode), "Server params error.", isLog);
			}

		}
	}

	/**
	 * Sets the key sent to the server with each upload; empty keys are ignored.
	 * 
	 * @param secretkey the key to send
	 */
	public void setSecretKey(String secretkey) {
		if (!TextUtils.isEmpty(secretkey)) {
			upLoadKey = secretkey;
		}
	}

	/**
	 * Returns true once the folder exists and has entries, after zipping it into the zip folder
	 * that getZipFilePath derives.
	 */
	private boolean checkFile(boolean isLog, String logFilePath) {
		String filePath = "";
		if (!TextUtils.isEmpty(logFilePath)) {
			filePath = logFilePath;
		}
		if (filePath == null || filePath.equals("")) {
			return false;
		}
		File logsFile = getLogsPathFile(filePath, isLog);
		if (!logsFile.exists()) {
			return false;
		}
		File[] files = logsFile.listFiles();
		if (files == null || files.length == 0) {
			return false;
		}
		ZipUtil.zipFolder(logsFile.getAbsolutePath(), ZipUtil.getZipFilePath(logsFile, isLog), MAX_UPLOAD_ZIP_FILE_SIZE);
		return true;
	}

	/**
	 * Adds a trailing slash, then the package name and a logs or crashs folder, unless the path
	 * already ends with that folder. For example, "/sdcard/app" with isLog true becomes
	 * "/sdcard/app/<package>/logs/", while "/sdcard/app/logs" becomes "/sdcard/app/logs/".
	 */
	private File getLogsPathFile(String filePath, boolean isLog) {
		String tempPath = filePath.endsWith("/") ? filePath : filePath + "/";
		if (isLog) {
			tempPath = tempPath.endsWith("/logs/") ? tempPath : tempPath + mContext.getPackageName() + "/logs/";
		} else {
			tempPath = tempPath.endsWith("/crashs/") ? tempPath : tempPath + mContext.getPackageName() + "/crashs/";
		}
		return new File(tempPath);
	}

	private boolean initUploadLogRunnableList(final String logURL, final File logsFile, final boolean isLog) {
		uploadLogList = new LinkedList<Runnable>();
		// Queues every entry of the zip folder, in listFiles order, and returns false when that
		// folder is missing or empty.
		final File zipFileDir = new File(ZipUtil.getZipFilePath(logsFile, isLog));
		if (!zipFileDir.exists()) {
			return false;
		}
		File[] zipFileArray = zipFileDir.listFiles();
		if (zipFileArray == null || zipFileArray.length <= 0) {
			return false;
		}
		for (final File zipFile : zipFileArray) {
			if (zipFile == null) {
				continue;
			}
			Log.e(TAG, "zipFile:" + zipFile.getAbsolutePath());
			final Runnable uploadLog = new Runnable() {
				@Override
				public void run() {
					// Device info is collected when each task runs, so it uses the key in
					// upLoadKey at that moment.
					uploadAppLog(logURL, DeviceUtils.collectInfo2Server(mContext, upLoadKey, isLog), zipFile.getAbsolutePath(), isLog);
				}
			};
			uploadLogList.add(uploadLog);
		}
		return true;
	}

	private String checkURL(String requestURL) {
		String resultURL = requestURL;
		if (!resultURL.startsWith(HTTPS_PREFIX) && !resultURL.startsWith(HTTP_PREFIX)) {
			resultURL = HTTP_PREFIX + resultURL;
		}
		return resultURL;
	}

	private void handleNetworkFailed(int code, String responseMessage, boolean isLog) {
		if (logCallback != null) {
			logCallback.sendLogFail(code, responseMessage, isLog);
		}
		deleteZipFileDirectory(isLog);
	}

	/**
	 * An empty queue ends the chain and reports success. Otherwise the head task is handed to the
	 * pool and removed from the queue, so the next call picks up the following zip.
	 */
	private void startUploadLogOneByOne(boolean isLog) {
		if (uploadLogList == null || uploadLogList.size() == 0) {
			if (logCallback != null) {
				logCallback.sendLogSuccess(isLog);
			}
			deleteZipFileDirectory(isLog);
			// Only crash uploads clear their source folder after success; log folders are left in
			// place.
			if (!isLog) {
				deleteCrashLogAfterUploadSucceeded();
			}
			return;
		}
		final Runnable uploadLog = uploadLogList.get(0);
		ThreadPool.execute(uploadLog);
		uploadLogList.remove(0);
	}

	/**
	 * Delete zip and zip folder
	 */
	private void deleteZipFileDirectory(boolean isLog) {
		if (!ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
			File logsFile = getLogsPathFile(pathTransmittedByUploadMethod, isLog);
			File zipFilePath = new File(ZipUtil.getZipFilePath(logsFile, isLog));
			if (zipFilePath.exists()) {
				FileUtils.deleteDir(zipFilePath);
			}
		}
	}

	/**
	 * Delete crash log files after a successful upload
	 */
	private void deleteCrashLogAfterUploadSucceeded() {
		if (!ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
			File logsFile = getLogsPathFile(pathTransmittedByUploadMethod, false);
			// Deletes the crash folder, then creates it again empty, so later crash writes still
			// have a folder to go into.
			FileUtils.deleteDir(logsFile);
			if (!logsFile.exists()) {
				boolean ret = logsFile.mkdirs();
				Log.e(TAG, "logsFile.mkdirs() result is: " + ret);
			}
		}
	}

}
