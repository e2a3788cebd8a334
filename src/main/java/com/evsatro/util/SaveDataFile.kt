/*
 * Writes text lines to a file whose location FileUtils derives from partPath and fileName. Call
 * openFile first, then saveDataToFile once per line, then closeFile. Each write adds a line break
 * and flushes immediately. Writes made before openFile, or after a failed open, are skipped
 * because the writer stays null.
 */
package com.evsatro.util

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class SaveDataFile(partPath: String, fileName: String?) {
    val fullPath: String

    private var filerWriter: FileWriter? = null
    private var bufWriter: BufferedWriter? = null
    private var isOpenFile = false

    init {
        fullPath = FileUtils.getSaveFileFullPath(partPath, fileName)
    }

    fun openFile(isAppend: Boolean) {
        if (!isOpenFile) {
            try {
                val file = File(fullPath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                filerWriter = FileWriter(file.absoluteFile, isAppend)
                bufWriter = BufferedWriter(filerWriter!!)
            } catch (e: Exception) {
            }
            // Set even when opening fails, so later openFile calls do nothing until closeFile
            // resets the flag.
            isOpenFile = true
        }
    }

    fun saveDataToFile(data: String?) {
        if (bufWriter == null) {
            return
        }
        try {
            bufWriter!!.write(data)
            bufWriter!!.newLine()
            bufWriter!!.flush()
        } catch (e: Exception) {
        }
    }

    /**
     * Can be called at any time. Afterwards openFile may reopen the file, for example with a
     * different append mode.
     */
    fun closeFile() {
        isOpenFile = false
        try {
            bufWriter?.close()
            bufWriter = null
            filerWriter?.close()
            filerWriter = null
        } catch (e: Exception) {
        }
    }

}
