package ui.dialog

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.message.LinkTransformationMethod
import com.afollestad.materialdialogs.utils.MDUtil

/**
 * Controller method to update message related properties in a [MaterialDialog]. The methods
 * here define method chains with the return type of [MessageTextController], so you can
 * invoke multiple methods at once while configuring a dialog.
 */
class MessageTextController(val dialog: MaterialDialog, val messageTextView: TextView) {
  /**
   * Read only when setMessage runs, so change it before setting the message. Text already shown is
   * not parsed again.
   */
  var html: Boolean = false

  fun enableLinks(onLinkClick: ((String) -> Unit)? = null): MessageTextController {
    // Turning on links also makes setMessage parse the message as HTML.
    this.html = true

    if (onLinkClick != null) {
      messageTextView.transformationMethod = LinkTransformationMethod(onLinkClick)
    }

    messageTextView.movementMethod = LinkMovementMethod.getInstance()

    return this
  }

  fun setLineSpacingMultiplier(multiplier: Float): MessageTextController {
    // Extra spacing stays 0, so only the multiplier changes line height.
    messageTextView.setLineSpacing(0f, multiplier)

    return this
  }

  private fun formatMessage(message: CharSequence?, html: Boolean): CharSequence? {
    return when {
      message == null -> null
      html -> Html.fromHtml(message.toString())
      else -> message
    }
  }

  fun setMessage(
    @StringRes messageRes: Int?,
    message: CharSequence?
  ) {
    // A non-null message wins, and messageRes is resolved only when message is null.
    messageTextView.text = formatMessage(message, html) ?: MDUtil.resolveString(
        dialog, messageRes, html = html
    )
  }
}
