/*
 * Holds a home layout for one profession_id, split into main, sub, featured and template-category
 * lists.
 */
package cn.misatix.libcommon.http.entity.main

class HomeConfigBean {
    var profession_id = 0
    /**
     * Starts as an empty group, so callers get empty lists rather than null when nothing is set.
     */
    var layout: HomeConfigGroupBean = HomeConfigGroupBean()

    class HomeConfigGroupBean {
        var main: List<ViewConfigBean> = listOf<ViewConfigBean>()
        var sub: List<ViewConfigBean> = listOf<ViewConfigBean>()
        var featured: FeaturedBean = FeaturedBean()
        var template_categories: List<AiMouldGroupBean> = listOf<AiMouldGroupBean>()
    }

    class FeaturedBean {
        var title = ""
        var list: List<ViewConfigBean> = listOf()
    }

}
