/*
 * Static file helpers: check that a file is non-empty, measure free external storage, build a save
 * path while creating its directory, append a timestamped entry to a log under external storage,
 * and write a string into app-private storage.
 */
package com.evsatro.util

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 主要功能:文件操作的工具类
 */
object FileUtils {

    /**
     * Returns true only when the file exists and its length is above zero, so an existing empty
     * file counts as absent.
     */
    fun isFileExists(fileFullPath: String): Boolean {

        var fileSize: Long = 0
        val file = File(fileFullPath)
        val isExists = file.exists()
        Log.d("is file exists:" + fileFullPath + ":" + isExists + "space" + file.length(), "")
        if (isExists) {
            fileSize = file.length()
        }
        val isLigal = fileSize > 0
        Log.d("is file exists:" + fileFullPath + ":" + isExists + " space" + file.length(), "")
        return isLigal

    }

    //获取SD卡的空闲空间大小，单位Byte
    fun getSDFreeSize(): Long {
        //取得sd卡文件路径
        val path = Environment.getExternalStorageDirectory()
        val sf = StatFs(path.path)
        //获取单个数据块的大小(Byte)
        val blockSize = sf.blockSize.toLong()
        //空闲的数据块的数量
        val freeBlocks = sf.availableBlocks.toLong()
        //返回SD卡空闲大小
        return freeBlocks * blockSize
    }


    @JvmStatic
    fun getSaveFileFullPath(downloadSavePath: String, containSuffixFileName: String?): String {//拼接文件完整路径，目录不存在时创建
        val dirFile = downloadSavePath + "/" +
                containSuffixFileName
        val file = File(downloadSavePath)
        // Only the directory is created; the returned path for the file itself is just text.
        if (!file.exists()) {
            file.mkdirs()
        }
        return dirFile
    }

    /**
     * 主要功能:保存日志文件
     */
    fun saveLog(str: String?) {
        val sdStatus = Environment.getExternalStorageState()
        // Nothing is logged unless external storage reports MEDIA_MOUNTED.
        if (sdStatus != Environment.MEDIA_MOUNTED) {

        } else {
            val path = (Environment.getExternalStorageDirectory().path
                    + "/" + "tfhelper"
                    )
            Log.d("path rnu:$path", "")

            val saveDataFile = SaveDataFile(path, "log")

            var logText = str
            // Each entry is the text followed by a line with the current local time.
            logText = logText + "\n" + "time:" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(Date())
            // The file is opened, written and closed in that order.
            saveDataFile.openFile(true)
            saveDataFile.saveDataToFile(logText)
            saveDataFile.closeFile()
        }
    }

    /**
     * model is passed to openFileOutput as the mode, such as private or append. Only file.name is
     * used, so the data goes to the app's files directory whatever directory file points to.
     */
    fun write(
        context: Context,
        file: File,
        saveString: String,
        model: Int
    ) {
        // An empty string returns early and leaves any existing file untouched.
        if (saveString.isEmpty()) {
            Log.e("File", "FileContents.isEmpty()")
            return
        }
        val writer: BufferedWriter
        try {
            val stream =
                context.openFileOutput(
                    file.name,
                    model
                )
            writer = BufferedWriter(
                OutputStreamWriter(
                    stream,
                    StandardCharsets.UTF_8
                )
            )
        } catch (e: IOException) {
            Log.e("File", e.message!!)
            return
        }
        try {
            writer.write(saveString)
        } catch (e: IOException) {
            Log.e("File", e.message!!)
        } finally {
            try {
                // Closing in finally flushes the buffered text, even when the write failed.
                writer.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
