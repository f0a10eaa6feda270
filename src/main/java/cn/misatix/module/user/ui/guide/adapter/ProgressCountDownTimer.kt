/*
 * Counts down one loading row, updating its percentage every 100 ms. When it finishes, it marks
 * the row complete and tells the adapter, which may notify its all-finished listener.
 */
package cn.misatix.module.user.ui.guide.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R

class ProgressCountDownTimer(
    private val totalMillis: Long,
    private val holder: BaseViewHolder,
    private val adapter: GuideLoadingAdapter
) : CountDownTimer(totalMillis, 100) {
    /**
     * Captured when the timer is created, so the finish is credited to the row's position at bind
     * time.
     */
    private val position = holder.bindingAdapterPosition

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed share of the total: for 2000 ms with 1500 ms left, this gives 500*100/2000 =
        // 25%.
        val progress = (totalMillis - millisUntilFinished) * 100 / totalMillis
        val tvProgress = holder.getView<TextView>(R.id.tv_progress)
        tvProgress.text = "$progress%"
    }

    override fun onFinish() {

        // loading completed
        holder.getView<LottieAnimationView>(R.id.lt_loading).visibility = View.GONE
        holder.getView<ImageView>(R.id.iv_compelete).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.tv_progress).text = "100%"
        // add returns false for a position that is already recorded, so a row never counts twice.
        if (adapter.finished.add(position)) adapter.setProgress(adapter.getProgress() + 1)
        // With 3 items, the listener fires on the third distinct finish.
        if (adapter.getProgress() == adapter.data.size) {
            adapter.getListener()?.onAllFinished()
        }
    }


}
