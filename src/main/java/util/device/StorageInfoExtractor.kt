/*
 * Reports each storage volume's free and total space, mount point, state and a type label of
 * internal, usb, sdcard or unknown. collect picks the volume source by API level: StorageManager
 * volumes with their directory on 30+, paths from StorageVolume.getPath via reflection on 24–29,
 * and the children of /storage below that. Every candidate goes through buildStorageInfo, which
 * consults a name-to-mount-point map parsed from the mount command. A failure anywhere in collect
 * is reported as UNEXPECTED and yields an empty list.
 */
package util.device

import android.annotation.SuppressLint
import android.os.Environment
import android.os.storage.StorageVolume
import android.util.Log
import com.google.gson.annotations.SerializedName
import util.control.LoggingState
import util.control.SdkComponents
import util.network.Loggable
import util.protocol.ErrorCode
import util.shared.ApiLevels
import util.shared.orDefault
import util.scan.AppScanTask
import java.io.File
import java.lang.reflect.Method

/** Extracts disk space info and storage type */
internal class StorageInfoExtractor(bridge: SdkComponents) : AppScanTask(bridge) {

    data class StorageInfoData(
        @SerializedName("y9")
        val storages: List<StorageInfoDataItem>
    )

    data class StorageInfoDataItem(
        @SerializedName("y10")
        val freeSpace: Long,
        @SerializedName("y11")
        val mountPoint: String,
        @SerializedName("y12")
        val size: Long,
        @SerializedName("y13")
        val state: String,
        @SerializedName("y14")
        val storageType: String
    )

