/*
 * Keeps a web bundle unpacked under the app's files directory, and swaps in a newer downloaded
 * bundle when the remote version is higher than the stored one. initialize must run first, because
 * it sets the context that every other method reads and unpacks the asset archive into v0.
 * checkAndPrepare compares versions and uses the updating flag so only one download runs at a
 * time. It then hands off to downloadWebZip, which unpacks into v1 and records the new version.
 * getResourceUrl prefers a file under v1 and falls back to v0.
 */
package cn.misatix.libcommon.utils

import android.annotation.SuppressLint
import android.content.Context
import app.sp.SpCommonUtil
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

@SuppressLint("StaticFieldLeak")
object AiWriteWebManager {
    /**
     * v0 holds the copy unpacked from assets, and v1 holds the downloaded copy, which wins in
     * getResourceUrl.
     */
    private const val V0_DIR = "web/v0/ai-write"
    private const val V1_DIR = "web/v1/ai-write"
    /**
     * The temporary archive is written one level above v0 or v1, unpacked, then deleted.
     */
    private const val ZIP_FILE_NAME = "ai-write.zip"
    private const val ARCHIVE_FILE_NAME = "ai-write.zip"
    private const val VERSION_KEY = "web_Use_version"
    /**
     * Version stamped on the asset archive. If it is higher than the stored version, both v0 and
     * v1 are wiped and the asset is extracted again.
     */
    private const val DEFAULT_VERSION = 10

    private lateinit var mContext: Context

    /**
     * True while a download runs. Both callbacks passed to downloadWebZip clear it, so a later
     * check can retry.
     */
    @Volatile
    private var updating = false

    /**
     * Must be called before any other member, since reading mContext before it is set throws.
     */
    fun initialize(context: Context) {
        mContext = context
        installBuiltin(ARCHIVE_FILE_NAME, DEFAULT_VERSION)
    }

    /**
     * For example, "index.html" resolves to the v1 file if it exists, otherwise to the v0 file,
     * otherwise to the plain string "error" rather than a URL.
     */
    fun getResourceUrl(relativePath: String): String {
        val v1 = File(mContext.filesDir, "$V1_DIR/$relativePath")
        if (v1.exists()) return "file://${v1.absolutePath}"
        val v0 = File(mContext.filesDir, "$V0_DIR/$relativePath")
        if (v0.exists()) return "file://${v0.absolutePath}"
        return "error"
    }

    fun checkWebZip() {
        checkAndPrepare(
            onNotReady = {
                LogUtils.i("启动检查web zip，未准备好")
            },
            onReady = {
                LogUtils.i("启动检查web zip，已准备好")
            }
        )
    }

    /**
     * Example: remote 12 and local 10 starts a download, while remote 10 and local 10 calls
     * onReady at once. A call made while a download is running gets onNotReady immediately and is
     * not queued.
     */
    fun checkAndPrepare(onNotReady: () -> Unit, onReady: () -> Unit) {
        val remoteVersion = SpCommonUtil.getWriteH5ZipVersion()
        val localVersion = SpCommonUtil.getSharedPref(VERSION_KEY, 0) as Int

        if (remoteVersion <= localVersion) {
            onReady.invoke()
            return
        }

        if (updating) {
            onNotReady.invoke()
            return
        }

        updating = true
        downloadWebZip(
            expectedVersion = remoteVersion,
            onNotReady = {
                updating = false
                onNotReady.invoke()
            },
            onReady = {
                updating = false
                onReady.invoke()
            }
        )
    }

    fun getStoredVersion(): Int {
        return SpCommonUtil.getSharedPref(VERSION_KEY, 0) as Int
    }

