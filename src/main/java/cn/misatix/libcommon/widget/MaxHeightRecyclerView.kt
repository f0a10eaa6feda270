package cn.misatix.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.res.R

class MaxHeightRecyclerView : RecyclerView {

    /**
     * This stays 0 when built in code without attributes. The AT_MOST spec then caps the height at
     * 0 px.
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
        // getLayoutDimension also accepts match_parent (-1) or wrap_content (-2). Passed to
        // makeMeasureSpec, these would give an invalid size.
        maxHeight = attributesArray.getLayoutDimension(R.styleable.MaxRecyclerView_maxHeight, maxHeight)
        attributesArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The parent's height spec is discarded entirely, so maxHeight is the only limit, even
        // when the parent offers less space.
        val mHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, mHeightSpec)
    }
}
