/*
 * The activity lists one directory at a time in a RecyclerView. show() is the single place that
 * swaps the current directory, the path label and the adapter's list together, and both the back
 * button and a folder tap go through it. The adapter is an inner class so that a row's click can
 * call show() or hand the file to FileOpener. The root is the parent of filesDir, so the listing
 * starts one level above that directory.
 */
package cn.misatix.libcommon.ui.activity.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.utils.FileOpener
import viewbinding.databinding.ActivityFileBrowserBinding
import viewbinding.databinding.ItemFileBrowserBinding
import java.io.File

/**
 * Browses the app's own files: a folder opens, a file opens in a viewer app; "上一级" goes up,
 * never above the app's files directory.
 */
class FileBrowserActivity : BaseActivity<ActivityFileBrowserBinding>() {

    private lateinit var root: File
    private lateinit var current: File
    private val adapter = FileAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to filesDir itself if it has no parent.
        root = filesDir.parentFile ?: filesDir
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // Files compare by path, so at the root the button does nothing. parentFile is null only
        // at a filesystem root, and the root stands in there.
        mBinding.btnBack.setOnClickListener { if (current != root) show(current.parentFile ?: root) }
        mBinding.btnClose.setOnClickListener { finish() }
        show(root)
    }

    private fun show(dir: File) {
        current = dir
        mBinding.tvPath.text = dir.absolutePath
        // Folders come first, because false sorts before true, then entries sort by name.
        // listFiles gives null for an unreadable directory, which shows as an empty list.
        adapter.files = dir.listFiles()?.sortedWith(compareBy({ !it.isDirectory }, { it.name })) ?: emptyList()
        adapter.notifyDataSetChanged()
    }

    private class Holder(val binding: ItemFileBrowserBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class FileAdapter : RecyclerView.Adapter<Holder>() {
        var files: List<File> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemFileBrowserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = files.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = files[position]
            holder.binding.tvIcon.text = if (file.isDirectory) "目录" else "文件"
            holder.binding.tvName.text = file.name
            holder.binding.root.setOnClickListener {
                if (file.isDirectory) show(file) else FileOpener.openFile(this@FileBrowserActivity, file.absolutePath)
            }
        }
    }
}
