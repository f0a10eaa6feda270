/*
 * Builds the permission rows shown in PermissionApplyPopup and runs the storage-permission
 * request. showPermissionPopup first reads a stored refusal flag. If media read access is missing
 * and a refusal was stored, it shows a settings dialog and posts PermissionEvent(false). Otherwise
 * it replaces the shared popup with a storage explanation and starts the system request. The
 * request callbacks dismiss the popup held in the popup field, post the result on EventBus and, on
 * denial, store the refusal flag that the next showPermissionPopup call reads.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import app.event.PermissionEvent
import app.res.R
import app.sp.SpCommonUtil
import cn.misatix.libcommon.utils.OtherUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.LogUtils
import org.greenrobot.eventbus.EventBus

object PermissionHelper {

    /**
     * 检查是否具有相机权限
     */
    fun hasCameraPermission(): Boolean {
        // Only reads the current grant state through PermissionUtils; it never requests anything.
        return if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            true
        } else {
            false
        }
    }

    /**
     * 获取相机权限列表
     */
    fun getCameraPermissionList(): List<PermissionItem> {
        // Each call builds a new one-item list, so popups never share item objects.
        return mutableListOf<PermissionItem>().apply {
            add(
                createCameraPermissionItem()
            )
        }
    }

    fun getFloatWindowPermissionList(): List<PermissionItem> {
        return mutableListOf<PermissionItem>().apply {
            add(
                createFloatWindowPermissionItem()
            )
        }
    }

    /**
     * 过滤掉已经授予的权限
     */
    fun filterUngrantedPermissions(permissions: List<PermissionItem?>): MutableList<PermissionItem?> {
        val unGrantedPermissions = mutableListOf<PermissionItem?>()
        // Keeps the items whose permission is not currently granted, in input order. For example,
        // [camera granted, mic not granted] yields [mic]. The result is a new list and the input
        // is left unchanged.
        permissions.forEachIndexed { index, permissionItem ->
            if (!PermissionUtils.isGranted(permissionItem?.permission)) {
                unGrantedPermissions.add(permissions[index])
            }
        }
        return unGrantedPermissions
    }

    /**
     * 检查悬浮窗权限项对应的权限（录音权限）
     */
    fun hasFloatWindowPermission(): Boolean {
        // Tests RECORD_AUDIO, the permission the float-window item carries, so it always gives the
        // same answer as hasMicPermission.
        return if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            true
        } else {
            false
        }
    }

    /**
     * 检查是否具有麦克风权限
     */
    fun hasMicPermission(): Boolean {
        return if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            true
        } else {
            false
        }
    }

    /**
     * 获取麦克风权限列表
     */
    fun getMicPermissionList(): List<PermissionItem> {
        return mutableListOf<PermissionItem>().apply {
            add(
                createMicPermissionItem()
            )
        }
    }

    /**
     * 获取相机权限项
     */
    private fun createCameraPermissionItem(): PermissionItem {
        // Title, description and icon fill the popup row; permission is the manifest name that
        // filterUngrantedPermissions checks.
        return PermissionItem().apply {
            title = "相机权限"
            description = "用于您主动发起的拍照，并生成待处理的照片"
            iconRes = R.mipmap.permisson_camera
            granted = false
            permission = Manifest.permission.CAMERA
        }
    }

    /**
     * 获取悬浮窗权限项
     */
    private fun createFloatWindowPermissionItem(): PermissionItem {
        // This item carries RECORD_AUDIO, so filtering or checking it follows the microphone
        // grant.
        return PermissionItem().apply {
            title = "悬浮窗权限"
            description = "用于在手机屏幕上开启悬浮字幕功能"
            iconRes = R.mipmap.permisson_record
            granted = false
            permission = Manifest.permission.RECORD_AUDIO
        }
    }


    /**
     * 获取麦克风权限项
     */
    private fun createMicPermissionItem(): PermissionItem {
        return PermissionItem().apply {
            title = "麦克风权限"
            description = "用于录音功能"
            iconRes = R.mipmap.permisson_record
            granted = false
            permission = Manifest.permission.RECORD_AUDIO
        }
    }

    /**
     * Holds the popup most recently shown by showPermissionPopup; the request callbacks dismiss it
     * through this field.
     */
    var popup: PermissionApplyPopup? = null

    fun getStoragePermissionList(): MutableList<PermissionItem> {
        return mutableListOf<PermissionItem>().apply {
            add(
                createStoragePermissionItem()
            )
        }
    }

    private fun createStoragePermissionItem(): PermissionItem {
        // This item is only displayed; requestStoragePermissions asks for a read permission chosen
        // by SDK level.
        return PermissionItem().apply {
            title = "存储权限"
            description = "1. 用于读取您手机上的视频、音频、图片进行展示，以方便您选择您要上传的文件"
            iconRes = R.mipmap.permisson_write
            granted = false
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }


    fun getFileManagerPermissionList(): List<PermissionItem> {
        return mutableListOf<PermissionItem>().apply {
            add(
                createFileManagerPermissionItem()
            )
        }
    }

    private fun createFileManagerPermissionItem(): PermissionItem {
        // Same permission and icon as the storage item, with a two-point description joined by a
        // newline.
        return PermissionItem().apply {
            title = "文件管理权限"
            description =
                "1. 用于读取您手机上的音频文件进行展示，以便您执行音频转文字、音频裁剪、音频降噪等操作。\n" +
                        "2. 用于导入音频，以便您执行wifi导入音频的操作。"
            iconRes = R.mipmap.permisson_write
            granted = false
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    /**
     * 权限检查方法 - 检查必要的权限并弹出对话框
     */
    fun checkAndShowPermissions(context: Context) {
        // 显示权限申请弹框
        showPermissionPopup(context)
    }

    /**
     * 显示权限申请弹框
     */
    fun showPermissionPopup(context: Context) {
        // Set to true by the denial callbacks; it reads as false until a refusal has been stored.
        val refuse = SpCommonUtil.getSharedPref(SpCommonUtil.refuseWritePermission, false) as Boolean
        // The settings dialog is shown only when access is still missing and a refusal was stored.
        // If access was granted later, the flag is ignored and the normal popup-and-request flow
        // runs.
        if (!hasMediaReadPermission() && refuse) {
            OtherUtils.showSettingsDialog(
                context, context.resources.getString(
                    R.string.permission_refuse_write_and_read
                )
            )
            // Tells subscribers that access is unavailable without making any system request.
            EventBus.getDefault().post(PermissionEvent(false))
        } else {
            // 创建权限申请弹框
            if (popup != null) {
                // Dismisses any earlier popup, so only one is shown and the field points at the
                // new one.
                popup?.dismiss()
            }
            // The explanation popup is shown before the system request starts, and a callback
            // dismisses it once the user answers.
            popup = PermissionApplyPopup(context, getStoragePermissionList())
            popup!!.showPopupWindow()
            // 使用Utils库申请权限
            requestStoragePermissions(context)
        }
    }

    /**
     * 使用Utils库申请存储权限
     */
    fun requestStoragePermissions(context: Context) {
        // 根据Android版本申请相应权限
        LogUtils.d("registerWritePermissions")
        // From API 33, media access uses granular permissions, so image access is requested
        // through READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission(Manifest.permission.READ_MEDIA_IMAGES)
                .callback(object : PermissionUtils.FullCallback {
                    // On success, dismisses the explanation popup and posts PermissionEvent(true)
                    // to listeners.
                    override fun onGranted(granted: MutableList<String>) {
                        // 处理权限授予情况
                        popup!!.dismiss()
                        EventBus.getDefault().post(PermissionEvent(true))
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        popup!!.dismiss()
                        // Storing the refusal makes the next showPermissionPopup call open the
                        // settings dialog instead of requesting again, as long as access is still
                        // missing.
                        SpCommonUtil.putSharedPref(SpCommonUtil.refuseWritePermission, true)
                        OtherUtils.showSettingsDialog(
                            context,
                            context.resources.getString(R.string.permission_refuse_write_and_read)
                        )
                    }
                })
                .request()
        } else {
            // Android 13以下版本使用旧权限
            PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: MutableList<String>) {
                        // 处理权限授予情况
                        popup!!.dismiss()
                        EventBus.getDefault().post(PermissionEvent(true))
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        popup!!.dismiss()
                        // Posts the failure result, then records the refusal and points the user
                        // to settings.
                        EventBus.getDefault().post(PermissionEvent(false))
                        SpCommonUtil.putSharedPref(SpCommonUtil.refuseWritePermission, true)
                        OtherUtils.showSettingsDialog(
                            context,
                            context.resources.getString(R.string.permission_refuse_write_and_read)
                        )
                    }
                })
                .request()
        }
    }

    /**
     * 检查所有文件访问权限（Android 11+）
     */
    fun hasAllFilesAccess(): Boolean {
        // isExternalStorageManager exists only from API 30, so older devices report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            false
        }
    }

    /**
     * 检查媒体读取权限（Android 13+）
     */
    fun hasMediaReadPermission(): Boolean {
        // Uses the application context from AppContextHolder, so it needs no Context argument. It
        // checks the same permission, split by SDK level, that requestStoragePermissions asks for.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用新的媒体权限
            ContextCompat.checkSelfPermission(
                AppContextHolder.context, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 13以下使用旧权限
            ContextCompat.checkSelfPermission(
                AppContextHolder.context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
