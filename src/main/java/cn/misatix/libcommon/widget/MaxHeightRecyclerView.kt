package cn.misatix.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.res.R

class MaxHeightRecyclerView : RecyclerView {

    /**
     * This stays 0 when built in code without attributes. A value of 0 or less applies no limit, and
     * the parent's height spec is used as given.
     */
    private var maxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView)
        // getLayoutDimension also accepts match_parent (-1) or wrap_content (-2). These are
        // treated as no limit.
        maxHeight = attributesArray.getLayoutDimension(R.styleable.MaxRecyclerView_maxHeight, maxHeight)
        attributesArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The height is limited by maxHeight and by the space the parent offers, whichever is
        // smaller.
        if (maxHeight <= 0) {
            super.onMeasure(widthSpec, heightSpec)
            return
        }
        val limit = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
            maxHeight
        } else {
            minOf(maxHeight, MeasureSpec.getSize(heightSpec))
        }
        val mHeightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, mHeightSpec)
    }
}
