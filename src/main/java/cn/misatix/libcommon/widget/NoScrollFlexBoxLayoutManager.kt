/*
 * Adds nothing to FlexboxLayoutManager; it behaves exactly as the parent.
 */
package cn.misatix.libcommon.widget

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class NoScrollFlexBoxLayoutManager(context: Context) : FlexboxLayoutManager(context)