    /**
     * v0 is extracted again when it is missing or empty, or when builtinVersion is higher than the
     * stored version. v1 is deleted in either case so an older download cannot hide the fresh
     * asset copy.
     */
    private fun installBuiltin(assetFileName: String, builtinVersion: Int) {
        val targetDir = File(mContext.filesDir, V0_DIR)
        val v1Dir = File(mContext.filesDir, V1_DIR)

        // listFiles returns null for a non-directory or on I/O error, and "!= false" treats that
        // as empty.
        val needInstall = !targetDir.exists() || (targetDir.listFiles()?.isEmpty() != false)
        if (!needInstall) {
            val hostVersion = getStoredVersion()
            if (builtinVersion > hostVersion) {
                if (targetDir.exists()) targetDir.deleteRecursively()
                if (v1Dir.exists()) v1Dir.deleteRecursively()
                LogUtils.i("内置版本(${builtinVersion})高于之前版本(${hostVersion}), web zip v0/v1 已清空，准备解压内置资源 path:${targetDir}")
                extractAsset(assetFileName, targetDir)
                SpCommonUtil.putSharedPref(VERSION_KEY, builtinVersion)
            } else {
                LogUtils.i("内置版本(${builtinVersion}), web zip v0 已存在 path:${targetDir}")
            }
            return
        }

        if (v1Dir.exists()) v1Dir.deleteRecursively()
        LogUtils.i("内置版本(${builtinVersion})缺失，web zip v0 不存在或为空 path:${targetDir}")
        extractAsset(assetFileName, targetDir)
        SpCommonUtil.putSharedPref(VERSION_KEY, builtinVersion)
    }

    private fun extractAsset(assetFileName: String, targetDir: File) {
        if (!targetDir.exists()) targetDir.mkdirs()
        val parent = targetDir.parentFile
        val tempZip = File(parent, ZIP_FILE_NAME)
        mContext.assets.open(assetFileName).use { input ->
            tempZip.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        unzip(tempZip, targetDir)
        tempZip.delete()
    }

    private fun downloadWebZip(
        expectedVersion: Int,
        onNotReady: (() -> Unit)? = null,
        onReady: (() -> Unit)? = null
    ) {
        val dir = File(mContext.filesDir, V1_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val parent = dir.parentFile
        val tempZip = File(parent, ZIP_FILE_NAME)

        // A temporary archive left from earlier is unpacked and stamped with expectedVersion
        // without downloading again.
        if (tempZip.exists()) {
            unzip(tempZip, dir)
            SpCommonUtil.putSharedPref(VERSION_KEY, expectedVersion)
            tempZip.delete()
            onReady?.invoke()
            return
        }

        FileDownloader.startDownload(
            mContext,
            SpCommonUtil.getWriteH5ZipUrl(),
            tempZip.absolutePath,
            object : FileDownloader.DownloadListener {
                override fun onProgress(progress: Int) {
                    // No-op
                }

                override fun onSuccess(path: String) {
                    // Old v1 content is removed before unpacking so files absent from the new
                    // bundle do not linger.
                    if (dir.exists()) dir.deleteRecursively()
                    try {
                        unzip(tempZip, dir)
                    } catch (e: Exception) {
                        LogUtils.i("web zip 解压失败: ${e.message}")
                        if (dir.exists()) dir.deleteRecursively()
                        tempZip.delete()
                        onNotReady?.invoke()
                        return
                    }
                    SpCommonUtil.putSharedPref(VERSION_KEY, expectedVersion)
                    tempZip.delete()
                    onReady?.invoke()
                }

                // The stored version stays unchanged, so a later checkAndPrepare retries the
                // download.
                override fun onFailure(msg: String) {
                    onNotReady?.invoke()
                }
            })
    }

    /**
     * Entries are written in stream order and overwrite existing files. Any entry whose resolved
     * path escapes dstDir is logged and skipped.
     */
    private fun unzip(zipFile: File, dstDir: File) {
        ZipInputStream(FileInputStream(zipFile)).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val outFile = File(dstDir, entry.name)
                if (!isInsideDir(dstDir, outFile)) {
                    LogUtils.i("web zip 条目路径超出目标目录，已跳过: ${entry.name}")
                    entry = zis.nextEntry
                    continue
                }
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    FileOutputStream(outFile).use { fos ->
                        zis.copyTo(fos)
                    }
                }
                entry = zis.nextEntry
            }
        }
    }

    /**
     * Comparing canonical paths resolves "../" segments and symlinks first. The separator suffix
     * stops a sibling such as "ai-write2" from matching "ai-write".
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalFile.path
        val targetPath = file.canonicalFile.path
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }
}
