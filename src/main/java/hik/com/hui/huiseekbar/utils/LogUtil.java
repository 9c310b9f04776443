/*
 * Static logger that filters messages by level, prints them to Logcat under a given tag or a
 * caller location taken from the stack trace, and can append them to a text file named for the
 * day. Settings live in static fields: setSaveLocal sets the Logcat and file thresholds and opens
 * the writer, setUpLoadNet stores remote settings, and setLogLocalSize sets the size limit. The
 * first file-writing call runs init, which opens the writer if needed and deletes the oldest files
 * when the directory is over the limit. Every use of the shared FileWriter holds the class lock.
 * destroy closes the writer, and the next file write runs init again.
 */
package hik.com.hui.huiseekbar.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class LogUtil {

	/**
	 * The levels equal Android's Log priority values. A message reaches Logcat when its level is
	 * at least mLogLevel.
	 */
	public final static int VERBOSE = 2;
	public final static int DEBUG = 3;
	public final static int INFO = 4;
	public final static int WARN = 5;
	public final static int ERROR = 6;
	/**
	 * SILENCE is above ERROR, so as the default save level it stops printSave from writing any
	 * message until setSaveLocal lowers the threshold.
	 */
	private final static int SILENCE = 7;
	private final static String EXCEPTION = "Exception";
	private final static String WRITING_PRE = "writing_";
	/**
	 * Shared by all threads; it is replaced, written and closed only while the LogUtil class lock
	 * is held.
	 */
	private static FileWriter mFileWriter;
	/**
	 * Full path of the file open for appending, set by updatFileWriter.
	 */
	private static String mCurFile;
	private static String mRemotePath;
	private static String mURL;

	private static boolean mSaveLocal = false;
	private static boolean mUpLoadNet = false;
	/**
	 * Used when setSaveLocal receives a null or empty dirPath.
	 */
	private static String DEFAULT_DIR = Environment.getExternalStorageDirectory().getPath()
			+ File.separator +"LogUitlReport";
	private static String mDirPath = DEFAULT_DIR;
	private final static String ZIP_EXT = ".zip";
	private final static String LOG_EXT = ".txt";
	private static String mUserName = "";
	private static String mPassWrod = "";
	/**
	 * Size limit in megabytes that checkLocalSize enforces on the log directory.
	 */
	private static int mLogSizeMB = 300;
	/**
	 * Computed from the initial 300 MB, giving 60. setLogLocalSize recomputes it as a fifth of the
	 * new limit.
	 */
	private static int mDelSize = mLogSizeMB / 5;
	
	//默认当级别为VERBOSE以上时才会在LOGCAT打印信息，以下同
	protected static int mLogLevel = VERBOSE;
	/**
	 * Lowest level printSave writes to the file. Only setSaveLocal changes it, and only when
	 * saving is enabled.
	 */
	private static int mLogSaveLevel = SILENCE;
	
	/**
	 * Set by init once the writer is open and old logs are checked, and cleared by destroy. While
	 * the writer cannot be opened it stays false, so each file write retries init.
	 */
	private static boolean initFlag = false;

	/**
	 * 设置日志打印级别
	 * 
	 * @param lb
	 *            级别VERBOSE以上时才会在LOGCAT打印信息
	 * @param saveLocal
	 *            是否保存日志到文件
	 * @param ls
	 *            saveLocal为true时，该参数生效，日志存入文件时的级别(存入文件的级别比ls高或相等就会打印到文件)
	 * @param dirPath
	 *            保存文件的目录
	 * @return
	 */
	public static boolean setSaveLocal(int lb, boolean saveLocal, int ls, String dirPath) {

		// The Logcat threshold is applied even when saving is turned off. In that case the save
		// level and directory stay unchanged.
		mLogLevel = lb;
		mSaveLocal = saveLocal;
		if (!mSaveLocal) {
			return true;
		}
		mLogSaveLevel = ls;
		if (dirPath == null || "".equals(dirPath)) {
			mDirPath = DEFAULT_DIR;
		} else {
			mDirPath = dirPath;
		}
		synchronized (LogUtil.class) {
			// Closes any open writer and opens the day's file in the chosen directory. The return
			// value reports whether the open succeeded.
			mFileWriter = updatFileWriter();
		}
		if (mFileWriter == null) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean getSaveLocal() {
		return mSaveLocal;
	}

	public static String getPath() {
		return mDirPath;
	}

	public static boolean setUpLoadNet(boolean upLoad, String url, String remotePath, String user,
			String pass) {
		mUpLoadNet = upLoad;
		if (!mUpLoadNet) {
			return true;
		}
		// Upload needs a non-empty url and a non-null remotePath; otherwise it is switched back
		// off and false is returned. A null user becomes "Anonymous" and a null password becomes
		// empty.
		if (url == null || url.equals("") || remotePath == null) {
			mUpLoadNet = false;
			return false;
		}

		mURL = url;
		mRemotePath = remotePath;

		if (user == null) {
			mUserName = "Anonymous";
		} else {
			mUserName = user;
		}
		if (pass == null) {
			mPassWrod = "";
		} else {
			mPassWrod = pass;
		}
		return true;
	}

	public static boolean getUpLoadNet() {
		return mUpLoadNet;
	}

	public static String getURL() {
		return mURL;
	}

	/**
	 * 设置存在到本地文件的日志大小
	 * 
	 * @param sizeMB
	 *            日志大小 单位mb
	 */
	public static void setLogLocalSize(int sizeMB) {
		mLogSizeMB = sizeMB;
		// Integer division: 12 MB gives 2. Limits under 5 give 0, which makes checkLocalSize skip
		// trimming.
		mDelSize = sizeMB / 5;
	}

	public static int getLogSize() {
		return mLogSizeMB;
	}

	public static void v(String tag, String msg) {
		if (VERBOSE < mLogLevel) {
			return;
		}
		if (null == tag || "".equals(tag)) {
			// A null or empty tag is replaced by the caller's file, line and method. The saved
			// copy always uses that location, never the tag.
			Log.v(getFileLineMethod(), msg);
		} else {
			Log.v(tag, msg);
		}

		printSave(VERBOSE, getFileLineMethod(), msg);
	}

	/**
	 * The one-argument d, i and e print only to Logcat and never call printSave.
	 */
	public static void d(String msg) {
		if (DEBUG < mLogLevel) {
			return;
		}

		Log.d(getFileLineMethod(), msg);
	
	}

	public static void d(String tag, String msg) {
		if (DEBUG < mLogLevel) {
			return;
		}
		if (null == tag || "".equals(tag)) {
			Log.d(getFileLineMethod(), msg);
		} else {
			Log.d(tag, msg);
		}

		printSave(DEBUG, getFileLineMethod(), msg);
	}

	public static void i(String msg) {
		if (INFO < mLogLevel) {
			return;
		}

		Log.i(getFileLineMethod(), msg);
	}

	public static void i(String tag, String msg) {
		if (INFO < mLogLevel) {
			return;
		}
		if (null == tag || "".equals(tag)) {
			Log.i(getFileLineMethod(), msg);
		} else {
			Log.i(tag, msg);
		}

		printSave(INFO, getFileLineMethod(), msg);
	}

	public static void w(String msg) {
		if (WARN < mLogLevel) {
			return;
		}

		Log.w(getFileLineMethod(), msg);
		// Unlike the other one-argument methods, w(String) also passes the message to printSave.
		printSave(WARN, getFileLineMethod(), msg);
	}

	public static void w(String tag, String msg) {
		if (WARN < mLogLevel) {
			return;
		}

		if (null == tag || "".equals(tag)) {
			Log.w(getFileLineMethod(), msg);
		} else {
			Log.w(tag, msg);
		}

		printSave(WARN, getFileLineMethod(), msg);

	}

	public static void e(String msg) {
		if (ERROR < mLogLevel) {
			return;
		}

		Log.e(getFileLineMethod(), msg);
	}

	public static void e(String tag, String msg) {
		if (ERROR < mLogLevel) {
			return;
		}

		if (null == tag || "".equals(tag)) {
			Log.e(getFileLineMethod(), msg);
		} else {
			Log.e(tag, msg);
		}

		printSave(ERROR, getFileLineMethod(), msg);

	}

	public static void df(String msg) {
		if (!initFlag) {
			// df, f and dfp write to the file whenever a writer is open, ignoring mLogLevel,
			// mSaveLocal and mLogSaveLevel. init runs first so that a writer exists.
			init();
		}
		Log.d(getFileLineMethod(), msg);
		
		printToLocal(DEBUG,getFileLineMethod(),msg);
	}

	public static void f(String msg) {
		if (!initFlag) {
			init();
		}
		printToLocal(DEBUG,getFileLineMethod(),msg);
	}

	public static void dfp(String msg) {
		if (!initFlag) {
			init();
		}
		// Writes msg as is, with no level, timestamp, tag or newline.
		printToLocal(msg);
	}

	public static void df(String tag, String msg) {
		if (!initFlag) {
			init();
		}
		Log.d(tag, msg);
		printToLocal(DEBUG,tag,msg);
	}

	private static void printSave(int sLevel, String tag, String msg) {
		if (!initFlag) {
			// Runs init even when saving is off, so the file is still opened and trimmed. Only
			// levels at or above mLogSaveLevel are written.
			init();
		}
		if (!mSaveLocal || sLevel < mLogSaveLevel) {
			return;
		}
		printToLocal(sLevel, tag, msg);
	}

	private static void printToLocal(int level, String tag, String msg) {
		try {
			synchronized (LogUtil.class) {
				// The null check and the write happen under one lock, so destroy cannot close the
				// writer between them.
				if (mFileWriter == null) {
					return;
				}
				mFileWriter.write(formatContext(level, tag, msg));
				//当每一条信息写完后刷新buffer,以免因异常造成写入数据丢失
				mFileWriter.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void printToLocal(String msg) {
		try {
			synchronized (LogUtil.class) {
				if (mFileWriter == null) {
					return;
				}
				mFileWriter.write(msg);
				mFileWriter.flush();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String formatContext(int level, String tag, String msg) {
		// Builds one line: a level letter and slash, the getToday timestamp, the tag and the
		// message, with no separators among the last three. Unknown levels get the V/ prefix.
		StringBuilder sb = new StringBuilder();

		switch (level) {
		case VERBOSE:
			sb.append("V/");
			break;
		case DEBUG:
			sb.append("D/");
			break;
		case INFO:
			sb.append("I/");
			break;
		case WARN:
			sb.append("W/");
			break;
		case ERROR:
			sb.append("E/");
			break;
		case SILENCE:
			sb.append("A/");
			break;
		default:
			sb.append("V/");
			break;
		}
		sb.append(getToday());
		sb.append(tag);
		sb.append(msg);
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * Synchronized on the class, the same lock the writers use. If the writer cannot be opened,
	 * initFlag stays false and the size check is skipped.
	 */
	private static synchronized void init() {
		if (mFileWriter == null) {
			mFileWriter = updatFileWriter();
			if (mFileWriter == null) {
				return;
			}
		}

		checkLocalSize(mDirPath, mLogSizeMB, mDelSize);
		initFlag = true;
	}

	public static void destroy() {
		if (mFileWriter != null) {
			try {
			//在销毁文件时，为了防止出现并行操作，需要加锁
				synchronized (LogUtil.class) {
				// Checked again inside the lock, because another thread may have closed the writer
				// after the outer check.
				if (mFileWriter != null) {
				mFileWriter.flush();
				mFileWriter.close();
				renameWritingFile(mDirPath);
				mFileWriter = null;
				}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Clearing this makes the next file write go through init, which opens the writer again.
		initFlag = false;
	}

	private static void renameWritingFile(String string) {
		
		
	}

	/**
	 * Trims the directory once its total size reaches limitSize megabytes, deleting files in
	 * ascending name order until at least ds megabytes are free under the limit. With limit 300,
	 * ds 60 and 310 MB present, it deletes until the total is at most 240 MB.
	 */
	private static void checkLocalSize(String dirPath, int limitSize, int ds) {
		if (dirPath == null) {
			return;
		}
		if (!dirPath.endsWith(File.separator)) {
			dirPath += File.separator;
		}

		// Skips trimming for a non-positive limit or amount, or when ds is larger than the limit.
		if (limitSize <= 0 || ds <= 0 || ds > limitSize) {
			return;
		}

		File dirFile = new File(dirPath);
		String[] list = dirFile.list();
		if (list == null) {
			return;

		}
		int size = 0;
		for (String str : list) {
			File f = new File(dirPath + str);
			size += f.length();
		}
		// Megabytes use integer division, so 299.9 MB counts as 299, which is under a 300 limit.
		if (size / 1024 / 1024 < limitSize) {
			return;
		}

		// 按文件名（日期）排序，先删除最早的日志
		Arrays.sort(list);
		for (String str : list) {
			File f = new File(dirPath + str);
			long fileSize = f.length();
			// Entries that are not regular files cannot be removed by deleteFile and leave the
			// running total unchanged.
			boolean hb = FileUtil.deleteFile(dirPath + str);
			if (hb) {
				size -= fileSize;
				if ((limitSize * 1024 * 1024 - size) >= (ds * 1024 * 1024)) {
					break;
				}
			}
		}

	}

	/**
	 * Flushes and closes any open writer, then creates the directory and opens the day's file for
	 * appending; returns null if that open fails. The finally block clears the old writer even
	 * when flush throws, and an error while closing does not stop the new file from opening.
	 */
	private static FileWriter updatFileWriter() {
	
		try {
			if (mFileWriter != null) {
				try {
					mFileWriter.flush();
				} finally {
					mFileWriter.close();
					mFileWriter = null;
				}
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			String dirPath = mDirPath + File.separator;
			FileUtil.createDir(dirPath);
			
			DateFormat formatter = new SimpleDateFormat("yyMMdd");
			String str = formatter.format(new Date());
			
			//日志按日期写入文件，文件名为 yyMMdd.txt，以追加方式打开
			mCurFile = dirPath + str + LOG_EXT;
			return new FileWriter(mCurFile, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getTodayDate() {
		Calendar today = Calendar.getInstance();

		int year = today.get(Calendar.YEAR);
		// Calendar months start at zero, hence the +1. The result is eight zero-padded digits:
		// year, month, day.
		int month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DAY_OF_MONTH);
		return String.format("%04d%02d%02d", year, month, day);

	}

	/**
	 * 某日某时某分某秒
	 */
	public static String getToday() {

		// A new formatter per call means no SimpleDateFormat instance, which is not thread-safe,
		// is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return sdf.format(new Date());
	}

	/** 获取类名+行数+方法名 */
	protected static String getFileLineMethod() {
		// Index 0 is this method and index 1 the LogUtil method that called it, so index 2 is the
		// code that called that logging method. This produces text such as
		// "(MainActivity.java:42).onCreate(): ".
		StackTraceElement traceElement = ((new Throwable()).fillInStackTrace().getStackTrace())[2];
		StringBuilder toStringBuffer = new StringBuilder("(")
				.append(traceElement.getFileName()).append(":")
				.append(traceElement.getLineNumber()).append(")")
				.append(".").append(traceElement.getMethodName())
				.append("(): ");
		return toStringBuffer.toString();

	}
	
	  private static String getParentClass() { 
		  StackTraceElement[] stacks = new Throwable().fillInStackTrace().getStackTrace(); 
		  // Same stack depth rule as getFileLineMethod: index 2 is the caller of the method that
		  // calls this.
		  StackTraceElement selfTrace = stacks[2];
		  return selfTrace.getClassName(); 
 
	  }
	  
	  private static int getParentLine() { 
		  StackTraceElement[] stacks = new Throwable().fillInStackTrace().getStackTrace(); 
		  // Same index-2 rule, returning that caller's line number.
		  StackTraceElement selfTrace = stacks[2]; 
		  return selfTrace.getLineNumber(); 
 
	  }

}
