/*
 * Builds app directory paths and handles simple file chores: it picks the download, photo and
 * update-package folders, measures and formats sizes, empties cache directories, and reads or
 * writes whole text files. The three external-folder getters prefer the app-specific external
 * files directory. When that returns null they fall back to a fixed path under the external
 * storage root. Size queries walk a tree with getFileSizes and getFileSize and pass the byte total
 * to FormetFileSize, while cache clearing runs delAllFile over both cache roots. The music-related
 * getters create their folder each time they are read, through mkdirs.
 */
package com.renlabex.commen.utils

import android.os.Environment
import com.renlabex.commen.AppContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.text.DecimalFormat

/**
 * description 文件工具类
 */
object FileUtils {

    /** 获取外部下载目录 */
    fun getDownLoadDiectory():String{
        // getExternalFilesDir returns null when shared storage is unavailable, which selects the
        // else branch; that fallback path is returned without being created.
        var path =AppContext.get().getExternalFilesDir("download")
        return if (path!==null) path.absolutePath else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "com.renlabex.cleaning" + File.separator + "download"
        }
    }

    /** 获取WebView缓存目录 */
    fun getWebViewCacheDiectory():String{//getFilesDir()获得当前APP的安装路径 /data/data/包名/files 目录
        // Uses the internal files directory, so this path does not depend on external storage; the
        // webcache folder itself is not created here.
        var path =AppContext.get().filesDir.absolutePath+"/webcache"
        return path
    }

    /** 获取外部拍照照片目录 */
    fun getPhotoDirectory():String{
        var path =AppContext.get().getExternalFilesDir("photos")
        return if (path!==null) path.absolutePath else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator +
                    "com.renlabex.cleaning" + File.separator + "photos"
        }
    }

    /** 获取外部更新安装包目录 */
    fun getUpdateApkDirectory():String{
        var path =AppContext.get().getExternalFilesDir("updateApk")
        return if (path!==null) path.absolutePath else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator +
                    "com.renlabex.cleaning" + File.separator + "updateApk"
        }
    }

    /**
     * Recursively deletes regular files under path but leaves every directory, path included, in
     * place. Returns false when path is missing or not a directory; otherwise true only if at
     * least one subdirectory was met, so a folder holding only files yields false even after they
     * are deleted. Example: a.txt plus img/ gives a.txt deleted, img/ emptied, true.
     */
    fun delAllFile(path: String): Boolean {
        var flag = false
        val file = File(path)
        if (!file.exists()) {
            return flag
        }
        if (!file.isDirectory) {
            return flag
        }
        // list() can return null on an I/O error; the !! turns that into a NullPointerException
        // for the caller.
        val tempList = file.list()!!
        var temp: File
        for (i in tempList.indices) {
            // Avoids a doubled separator when path already ends with one.
            temp = if (path.endsWith(File.separator)) {
                File(path + tempList[i])
            } else {
                File(path + File.separator + tempList[i])
            }
            if (temp.isFile) {
                temp.delete()
            }
            if (temp.isDirectory) {
                // The recursive call's return value is ignored; meeting a subdirectory is what
                // sets the flag.
                delAllFile(path + "/" + tempList[i])//先删除文件夹里面的文件
                flag = true
            }
        }
        return flag
    }

    /**
     * 文件大小 ------begin-------
     */
    fun getAutoFileOrFilesSize(filePath: String): String {
        val file = File(filePath)
        var blockSize: Long = 0
        try {
            // Any exception leaves blockSize at 0, which formats as "0B".
            blockSize = if (file.isDirectory) {
                getFileSizes(file)
            } else {
                getFileSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return FormetFileSize(blockSize)
    }

    /**
     * Sums sizes of regular files reachable from f, depth first. Any exception, including a null
     * listFiles() for an unreadable or non-directory f, is swallowed and the partial total
     * gathered so far is returned.
     */
    private fun getFileSizes(f: File):Long {
        var size: Long = 0
        try {
            val flist = f.listFiles()!!
            for (i in flist.indices) {
                if (flist[i].isDirectory) {
                    size += getFileSizes(flist[i])
                } else {
                    size += getFileSize(flist[i])
                }
            }
        } catch (e: Exception) {
        }
        return size//大小单位是byte
    }

    private fun getFileSize(file: File): Long {
        var size: Long = 0
        try {
            if (file.exists()) {
                val fis = FileInputStream(file)
                // Size comes from available() on a fresh stream, an Int, so it is the byte count
                // readable without blocking rather than File.length().
                size = fis.use { it.available().toLong() }
            } else {
                // A missing file is created empty as a side effect and reported as 0 bytes.
                file.createNewFile()
            }
        } catch (e: Exception) {
            size = 0
        }
        return size	//大小单位是byte
    }

    /**
     * Adds internal and external cache totals; a null external cache directory counts as 0 bytes.
     */
    fun getCacheFileSize(): String{
        val context = AppContext.get()
        val cacheDir = context!!.cacheDir//获取应用程序cache目录
        val externalCacheDir = context.externalCacheDir // 获取外部缓存目录/mnt/sdcard/Android/data/包名/cache目录
        val interalFileSize = getFileSizes(cacheDir)
        val externalFileSize = if (externalCacheDir != null) getFileSizes(externalCacheDir) else 0L
        val totalFileSize = interalFileSize + externalFileSize
        return FormetFileSize(totalFileSize)
    }

    /**
     * Empties the files of both cache roots; true if either delAllFile call returned true, which
     * under delAllFile's rule means a subdirectory was present.
     */
    fun clearAllCache():Boolean {
        val context = AppContext.get()
        var clearedCacheDir = false
        var clearedExternalCacheDir = false
        val externalCacheDir = context!!.externalCacheDir // 获取外部缓存目录/mnt/sdcard/Android/data/包名/cache目录cache的路径
        val cacheDir = context.cacheDir //获取应用程序cache目录
        if (cacheDir != null) {
            clearedCacheDir = delAllFile(cacheDir.absolutePath)
        }
        if (externalCacheDir != null) {
            clearedExternalCacheDir = delAllFile(externalCacheDir.absolutePath)
        }
        return clearedCacheDir || clearedExternalCacheDir
    }

    /**
     * Chooses the largest unit the value reaches, in steps of 1024, and keeps two decimals: 1536
     * gives 1536/1024 = 1.5, shown as "1.50KB"; 512 gives "512.00B". Zero is special-cased to
     * "0B".
     */
    private fun FormetFileSize(fileS: Long):String {// 转换文件大小
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        if (fileS== 0L) {
            fileSizeString = "0B"
        } else if (fileS < 1024) {
            fileSizeString = df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            fileSizeString = df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1073741824) {
            fileSizeString = df.format(fileS.toDouble() / 1048576) + "MB"
        } else {
            fileSizeString = df.format(fileS.toDouble() / 1073741824) + "GB"
        }
        return fileSizeString
    }
    /**
     * 文件大小 -------end----------
     */


    private  val AppDir: String
        get() = Environment.getExternalStorageDirectory().toString() + "/musicLake/"


    /**
     * Returns dir whether or not mkdirs succeeded; the creation result is not checked.
     */
    private fun mkdirs(dir: String): String? {
        val f = File(dir)
        if (!f.exists()) {
            f.mkdirs()
        }
        return dir
    }


    /**
     * Each read re-runs mkdirs, so the folder is recreated if it was deleted in between.
     */
    val musicDir: String?
        get() = mkdirs(AppDir + "Music/")

    val musicCacheDir: String?
        get() = mkdirs(AppDir + "MusicCache/")

    val imageDir: String?
        get() = mkdirs(AppDir + "cache/")

    val lrcDir: String?
        get() = mkdirs(AppDir + "Lyric/")

    /**
     * True only when this call created the file; an existing file or an IOException gives false.
     */
    fun creatFile(file: File): Boolean {
        if (!file.exists()) {
            try {
                return file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * Replaces the file's contents, since FileWriter opens without append and creates the file
     * itself. The return true runs before finally closes the writer, and that close flushes the
     * buffered text.
     */
    fun writeText(filePath: File, content: String?): Boolean {
        creatFile(filePath)
        var bw: BufferedWriter? = null
        try {
            val fw = FileWriter(filePath)
            bw = BufferedWriter(fw)
            bw.write(content)
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (bw != null) {
                try {
                    bw.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        return false

    }

    /**
     * File(null) throws NullPointerException instead of returning false.
     */
    fun writeText(filePath: String?, content: String?): Boolean {
        return writeText(File(filePath), content)
    }

    /**
     * 读取文件编码格式要与文件存储格式一致否则会出现乱码
     */
    fun readFile(filePath: File): String? {

        // Appends "\n" after every line read, so non-empty output always ends with a newline and
        // CRLF endings become "\n". Uses FileReader's default charset. Returns null for a missing
        // path, a directory or a read error; an empty file gives "".
        var br: BufferedReader? = null
        val sb = StringBuilder()
        if (filePath.exists() && !filePath.isDirectory) {
            try {
                br = BufferedReader(FileReader(filePath))
                while (true) {
                    val s = br.readLine() ?: break
                    sb.append(s)
                    sb.append("\n")
                }
                return sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (br != null)
                    try {
                        br.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

            }
        }
        return null
    }

    fun exists(filePath: String?): Boolean {
        // A null filePath throws NullPointerException here rather than yielding false.
        val file = File(filePath)
        return file.exists()
    }

    fun readFile(strPath: String?): String? {
        return readFile(File(strPath))
    }
}
