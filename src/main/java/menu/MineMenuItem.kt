/*
 * A mutable holder filled field by field; an unfilled item is a Help row with empty texts, icon 0
 * and no red dot.
 */
package menu

import cn.misatix.module.mine.MineMenuType

/** One menu row: what it does, its title, icon, description and whether it shows a red dot. */
class MineMenuItem {
    var type: MineMenuType = MineMenuType.Help
    var title: String = ""
    var icon: Int = 0
    var des: String = ""
    var redDot: Boolean = false
}
