/*
 * Builds implicit intents that hand a local file to other apps, either to send it (shareFile) or
 * to view it (openFile), and tags each intent with the type from getMimeType. The file URI goes
 * under the authority packageName + ".fileprovider" with read access granted, so a matching
 * FileProvider must be declared. Any failure is caught and only printed.
 */
package cn.misatix.libcommon.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File
import java.util.Locale

object FileOpener {
    /**
     * 根据文件扩展名获取MIME类型
     */
    fun getMimeType(filePath: String): String? {
        val extension = FileUtils.getFileExtension(filePath)
        var type: String? = "*/*"
        if (!TextUtils.isEmpty(extension)) {
            type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
        return type
    }

    fun shareFile(context: Context, filePath: String) {
        val file = File(filePath)
        try {
            if (file.exists()) {
                val intent = Intent(Intent.ACTION_SEND)
                // From API 24 the FileProvider content URI is shared; below that file2Uri supplies
                // the stream URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0 以上
                    intent.putExtra(
                        Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileprovider",
                            file
                        )
                    )
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file!!))
                }
                // 限制分享的文件类型
                intent.type = getMimeType(file.absolutePath)
                // 系统会让你选择分享的地方 比如 微信 微博 QQ 空间等等
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The plain assignment above replaces any earlier flags, then read permission is
                // added so the receiving app can open the content URI; NEW_TASK lets a
                // non-Activity context start the chooser.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, "分享文件"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the file in an app that views its type; a missing file or no such app does nothing.
     */
    fun openFile(context: Context, filePath: String) {
        val file = File(filePath)
        try {
            if (file.exists()) {
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, getMimeType(file.absolutePath))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, "打开文件").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
