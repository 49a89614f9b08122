/*
 * Walks external storage recursively and turns matching files into FileInfo entries carrying an
 * icon, a byte size, a formatted size, a type code and a "yyyy-MM-dd HH:mm" timestamp, then
 * collects them in lists. Most scanners append into shared public static lists: one per category,
 * plus separate sets for the trees under WechatFilePath and QQFilePath. Others fill a
 * caller-supplied list or return a fresh one. Every scanner classifies through getFileEXT,
 * checkEndsInArray, getDrawableIcon and getSize, and openFile reuses the same extension logic to
 * pick a MIME type. The static lists are only ever appended to here, so a second scan without
 * clearing them adds every entry again.
 */
package com.renlabex.work.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.renlabex.work.R;
import com.renlabex.work.model.FileInfo;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SdcardScanUtils {
	public static final String data = "data";
	public static final String Android = "Android";
	public static final String Download = "Download";
	public static final String tencent = "tencent";
	public static final String MicroMsg = "MicroMsg";
	public static final String MobileQQ = "MobileQQ";
	public static final String wxacache = "wxacache";
	public static final String qqcache = "diskcache";
	/**
	 * Files of this size or smaller, 1024 * 100 = 102400 bytes, are skipped by
	 * getSingleTypeFileList. A 102400-byte file is dropped and a 102401-byte file is kept.
	 */
	private static final long scanFileLowLength = 1024 * 100;
	/**
	 * Threshold for both big-file scans: 1024 * 1024 * 50 = 52428800 bytes, and only files
	 * strictly larger are collected. The value fits in an int and is widened to long when compared
	 * with file.length().
	 */
	private static final int bigFileLength = 1024 * 1024 * 50;
	/**
	 * Type codes passed to FileInfo.setType. T_DIR is set only by getListData.
	 */
	public static final int T_DIR = 0;
	public static final int T_FILE = 1;
	public static final int T_IMAGE = 2;
	public static final int T_MUSIC = 3;
	public static final int T_VIDEO = 4;
	public static final int T_APK = 5;
	/**
	 * Suffix sets used for classification. Matching is exact and case-sensitive, so "photo.JPG"
	 * matches none of them. The arrays are public and mutable, so editing one changes every scan
	 * that uses it.
	 */
	public static String[] fileSuffixArray = { "txt", "rar", "zip", "pdf",
			"doc", "docx", "xls", "ppt", "pptx" };
	public static String[] imageSuffixArray = { "png", "jpg", "gif" };
	public static String[] musicSuffixArray = { "mp3", "wma" };
	public static String[] videoSuffixArray = { "mp4", "avi" };
	public static String[] apkSuffixArray = { "apk" };
	/**
	 * Read once, when the class loads, from the EXTERNAL_STORAGE environment variable. Every path
	 * below is built from it by plain string concatenation with File.separator.
	 */
	public static final String SDCardPath = System.getenv("EXTERNAL_STORAGE");
	public static final String WechatFilePath = SDCardPath + File.separator
			+ tencent + File.separator + MicroMsg;
	/**
	 * WechatCachePath and QQCachePath lie inside WechatFilePath and QQFilePath. A recursive scan
	 * of a parent path therefore also reaches the cache directory when it is readable and not
	 * hidden.
	 */
	public static final String WechatCachePath = SDCardPath + File.separator
			+ tencent + File.separator + MicroMsg + File.separator + wxacache;
	public static final String QQFilePath = SDCardPath + File.separator
			+ tencent + File.separator + MobileQQ;
	public static final String QQCachePath = SDCardPath + File.separator
			+ tencent + File.separator + MobileQQ + File.separator + qqcache;
	public static final String ANDROID_DATA_PATH = SDCardPath + File.separator
			+ Android + File.separator + data;
	/**
	 * Shared result lists. getAllTypeFileList fills imageList, musicList, fileList, videoList and
	 * apkList; getBigFileList(String) fills bigFileList; the wchat_ and qq_ lists are filled by
	 * the two matching scanners.
	 */
	public static List<FileInfo> imageList = new ArrayList<FileInfo>();
	public static List<FileInfo> musicList = new ArrayList<FileInfo>();
	public static List<FileInfo> apkList = new ArrayList<FileInfo>();
	public static List<FileInfo> fileList = new ArrayList<FileInfo>();
	public static List<FileInfo> bigFileList = new ArrayList<FileInfo>();
	public static List<FileInfo> downloadList = new ArrayList<FileInfo>();
	public static List<FileInfo> videoList = new ArrayList<FileInfo>();
	public static List<FileInfo> wechatFileList = new ArrayList<FileInfo>();
	public static List<FileInfo> wechatCacheList = new ArrayList<FileInfo>();
	public static List<FileInfo> wchat_videoList = new ArrayList<FileInfo>();
	public static List<FileInfo> wchat_fileList = new ArrayList<FileInfo>();
	public static List<FileInfo> wchat_musicList = new ArrayList<FileInfo>();
	public static List<FileInfo> wchat_imageList = new ArrayList<FileInfo>();
	public static List<FileInfo> wchat_otherList = new ArrayList<FileInfo>();
	public static List<FileInfo> qqFileList = new ArrayList<FileInfo>();
	public static List<FileInfo> qqCacheList = new ArrayList<FileInfo>();
	public static List<FileInfo> qq_videoList = new ArrayList<FileInfo>();
	public static List<FileInfo> qq_fileList = new ArrayList<FileInfo>();
	public static List<FileInfo> qq_musicList = new ArrayList<FileInfo>();
	public static List<FileInfo> qq_imageList = new ArrayList<FileInfo>();
	public static List<FileInfo> qq_otherList = new ArrayList<FileInfo>();
	public static boolean isClean = false;

	/**
	 * Recursively collects files under path whose extension is exactly one of mark and whose
	 * length exceeds scanFileLowLength, tags each with type, and appends it to the caller's list.
	 * That list parameter shadows the static fileList field. Hidden entries are skipped at every
	 * depth, and unreadable directories are neither descended into nor listed.
	 */
	public static void getSingleTypeFileList(String path, String[] mark,
			int type, List<FileInfo> fileList) {
		File files = new File(path);
		File[] tempFiles = null;
		// A missing path leaves tempFiles null. listFiles also returns null for a non-directory or
		// on an I/O error, so in all these cases nothing is added.
		if (files.exists()) {
			tempFiles = files.listFiles();
		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden())
					continue;
				if (file.isDirectory() && file.canRead()) {
					getSingleTypeFileList(file.getPath(), mark, type, fileList);
				} else if (file.isFile()) {
					String ext = getFileEXT(file.getName());
					if (checkEndsInArray(ext, mark)) {
						// Drops small files. For example, with mark = imageSuffixArray, a 50 KB
						// "a.png" is skipped while a 200 KB one is added.
						if (file.length() <= scanFileLowLength) {
							continue;
						}
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(type);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						// Formats lastModified, in milliseconds since the epoch, using the default
						// time zone. java.sql.Date is accepted here because it extends
						// java.util.Date.
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						fileList.add(fileInfo);
					}
				}
			}
		}
	}

	/**
	 * Same walk as getSingleTypeFileList, but the only size filter is length() <= 0. Every
	 * non-empty matching file is kept, so a 1-byte "a.txt" with mark = fileSuffixArray is added.
	 */
	public static void getSingleFileList(String path, String[] mark, int type,
			List<FileInfo> fileList) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();

		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden()) {
					continue;
				}
				if (file.isDirectory() && file.canRead()) {
					getSingleFileList(file.getPath(), mark, type, fileList);
				} else if (file.isFile()) {
					String ext = getFileEXT(file.getName());
					if (checkEndsInArray(ext, mark)) {
						// Skips zero-length files, and also entries for which length() reports 0
						// because they cannot be read.
						if (file.length() <= 0) {
							continue;
						}
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(type);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						fileList.add(fileInfo);
					}
				}
			}
		}
	}

	/**
	 * Collects every visible file larger than bigFileLength into the static bigFileList,
	 * regardless of extension, typed T_FILE. The icon still comes from the extension, so a 60 MB
	 * "movie.mp4" gets the generic icon_file.
	 */
	public static void getBigFileList(String path) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();

		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden())
					continue;
				if (file.isDirectory() && file.canRead()) {
					// Recurses into this one-argument overload, not the two-argument one below, so
					// results always land in bigFileList.
					getBigFileList(file.getPath());
				} else if (file.isFile()) {
					if (file.length() <= bigFileLength) {
						continue;
					}
					FileInfo fileInfo = new FileInfo();
					fileInfo.setIcon(getDrawableIcon(getFileEXT(file.getName())));
					fileInfo.setSize(file.length());
					fileInfo.setFormatSize(getSize(file.length()));
					fileInfo.setType(T_FILE);
					fileInfo.setName(file.getName());
					fileInfo.setPath(file.getPath());
					fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.format(new Date(file.lastModified())));
					bigFileList.add(fileInfo);
				}
			}
		}
	}

	/**
	 * Sorts every visible file under path into one of five static lists by suffix, checked in the
	 * order file, image, music, video, apk. Files matching none are ignored, and no size filter
	 * applies. For example, "notes.pdf" goes to fileList as T_FILE, "song.mp3" to musicList as
	 * T_MUSIC, and "data.bin" to no list.
	 */
	public static void getAllTypeFileList(String path) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();
		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden())
					continue;
				if (file.isDirectory() && file.canRead()) {
					getAllTypeFileList(file.getPath());
				} else if (file.isFile()) {

					// getFileEXT runs again for each branch tested. The five suffix arrays share
					// no entry, so the order of the checks never changes which list a file lands
					// in.
					if (checkEndsInArray(getFileEXT(file.getName()),
							fileSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_FILE);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						fileList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							imageSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_IMAGE);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						imageList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							musicSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_MUSIC);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						musicList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							videoSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_VIDEO);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						videoList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							apkSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_APK);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						apkList.add(fileInfo);
					}
				}
			}
		}
	}

	/**
	 * Same classification as getAllTypeFileList, but into the wchat_ lists and with a final else.
	 * Any visible file matching none of the file, image, music or video suffixes, apk files
	 * included, is added to wchat_otherList with type code T_APK.
	 */
	public static void getWechatAllTypeFileList(String path) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();
		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden())
					continue;
				if (file.isDirectory() && file.canRead()) {
					getWechatAllTypeFileList(file.getPath());
				} else if (file.isFile()) {

					if (checkEndsInArray(getFileEXT(file.getName()),
							fileSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_FILE);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						wchat_fileList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							imageSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_IMAGE);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						wchat_imageList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							musicSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_MUSIC);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						wchat_musicList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							videoSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_VIDEO);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						wchat_videoList.add(fileInfo);
					} else {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_APK);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						wchat_otherList.add(fileInfo);
					}
				}
			}
		}
	}

	/**
	 * Mirror of getWechatAllTypeFileList that writes into the qq_ lists. Unmatched files go to
	 * qq_otherList, also typed T_APK.
	 */
	public static void getQQAllTypeFileList(String path) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();
		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden())
					continue;
				if (file.isDirectory() && file.canRead()) {
					getQQAllTypeFileList(file.getPath());
				} else if (file.isFile()) {

					if (checkEndsInArray(getFileEXT(file.getName()),
							fileSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_FILE);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						qq_fileList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							imageSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_IMAGE);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						qq_imageList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							musicSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_MUSIC);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						qq_musicList.add(fileInfo);
					} else if (checkEndsInArray(getFileEXT(file.getName()),
							videoSuffixArray)) {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_VIDEO);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						qq_videoList.add(fileInfo);
					} else {
						FileInfo fileInfo = new FileInfo();
						fileInfo.setIcon(getDrawableIcon(getFileEXT(file
								.getName())));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						fileInfo.setType(T_APK);
						fileInfo.setName(file.getName());
						fileInfo.setPath(file.getPath());
						fileInfo.setTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm").format(new Date(file
								.lastModified())));
						qq_otherList.add(fileInfo);
					}
				}
			}
		}
	}

	/**
	 * Appends every visible file under path to list, typed T_FILE, with no extension or size
	 * filter, and returns that same list object. The recursive calls share the list, so the return
	 * value only matters at the top level.
	 */
	public static List<FileInfo> getFilePathAllFile(String path,
			List<FileInfo> list) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();
		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden())
					continue;
				if (file.isDirectory() && file.canRead()) {
					getFilePathAllFile(file.getPath(), list);
				} else if (file.isFile()) {
					FileInfo fileInfo = new FileInfo();
					fileInfo.setIcon(getDrawableIcon(getFileEXT(file.getName())));
					fileInfo.setSize(file.length());
					fileInfo.setFormatSize(getSize(file.length()));
					fileInfo.setType(T_FILE);
					fileInfo.setName(file.getName());
					fileInfo.setPath(file.getPath());
					fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.format(new Date(file.lastModified())));
					list.add(fileInfo);
				}
			}
		}
		return list;
	}

	/**
	 * Overload of the big-file scan that writes into the caller's list and returns it, leaving the
	 * static bigFileList untouched. A 52428800-byte file is skipped and a 52428801-byte file is
	 * kept.
	 */
	public static List<FileInfo> getBigFileList(String path,
			List<FileInfo> list) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();

		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden())
					continue;
				if (file.isDirectory() && file.canRead()) {
					getBigFileList(file.getPath(), list);
				} else if (file.isFile()) {
					if (file.length() <= bigFileLength) {
						continue;
					}
					FileInfo fileInfo = new FileInfo();
					fileInfo.setIcon(getDrawableIcon(getFileEXT(file.getName())));
					fileInfo.setSize(file.length());
					fileInfo.setFormatSize(getSize(file.length()));
					fileInfo.setType(T_FILE);
					fileInfo.setName(file.getName());
					fileInfo.setPath(file.getPath());
					fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.format(new Date(file.lastModified())));
					list.add(fileInfo);
				}
			}
		}
		return list;
	}

	/**
	 * Sums getSize() over all entries and formats the total through getSize(long); an empty list
	 * gives "0B". Unlike getListLongSize it does not skip null elements, so a null entry throws
	 * NullPointerException.
	 */
	public static String getListStringSize(List<FileInfo> list) {
		long size = 0;
		for (int i = 0; i < list.size(); i++) {
			size += list.get(i).getSize();
		}
		return getSize(size);
	}

	/**
	 * Raw byte total of the non-null entries. An empty list returns 0.
	 */
	public static long getListLongSize(List<FileInfo> list) {
		long size = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null) {
				size += list.get(i).getSize();
			}
		}
		return size;
	}

	/**
	 * Lists only the direct children of path into a new list, without recursion. Readable
	 * directories become T_DIR entries with size 0 and an empty formatted size; regular files get
	 * their size and extension icon. Hidden entries are left out, and a missing or empty directory
	 * yields an empty list.
	 */
	public static List<FileInfo> getListData(String path) {
		List<FileInfo> list = new ArrayList<FileInfo>();
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();
		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				FileInfo fileInfo = new FileInfo();
				if (!file.isHidden()) {
					if (file.isDirectory() && file.canRead()) {
						fileInfo.setIcon(R.drawable.icon_file);
						fileInfo.setSize(0L);
						fileInfo.setFormatSize("");
						fileInfo.setType(T_DIR);
					} else if (file.isFile()) {
						String ext = getFileEXT(file.getName());
						fileInfo.setIcon(getDrawableIcon(ext));
						fileInfo.setSize(file.length());
						fileInfo.setFormatSize(getSize(file.length()));
						// Image and video use wider suffix sets than the scanners (bmp, 3gp, mpeg,
						// mov, flv). The two sets are disjoint, so at most one setType runs; any
						// other file keeps the type a new FileInfo starts with.
						if (checkEndsInArray(ext, new String[] { "png", "gif",
								"jpg", "bmp" })) {
							fileInfo.setType(T_IMAGE);
						}
						if (checkEndsInArray(ext, new String[] { "mp4", "3gp",
								"mpeg", "mov", "flv" })) {
							fileInfo.setType(T_VIDEO);
						}
					} else {
						// Reached for visible entries that are neither a readable directory nor a
						// regular file, such as an unreadable directory. These still get a name, a
						// path and a time, but no size.
						fileInfo.setIcon(R.drawable.icon_file);
					}

					fileInfo.setName(file.getName());
					fileInfo.setPath(file.getPath());
					fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.format(new Date(file.lastModified())));
					list.add(fileInfo);
				}
			}
		}
		return list;
	}

	/**
	 * Returns the text after the last dot, with its case unchanged. "a.tar.gz" gives "gz",
	 * "Photo.JPG" gives "JPG", and a name with no dot gives no extension. A null name throws.
	 */
	public static String getFileEXT(String name) {
		String ext = "";
		if (name.contains(".")) {
			ext = name.substring(name.lastIndexOf(".") + 1);
		}
		return ext;
	}

	/**
	 * Maps four exact lowercase extensions (txt, pdf, zip, mp3) to their own icons. Every other
	 * extension, including "PDF" or "png", gets R.drawable.icon_file.
	 */
	public static int getDrawableIcon(String ext) {
		int iconId = R.drawable.icon_file;
		if (ext.equals("txt")) {
			iconId = R.drawable.icon_file_txt;
		} else if (ext.equals("pdf")) {
			iconId = R.drawable.icon_file_pdf;
		} else if (ext.equals("zip")) {
			iconId = R.drawable.icon_file_zip;
		} else if (ext.equals("mp3")) {
			iconId = R.drawable.icon_file_mp3;
		}
		return iconId;
	}

	// Kotlin callers pass Long byte counts, which Kotlin does not widen to float by itself.
	public static String getSize(long size) { return getSize((float) size); }

	/**
	 * Picks the largest unit that size reaches, dividing by 1024 per step. For example, 512 gives
	 * "512B", 1536 gives 1536/1024 = "1.50KB", and 52428801 gives "50.00MB". The int product
	 * 1024*1024*1024 = 1073741824 still fits in an int, and String.format follows the default
	 * locale for the decimal separator.
	 */
	public static String getSize(float size) {
		String strSize = "";
		if (size < 1024) {
			strSize = String.format("%dB", (int) size);
		} else if (size < 1024 * 1024) {
			strSize = String.format("%.2fKB", size / 1024);
		} else if (size < 1024 * 1024 * 1024) {
			strSize = String.format("%.2fMB", size / (1024 * 1024));
		} else {
			strSize = String.format("%.2fGB", size / (1024 * 1024 * 1024));
		}
		return strSize;
	}

	/**
	 * Tests exact, case-sensitive equality with each entry rather than a suffix match, so "mp3"
	 * matches {"mp3"} but "xmp3" does not. An empty array returns false, and a null ext throws.
	 */
	public static boolean checkEndsInArray(String ext, String[] suffixArray) {
		for (String check : suffixArray) {
			if (ext.equals(check)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds an ACTION_VIEW intent whose MIME type comes from the file's lowercased extension,
	 * then starts it; nothing happens if the file does not exist. Unknown extensions fall back to
	 * "application/" plus the extension, so "epub" becomes "application/epub".
	 */
	public static void openFile(Context context, File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		String ext = getFileEXT(file.getName()).toLowerCase();
		if (file.exists()) {
			if (checkEndsInArray(ext, new String[] { "png", "gif", "jpg",
					"bmp" })) {
				intent.setDataAndType(Uri.fromFile(file), "image/*");
			} else if (checkEndsInArray(ext, new String[] { "apk" })) {
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
			} else if (checkEndsInArray(ext, new String[] { "mp3", "amr",
					"ogg", "mid", "wav" })) {
				intent.setDataAndType(Uri.fromFile(file), "audio/*");
			} else if (checkEndsInArray(ext, new String[] { "mp4", "3gp",
					"mpeg", "mov", "flv" })) {
				intent.setDataAndType(Uri.fromFile(file), "video/*");
			} else if (checkEndsInArray(ext, new String[] { "txt", "ini",
					"log", "java", "xml", "html" })) {
				intent.setDataAndType(Uri.fromFile(file), "text/*");
			} else if (checkEndsInArray(ext, new String[] { "doc", "docx" })) {
				intent.setDataAndType(Uri.fromFile(file), "application/msword");
			} else if (checkEndsInArray(ext, new String[] { "xls", "xlsx" })) {
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.ms-excel");
			} else if (checkEndsInArray(ext, new String[] { "ppt", "pptx" })) {
				intent.setDataAndType(Uri.fromFile(file),
						"application/vnd.ms-powerpoint");
			} else if (checkEndsInArray(ext, new String[] { "chm" })) {
				intent.setDataAndType(Uri.fromFile(file),
						"application/x-chm");
			} else{
				intent.setDataAndType(Uri.fromFile(file), "application/"+ext);
			}
			// Any exception thrown by startActivity, such as ActivityNotFoundException when no
			// installed app handles the type, is caught and shown as a short Toast instead of
			// propagating.
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(context, "没有找到适合打开此文件的应用", Toast.LENGTH_SHORT)
						.show();
			}

		}
	}

	/**
	 * Accumulates cache files from getCachePathFile across calls. getCacheFilePath totals the
	 * whole list, so entries from earlier scans are counted again unless the list is cleared
	 * first.
	 */
	public static List<FileInfo> cacheList = new ArrayList<FileInfo>();

	/**
	 * Looks one level into each readable, visible directory under path whose lowercase name starts
	 * with "com.", except names starting with "com.renlabex". Inside it, only subdirectories whose
	 * names contain "cache" are scanned recursively into cacheList.
	 */
	public static void getCacheFilePath(String path) {
		File file = new File(path);
		File[] fileList = null;
		if (file.exists()) {
			fileList = file.listFiles();
		}
		if (fileList != null && fileList.length > 0) {
			for (File appFile : fileList) {
				if (!appFile.isHidden() && appFile.isDirectory()
						&& appFile.canRead()
						&& appFile.getName().toLowerCase().startsWith("com.")
						&& !appFile.getName().toLowerCase().startsWith("com.renlabex")) {
					File[] appFileLists = appFile.listFiles();
					// listFiles can still return null after canRead succeeds, for example on an
					// I/O error, so such app directories are skipped.
					if (appFileLists == null) continue;
					for (File appFiles : appFileLists) {
						if (appFiles.isHidden()) {
							continue;
						}
						if (appFiles.isDirectory() && appFiles.canRead()
								&& appFiles.getName().toLowerCase().contains("cache")) {
							// Only the first level under each app directory is checked for "cache"
							// in its name. "com.example/cache" and "com.example/code_cache" are
							// scanned in full, but "com.example/files/cache" is never reached.
							getCachePathFile(appFiles.getPath());
						}

					}
				}
			}
		}
		// cacheSize becomes the total size of every entry now in cacheList.
		cacheSize = 0;
		for (FileInfo info : cacheList) {
			cacheSize += info.getSize();
		}
	}

	/**
	 * Recursively adds every visible file under path to cacheList, with no size or extension
	 * filter. Each entry is typed T_FILE and marked selected through setSelect(true) from the
	 * start.
	 */
	public static void getCachePathFile(String path) {
		File files = new File(path);
		File[] tempFiles = null;
		if (files.exists()) {
			tempFiles = files.listFiles();
		}
		if (tempFiles != null && tempFiles.length > 0) {
			for (File file : tempFiles) {
				if (file.isHidden()) {
					continue;
				}
				if (file.isDirectory() && file.canRead()) {
					getCachePathFile(file.getPath());
				} else if (file.isFile()) {
					FileInfo fileInfo = new FileInfo();
					fileInfo.setIcon(getDrawableIcon(getFileEXT(file.getName())));
					fileInfo.setSize(file.length());
					fileInfo.setFormatSize(getSize(file.length()));
					fileInfo.setType(T_FILE);
					fileInfo.setName(file.getName());
					fileInfo.setPath(file.getPath());
					fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm")
							.format(new Date(file.lastModified())));
					fileInfo.setSelect(true);
					cacheList.add(fileInfo);
				}
			}
		}
	}

	/**
	 * Written only by getCacheFilePath. Declaring it after the methods makes no difference,
	 * because static fields are initialized when the class loads, before any of these methods can
	 * run.
	 */
	public static long cacheSize = 0;

}