    companion object {
        /**
         * If the mount command fails, output stays empty and the returned map is empty. Keys are
         * the last path segment, so when two mount points share one, the later line wins.
         */
        private fun readMountPoints(): MutableMap<String, String> {
            val usbMap = mutableMapOf<String, String>()
            var output = ""
            try {
                val process = ProcessBuilder().command("mount")
                    .redirectErrorStream(true)
                    .start()
                // Reads the output before waiting for the process to exit, so a full pipe can't block it.
                process.inputStream.use {
                    val buffer = ByteArray(1024)
                    with (it) {
                        var count = read(buffer)
                        while (count != -1) {
                            output += String(buffer, 0, count, Charsets.UTF_8)
                            count = read(buffer)
                        }
                    }
                }
                process.waitFor()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Example: "/dev/block/vold/public:179,1 /mnt/media_rw/ABCD-1234 vfat rw,nosuid"
            // matches; of its tokens starting with "/", the one containing vold is dropped,
            // leaving "/mnt/media_rw/ABCD-1234", stored under the key "ABCD-1234".
            output.split(Regex("\n")).forEach { mountLine ->
                // Keep writable vold mounts with common file systems, skipping ASEC containers
                if (!mountLine.lowercase().contains("asec") &&
                    Regex("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*").matches(mountLine)
                ) {
                    mountLine
                        .split(Regex(" "))
                        .filter {
                            it.startsWith("/")
                        }
                        .filterNot { mountPoint ->
                            mountPoint.lowercase().contains("vold")
                        }
                        .forEach { mountPoint ->
                            val fileName = mountPoint.split("/").last()
                            usbMap[fileName] = mountPoint
                        }
                }
            }

            return usbMap
        }

        /**
         * Utility method to use in case some newer API providing storage type is not available
         * */
        private fun guessStorageType(file: File, usbMap: MutableMap<String, String>): String {
            // Name checks come before the map lookup, so a directory whose name contains "usb" is
            // labelled usb even if it also appears in the mount map.
            return if (file.name.lowercase().contains("usb")) {
                "usb"
            } else if (file.name.lowercase().contains("emulated")) {
                "internal"
            } else if (usbMap.containsKey(file.name)) {
                "sdcard"
            } else {
                "unknown"
            }
        }

        /**
         * A non-null StorageVolume is only passed on API 24 and above, which is when its
         * isEmulated and isRemovable calls are reached. Emulated wins over everything; a removable
         * volume needs a usb name or a mount-map entry to be labelled, and a volume that is
         * neither emulated nor removable is "unknown".
         */
        @SuppressLint("NewApi")
        private fun getStorageType(
            file: File,
            usbMap: MutableMap<String, String>,
            storageVolume: StorageVolume?
        ): String {
            return if (storageVolume == null) {
                guessStorageType(file, usbMap)
            } else if (storageVolume.isEmulated) {
                "internal"
            } else if (storageVolume.isRemovable && file.name.lowercase().contains("usb")) {
                "usb"
            } else if (storageVolume.isRemovable && usbMap.containsKey(file.name)) {
                "sdcard"
            } else "unknown"
        }
    }

    private fun buildStorageInfo(
        storageDir: File,
        usbMap: MutableMap<String, String>,
        storageVolume: StorageVolume?
    ): StorageInfoDataItem {
        // Prefers the path found in the mount table for this directory's name, falling back to the
        // directory's absolute path.
        val mountPoint = usbMap[storageDir.name].orDefault(storageDir.absolutePath.orDefault("unknown"))
        val freeSpace = storageDir.freeSpace
        val totalSpace = storageDir.totalSpace
        // State and type are each caught separately, so one unreadable value becomes "unknown"
        // without losing this volume's entry or the rest of the list.
        val state = try {
            storageVolume?.state
                ?: Environment.getExternalStorageState(storageDir).orDefault("unknown")
        } catch (throwable: Throwable) {
            onErrorThrowable(throwable, ErrorCode.STORAGE_TYPE_ERROR)
            "unknown"
        }
        val storageType = try {
            getStorageType(storageDir, usbMap, storageVolume)
        } catch (throwable: Throwable) {
            onErrorThrowable(throwable, ErrorCode.STORAGE_TYPE_ERROR)
            "unknown"
        }
        return StorageInfoDataItem(freeSpace, mountPoint, totalSpace, state, storageType)
    }

    override fun collect(): Any {
        return runCatching {
            val storages = mutableListOf<StorageInfoDataItem>()
            val usbMap = readMountPoints()
            if (ApiLevels.apiR30()) {
                val storageVolumes = contextRepository()
                    .storageManager()
                    .storageVolumes
                // mapNotNull skips volumes whose directory is null.
                val mappedToMtrcItems = storageVolumes.mapNotNull { storageVolume ->
                    val directory = storageVolume.directory
                    directory
                        ?.let { storageDir ->
                            buildStorageInfo(storageDir, usbMap, storageVolume)
                        }
                }
                storages.addAll(mappedToMtrcItems)
            } else if (ApiLevels.apiN24()) {
                // getPath is looked up reflectively; if it cannot be found or invoked, the
                // exception reaches runCatching and the whole result becomes an empty list.
                val storageVolumeClazz = Class.forName("android.os.storage.StorageVolume")
                val getPath: Method = storageVolumeClazz.getMethod("getPath")
                val storageVolumes = contextRepository()
                    .storageManager()
                    .storageVolumes
                val mappedToMtrcItems = storageVolumes.map { storageVolume ->
                    val mountPoint = getPath.invoke(storageVolume) as String
                    val storageFile = File(mountPoint)
                    buildStorageInfo(storageFile, usbMap, storageVolume)
                }
                storages.addAll(mappedToMtrcItems)
            } else {
                // Below API 24 each entry under /storage is treated as a volume with no
                // StorageVolume, so its type is always guessed from names and the mount map.
                val storageVolumes = File("/storage")
                val directories = storageVolumes.listFiles()
                val mappedToMtrcItems = directories.map { storageDir ->
                    buildStorageInfo(storageDir, usbMap, null)
                }
                storages.addAll(mappedToMtrcItems)
            }

            StorageInfoData(storages)
        }
        .getOrElse { throwable ->
            onErrorThrowable(throwable, ErrorCode.UNEXPECTED)
            if (LoggingState.isEnabled()) {
                val tag = this.tag
                "StorageInfoExtractor failed to get data".chunked(4000).forEach {
                    Log.e(tag, it, throwable)
                }
            }
            StorageInfoData(listOf())
        }
    }
}
