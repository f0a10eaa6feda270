package cn.misatix.module.user.ui.guide.adapter

import android.os.CountDownTimer
import cn.misatix.libcommon.http.entity.main.GuideOptionsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.random.Random
import res.R

/**
 * Every bound row runs its own random 1–3 second progress timer. Progress counts how many rows
 * have finished.
 */
class GuideLoadingAdapter :
    BaseQuickAdapter<GuideOptionsBean, BaseViewHolder>(R.layout.item_guide_loading) {

    private var progress: Int = 0
    private var listener: OnAllFinishedListener? = null
    /** Positions whose timer has finished; each counts once towards progress. */
    val finished = mutableSetOf<Int>()

    override fun convert(holder: BaseViewHolder, item: GuideOptionsBean) {
        // Random.nextInt(3) yields 0–2, so time is 1, 2 or 3 seconds.
        val time=(Random.nextInt(3)+1)
        holder.setText(R.id.tv_title, item.label)
        // A rebound row stops the timer it ran for its earlier item; a finished item shows as
        // finished, and any other starts a timer.
        (holder.itemView.tag as? CountDownTimer)?.cancel()
        val done = holder.bindingAdapterPosition in finished
        holder.setGone(R.id.lt_loading, done).setGone(R.id.iv_compelete, !done)
            .setText(R.id.tv_progress, if (done) "100%" else "0%")
        if (!done) startLoading((time * 1000).toLong(), holder)
    }

    fun startLoading(millisInFuture: Long, holder: BaseViewHolder) {
        val countDownTimer = ProgressCountDownTimer(millisInFuture, holder, this)
        holder.itemView.tag = countDownTimer
        countDownTimer.start()
    }

    // Getter and Setter for progress
    fun getProgress(): Int {
        return progress
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    // Notified once the timers of all items have finished
    interface OnAllFinishedListener {
        fun onAllFinished()
    }

    fun getListener(): OnAllFinishedListener? {
        return listener
    }

    fun setListener(listener: OnAllFinishedListener?) {
        this.listener = listener
    }

    // Set the LoadingListener
    fun setLoadingListener(listener: OnAllFinishedListener) {
        this.listener = listener
    }
}
