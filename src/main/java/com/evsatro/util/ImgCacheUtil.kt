/*
 * Keeps per-order image lists in app-private storage as JSON, one file per category (order, delay,
 * apeal), each mapping an id to a CacheData. Every read goes through loadMapFromFile, which yields
 * an empty map when the file is missing, empty or unparsable. Every write loads the full map,
 * changes it and hands it to saveMapToFile, which rewrites the whole file, or deletes it when the
 * map is empty. autoClearData drops entries whose createTime is more than seven days old, and
 * clearCache removes the whole folder.
 */
package com.evsatro.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evsatro.application.RunFastApplication
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader

object ImgCacheUtil {
    const val FOLDER_NAME = "ImageCache"
    const val order = "order.json"
    const val delay = "delay.json"
    const val apeal = "apeal.json"

    val gson = Gson()

    fun setCertImgCache(imgList: ArrayList<ImgCacheData>, orderId:String) {
        // The oldest image's createTime becomes the entry's createTime, so the seven-day cleanup
        // counts from the earliest image. An empty list gives null and falls back to 0, so the
        // next autoClearData prunes that entry.
        val minTimeImage = imgList.minByOrNull { it.createTime }
        // Always writes to the order file under orderId, replacing any earlier entry with that id.
        setCache(CacheData(orderId, "", "", "", minTimeImage?.createTime ?: 0, imgList), order)
    }

    /**
     * Returns an empty list, not null, when the id is absent or the file cannot be read.
     */
    fun getCertImgCacheById(orderId:String, fileName:String): ArrayList<ImgCacheData> {
        val map = loadMapFromFile(fileName)
        return if(map.containsKey(orderId)){
            val cacheData = map[orderId]!!
            cacheData.imgList
        }else{
            arrayListOf()
        }
    }

    fun removeCacheById(orderId:String, fileName:String) {
        val map = loadMapFromFile(fileName)
        if(map.containsKey(orderId)){
            val mutableMap = map.toMutableMap()
            mutableMap.remove(orderId)

            // Removing the last id leaves an empty map, which makes saveMapToFile delete the file.
            saveMapToFile(fileName, mutableMap)
        }
    }

    fun getCacheById(orderId:String, fileName:String): CacheData? {
        val map = loadMapFromFile(fileName)
        return if(map.containsKey(orderId)){
            val cacheData = map[orderId]!!
            cacheData
        }else{
            null
        }
    }

    fun setCache(data: CacheData, fileName:String) {
        val map = loadMapFromFile(fileName)
        val mutableMap = map.toMutableMap()
        mutableMap[data.id] = data

        saveMapToFile(fileName, mutableMap)
    }

    /**
     * An entry is kept only when isMoreThanSevenDaysAgo is false. An empty map returns early, so
     * nothing is written.
     */
    private fun removeMoreThanSevenDaysAgo(key:String) {
        val map = loadMapFromFile(key)
        val mutableMap = map.toMutableMap()
        if(mutableMap.isEmpty()){
            return
        }

        val newMap = mutableMapOf<String,CacheData>()

        for ((id, cacheData) in mutableMap) {
            if (!isMoreThanSevenDaysAgo(cacheData.createTime)){
                newMap[id] = cacheData
            }
        }
        saveMapToFile(key, newMap)
    }

    private fun isMoreThanSevenDaysAgo(timestamp: Long): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        val diffMillis = currentTimestamp - timestamp
        val sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000L
        // The test is strictly greater, so an entry exactly 604,800,000 ms old survives. A future
        // createTime gives a negative difference and is also kept.
        return diffMillis > sevenDaysInMillis
    }

    private fun saveMapToFile(key:String, map: Map<String, CacheData>) {
        val context = RunFastApplication.getInstance().applicationContext
        val folder = File(context.filesDir, FOLDER_NAME)
        // An empty map deletes the file instead of writing "{}", so later loads see no file and
        // return empty.
        if(map.isNotEmpty()) {
            if (!folder.exists()) {
                folder.mkdirs() // Create the folder if it doesn't exist
            }
            val file = File(folder, key)
            val json = gson.toJson(map)

            // FileOutputStream without append truncates the file, so it holds only the new JSON.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(json.toByteArray())
            }
        }else{
            val file = File(folder, key)
            if(file.exists()){
                file.delete()
            }
        }

    }

    private fun loadMapFromFile(key:String): Map<String, CacheData> {
        val context = RunFastApplication.getInstance().applicationContext
        val folder = File(context.filesDir, FOLDER_NAME)
        val file = File(folder, key)
        return try {
            if (!file.exists()) {
                return emptyMap()
            }
            if(file.length() == 0L){
                return emptyMap()
            }

            val json = FileReader(file)
            // The anonymous TypeToken subclass keeps the generic Map<String, CacheData> type, so
            // Gson builds CacheData values.
            val type = object : TypeToken<Map<String, CacheData>>() {}.type
            json.use { gson.fromJson<Map<String, CacheData>>(it, type) }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun autoClearData(){
        removeMoreThanSevenDaysAgo(order)
        removeMoreThanSevenDaysAgo(delay)
        removeMoreThanSevenDaysAgo(apeal)
    }

    fun clearCache(){
        val context = RunFastApplication.getInstance().applicationContext
        val folder = File(context.filesDir, FOLDER_NAME)
        if(folder.exists()){
            folder.deleteRecursively()
        }
    }
}
