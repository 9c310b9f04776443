/*
 * Static helpers for files on external storage: finding and measuring the storage root, listing
 * directory contents, creating, renaming and deleting files and directories, comparing a file with
 * a string, and sorting names by extension. Except for listFileDirs, the listing methods build on
 * File.listFiles and return null when the path is null or cannot be listed. listAllFiles recurses,
 * and getfileDirSize adds up sizes over its result. The creation overloads chain: createFile(name,
 * size) first calls createFile(name), and createFile(directory, fileName) relies on createDir.
 * deleteDirectory recurses through deleteFile and through itself, passing its outcome along in the
 * static flag field.
 */
package hik.com.hui.huiseekbar.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	/**
	 * Shared by every deleteDirectory call, recursive ones included. Each call sets it to true and
	 * then overwrites it with each child's result, so after a child directory call returns it
	 * holds that child's outcome.
	 */
	static boolean flag;// 用来删除文件夹时标示删除结果

	/**
	 * 获取SD卡文件夹File类
	 *
	 * @return
	 */
	public static File getSDCardFile() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * 获取外部存储路径
	 *
	 * @return SD卡路径
	 */
	public static String getSDCardPath() {

		return getSDCardFile().getPath();
	}

	/**
	 * 获取SDCard的剩余空间
	 *
	 * @return SDCard的剩余空间（byte数）
	 */
	public static long getSDCardRemainSize() {
		// Free bytes are available blocks times block size. With 4096-byte blocks and 1000 free
		// blocks this gives 4096000. Both values are stored as long, so the product is computed in
		// 64 bits.
		StatFs statFs = new StatFs(getSDCardPath());

		long blocSize = statFs.getBlockSize();

		long availaBlock = statFs.getAvailableBlocks();

		return availaBlock * blocSize;
	}

	/**
	 * 判断SDCard是否可用
	 *
	 * @return boolean
	 */
	public static boolean isSDCardUsable() {

		// True when the storage state is mounted, or when the storage is built in rather than
		// removable, even if it is not mounted.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				|| !Environment.isExternalStorageRemovable();

	}

	/**
	 * 列出文件夹下的所有文件夹
	 *
	 * @param dirPath
	 *            文件夹路径
	 * @return 所有文件夹的集合
	 */
	public static List<File> listFileDirs(String dirPath) {
		// Unlike the other listing methods, this returns an empty list rather than null for a null
		// path or a path that cannot be listed. Only direct subdirectories are included, not
		// nested ones.
		List<File> fileList = new ArrayList<File>();

		if (dirPath == null) {
			return fileList;
		}

		File dirFile = new File(dirPath);

		File[] files = dirFile.listFiles();

		if (files == null) {
			return fileList;
		}

		for (File file : files) {
			if (file.isDirectory()) {
				fileList.add(file);
			}
		}

		return fileList;
	}

	/**
	 * 文件或文件夹是否存在
	 *
	 * @param filePathName
	 * @return
	 */
	public static boolean isExist(String filePathName) {
		File file = new File(filePathName);
		return file.exists();
	}

	/**
	 * 文件是否存在并且文件大小相等
	 *
	 * @param filePathName
	 * @param size
	 * @return
	 */
	public static boolean isExist(String filePathName, String size) {
		File file = new File(filePathName);
		// The length is compared as decimal text, so size must have no leading zeros or spaces: a
		// 2048-byte file matches "2048" but not "02048".
		return file.exists()
				&& Long.toString(file.length()).equals(size) ? true : false;
	}

	/**
	 * 列出文件夹下的所有文件(文件夹+文件)
	 *
	 * @param dirPath
	 *            文件夹路径
	 * @return 所有文件集的几个
	 */
	public static List<File> listFiles(String dirPath) {

		// Returns null, not an empty list, for a null path or when listFiles yields null (missing
		// path, not a directory, or unreadable). An empty directory gives an empty list.
		if (dirPath == null) {
			return null;
		}

		File dirFile = new File(dirPath);

		File[] files = dirFile.listFiles();

		if (files == null) {
			return null;
		}

		List<File> fileList = new ArrayList<File>();

		for (File file : files) {
			fileList.add(file);
		}

		return fileList;
	}

	/**
	 * 文件夹下的所有文件 (只能为文件)
	 *
	 * @param dirPath
	 *            文件夹路径
	 * @return 所有文件的几个
	 */
	public static List<File> listAllFiles(String dirPath) {

		if (dirPath == null) {
			return null;
		}

		File dirFile = new File(dirPath);

		File[] files = dirFile.listFiles();

		if (files == null) {
			return null;
		}

		List<File> fileList = new ArrayList<File>();

		// Each subdirectory is expanded recursively. A subdirectory with no files anywhere below
		// it is added itself, so empty dir/a plus dir/b/x.txt gives [dir/a, dir/b/x.txt]. A
		// subdirectory whose listing is null adds nothing.
		for (File file : files) {
			if (file.isFile()) {
				fileList.add(file);
			} else if (file.isDirectory()) {
				List<File> list = listAllFiles(file.getPath());
				if (list != null) {
					if (list.size() == 0) {
						fileList.add(file);
					} else {
						fileList.addAll(list);
					}
				}
			}
		}

		return fileList;
	}

	/**
	 * 获取文件夹下的指定类型文件(不包含子文件夹)
	 *
	 * @param dirPath
	 *            文件夹路径
	 * @param ext
	 *            类型(.txt,.avi).
	 * @return 文件结合
	 */
	public static List<File> listFilterFiles(String dirPath, final String ext) {

		if (dirPath == null) {
			return null;
		}

		File dirFile = new File(dirPath);

		File[] files = dirFile.listFiles();

		if (files == null) {
			return null;
		}

		List<File> fileList = new ArrayList<File>();

		for (File file : files) {
			// Matches the path suffix case-sensitively, e.g. ".txt", and does not descend into
			// subdirectories.
			if (file.isFile() && file.getPath().endsWith(ext)) {
				fileList.add(file);
			} else if (file.isDirectory()) {
			}
		}

		return fileList;

	}

	/**
	 * 建立文件
	 *
	 * @param fileFullName
	 *            文件名字
	 * @return 是否创建成功
	 * @description 要生成的目录.如c:\\test\\a.txt
	 */
	public static boolean createFile(String fileFullName) {

		if (fileFullName == null) {
			return false;
		}

		File file = new File(fileFullName);

		// Returns false when anything already exists at the path, or when the path ends with the
		// separator and so names a directory.
		if (file.exists()) {
			return false;
		}

		if (fileFullName.endsWith(File.separator)) {
			return false;
		}

		// Missing parent directories are created first, because createNewFile needs the parent to
		// exist.
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			// 如果文件所在的目录不存在，则创建目录
			if (!file.getParentFile().mkdirs()) {
				return false;
			}
		}

		try {
			// Returns true whenever createNewFile throws no IOException.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * 指定目录新建文件
	 *
	 * @param directory
	 *            指定目录
	 * @param fileName
	 *            文件名
	 * @return 文件
	 */
	public static File createFile(String directory, String fileName) {

		// Both arguments must be non-null and non-empty. createDir then makes the directory if
		// needed, and it fails when the path exists as a regular file.
		if (isEmptyContent(directory)) {
			LogUtil.e(  "directory is null or empty");
			return null;

		}

		if (isEmptyContent(fileName)) {
			LogUtil.e(  "fileName is null or empty");

			return null;
		}

		boolean isSuccess = createDir(directory);

		if (!isSuccess) {
			return null;
		}

		File file = new File(directory + File.separator + fileName);

		try {

			// A file already at the path is returned as is, so repeated calls give the same file
			// rather than null.
			if (file.exists()) {
				return file;
			}

			isSuccess = file.createNewFile();

			if (isSuccess) {
				return file;
			}

			LogUtil.e( "create file failed!");

			return null;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 删除文件或文件夹
	 *
	 * @param file
	 * @return
	 */
	public static boolean removeFile(File file) {

		if (file == null) {
			LogUtil.e( "delete file failed! file == null");

			return false;
		}

		// File.delete removes a file, or a directory only when it is empty; a non-empty directory
		// makes this return false.
		boolean isSuccess = file.delete();

		if (!isSuccess) {
			LogUtil.e( "delete file failed! file name == "
					+ file.getPath());
		}

		return isSuccess;

	}

	/**
	 * 创建文件，如果想把目录，以及所在目录的包都创建好
	 *
	 * @param fileFullName
	 *            File路径全路径 文件名+后缀名等
	 * @param size
	 *            文件大小
	 * @return 是否成功
	 */
	public static boolean createFile(String fileFullName, int size) {
		// 首先创建目录以及目录下的包
		if (!createFile(fileFullName)) {
			// Fails without writing if the file already exists, because createFile(String) returns
			// false in that case.
			return false;
		}
		// Filling with -1 makes every written byte 0xFF.
		byte[] buffer = new byte[1024];
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = -1;
		}
		DataOutputStream dos = null;
		try {
			dos = new DataOutputStream(new FileOutputStream(
					fileFullName));
			// Writes in chunks of at most 1024 bytes: size 2500 writes 1024, 1024, then 452. A
			// zero or negative size leaves the file empty.
			while (size > 0) {
				int writeLength = buffer.length;
				if (size <= buffer.length) {
					writeLength = size;
				}
				dos.write(buffer, 0, writeLength);
				size -= writeLength;
			}
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	/**
	 * 文件重命名
	 *
	 * @param oldName
	 *            原文件名
	 * @param newName
	 *            新文件名
	 * @return 是否重命名成功
	 */
	public static boolean renameFile(String oldName, String newName) {

		if (oldName == null || newName == null) {
			return false;
		}

		File oldFile = new File(oldName);
		File newFile = new File(newName);

		// Does not overwrite: renames only when the source exists and the target does not, and
		// returns the result of renameTo.
		if (oldFile.exists() && !newFile.exists()) {
			return oldFile.renameTo(newFile);
		}

		return false;
	}

	/**
	 * 获取不带后缀的文件名
	 *
	 * @param fullFileName
	 *            全路径的文件名
	 * @return 文件名
	 */
	public static String getFileNameNoSuffix(String fullFileName) {

		if (fullFileName == null) {
			return null;
		}

		// A path ending in the separator, or an empty string, names no file and yields "".
		if (fullFileName.endsWith(File.separator) || fullFileName.equals("")) {
			return "";
		}

		File file = new File(fullFileName);

		String fileName = file.getName();

		if (fileName.equals("") || !fileName.contains(".")) {
			return fileName;
		}

		try {

			// Cuts at the last dot only: "/a/b/archive.tar.gz" gives "archive.tar" and ".hidden"
			// gives "". The contains check above guarantees a dot is present here.
			fileName = fileName.substring(0, fileName.lastIndexOf("."));

		} catch (IndexOutOfBoundsException e) {
			fileName = "";
		}

		return fileName;
	}

	/**
	 * 新建文件夹
	 *
	 * @param directory
	 *            指定文件夹
	 * @return 新建文件夹是否成功
	 */

	public static boolean createDir(String directory) {

		// Succeeds when the path is already a directory, or when mkdirs creates it along with any
		// missing parents. An existing regular file returns false. A null argument makes the File
		// constructor throw NullPointerException.
		File file = new File(directory);

		if (file.exists()) {
			return file.isDirectory() ? true : false;
		} else {
			return file.mkdirs();
		}

	}

	/**
	 * 获取文件夹或文件夹的大小
	 *
	 * @param fileDirFullName
	 *            文件夹路径
	 * @return 文件或文件夹的大小
	 */
	public static long getfileDirSize(String fileDirFullName) {
		if (fileDirFullName == null) {
			return 0;
		}

		File file = new File(fileDirFullName);

		if (!file.exists()) {
			return 0;
		}

		long totalLen = 0;

		if (file.isFile()) {
			totalLen += file.length();
		} else if (file.isDirectory()) {

			// listAllFiles supplies every file plus each empty subdirectory. Recursing on those
			// entries adds file lengths and 0 for empty folders, so the total counts file contents
			// only.
			List<File> list = listAllFiles(fileDirFullName);

			if (list == null || list.size() == 0) {
				return 0;
			}

			for (File temp : list) {
				totalLen += getfileDirSize(temp.getPath());
			}

		}

		return totalLen;
	}

	/**
	 * 删除文件
	 *
	 * @param fileName
	 *            文件名
	 * @return 是否删除成功
	 */
	public static boolean deleteFile(String fileName) {

		if (fileName == null) {
			return false;
		}

		File file = new File(fileName);

		// Only regular files are deleted; a directory or a missing path makes isFile false and
		// returns false.
		if (!file.isFile()) {
			return false;
		}

		if (!file.exists()) {
			return true;
		}

		return file.delete();

	}

	/**
	 * 删除文件
	 *
	 * @param file
	 *            文件
	 * @return 是否删除成功
	 */
	public static boolean deleteFile(File file) {

		// Behaves like removeFile: logs and returns false for null or when File.delete fails.
		if (file == null) {
			LogUtil.e( "delete file failed! file == null");
			return false;
		}

		boolean isSuccess = file.delete();

		if (!isSuccess) {
			LogUtil.e(  "delete file failed! file name == "
					+ file.getPath());
		}

		return isSuccess;

	}

	/**
	 * 删除文件夹下的所有文件以及文件夹
	 *
	 * @param sPath
	 *            文件夹路径
	 * @return 是否删除成功
	 */
	public static boolean deleteDirectory(String sPath) {
		// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if (sPath == null) {
			return false;
		}

		String filePath = sPath;

		// Appends a trailing separator, so "/sdcard/logs" becomes "/sdcard/logs/".
		if (!sPath.endsWith(File.separator)) {
			filePath = sPath + File.separator;
		}

		File dirFile = new File(filePath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		// A directory that cannot be listed is deleted directly. flag was just set to true, so the
		// result depends only on delete.
		if (files == null) {
			if (flag) {
				return dirFile.delete();
			}
			return false;
		}
		// Stops at the first child that cannot be removed, leaving the remaining children and this
		// directory in place and returning false.
		for (int i = 0; i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
			// 删除子目录
			else {
				// Any entry that is not a file goes through a recursive call, which resets the
				// shared flag itself and returns its own result.
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// The directory is removed last, once its children are gone and it is empty.
		return dirFile.delete();
	}

	/**
	 * 对比文件和字符串是否一致
	 *
	 * @param filename
	 *            文件名 全路径
	 * @param destString
	 *            字符串
	 * @return 是否一致
	 */
	public static boolean compareString(String filename, String destString) {
		// A null filename gives false, a null destString is treated as empty, and the path must be
		// a regular file.
		if (filename == null) {
			return false;
		}

		if (destString == null) {
			destString = "";
		}

		File file = new File(filename);

		if (!file.isFile()) {
			return false;
		}

		FileInputStream fileIs = null;
		try {
			fileIs = new FileInputStream(file);

			byte[] buffer = null;
			buffer = destString.getBytes("UTF-8");

			// 多读一个字节，用来判断文件是否比字符串长
			byte[] fileBuff = new byte[buffer.length + 1];

			// For "abc" the file buffer holds 4 bytes. A file with exactly those 3 bytes reads 3
			// and passes the length check, while a longer file reads 4 and fails it. A readFile
			// error returns -1, which never equals a length.
			int readLen = readFile(fileIs, fileBuff);

			if (readLen != buffer.length) {
				return false;
			}

			// Compares byte by byte against the UTF-8 encoding of destString.
			for (int i = 0; i < buffer.length; i++) {
				if (fileBuff[i] != buffer[i])
					return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (fileIs != null) {
				try {
					fileIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * 检查字符串是否为图片或视频
	 *
	 * @param fileFullName
	 * @return 0 不是图片或视频； 1 图片； 2视频
	 */
	public static int checkStringIfMedia(String fileFullName) {
		if (fileFullName == null) {
			return 0;
		}

		// Picture extensions are checked before video ones, so the result is 1 whenever
		// checkStringIfPic matches.
		if (checkStringIfPic(fileFullName)) {
			return 1;
		}

		if (checkStringIfVideo(fileFullName)) {
			return 2;
		}

		return 0;
	}

	/**
	 * 图片文件
	 *
	 * @param fileFullName
	 *            文件全名
	 * @return 是否是图片
	 */
	public static boolean checkStringIfPic(String fileFullName) {

		boolean flag = false;
		if (fileFullName == null) {
			return flag;
		}

		// The extension is the text after the last dot, compared case-insensitively. A name with
		// no dot uses the whole string, so "jpg" alone counts. split drops trailing empty parts,
		// so "photo." yields the postfix "photo", and a string of only dots yields an empty array.
		String[] strings = fileFullName.split("\\.");

		if (strings == null || strings.length == 0) {
			return flag;
		}

		String postfix = strings[strings.length - 1];

		if (postfix.equalsIgnoreCase("jpg")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("png")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("bmp")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("jpeg")) {
			flag = true;
		}

		return flag;
	}

	/**
	 * 视频文件
	 *
	 * @param fileFullName
	 *            文件全名
	 * @return 是否是视频
	 */

	public static boolean checkStringIfVideo(String fileFullName) {
		boolean flag = false;

		if (fileFullName == null) {
			return flag;
		}

		String[] strings = fileFullName.split("\\.");

		if (strings == null || strings.length == 0) {
			return flag;
		}

		// Uses the same last-dot rule as checkStringIfPic, tested against the video extensions
		// below.
		String postfix = strings[strings.length - 1];

		if (postfix.equalsIgnoreCase("mp4")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("mp2")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("mpeg4")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("mpeg2")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("avi")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("h264")) {
			flag = true;
		}

		if (postfix.equalsIgnoreCase("rmvb")) {
			flag = true;
		}

		if ( postfix.equalsIgnoreCase("mkv")) {
			flag = true;
		}

		return flag;
	}

	/**
	 * Reads into buff from offset 0 until it is full or the stream ends, returning the byte count,
	 * or -1 for null arguments or an IOException. Once the buffer is full, the next read asks for
	 * 0 bytes and returns 0, which ends the loop.
	 */
	private static int readFile(FileInputStream fileIs, byte[] buff) {

		if (fileIs == null || buff == null) {
			return -1;
		}

		int allSize = 0;

		while (true) {

			try {
				int readSize = fileIs.read(buff, allSize, buff.length
						- allSize);
				if (readSize <= 0 || allSize >= buff.length) {
					break;
				}
				allSize += readSize;

			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			}

		}
		return allSize;
	}

	/**
	 * Null and the empty string count as empty; whitespace-only text counts as content.
	 */
	private static boolean isEmptyContent(String certContent) {
		return certContent == null || certContent.isEmpty();
	}

}
