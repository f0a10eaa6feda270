package cn.misatix.libcommon.http.entity.vip

class MarketingBean {
    // 营销内容部分
    // Description: 营销内容
    // Params:
    // banner: array[ VipBannerBean ]；横幅
    // promotion: PromotionBean；促销活动
    // show_image: ShowImageBean；显示的图片
    // privilege: PrivilegeBean；会员权益

    var banner: List<VipBannerBean> = emptyList()
    /**
     * Nested beans start as empty instances, so callers can read them without null checks.
     */
    var privilege: PrivilegeBean = PrivilegeBean()
    var promotion: PromotionBean = PromotionBean()
    var show_image = ShowImageBean()

    // MarketingPromotion
    // Description: 营销促销
    // Params:
    // count_down_seconds: 倒计时秒数

    class PromotionBean {
        // Defaults to 0 when the response omits this field.
        var count_down_seconds = 0
    }

    // MarketingPrivilege
    // Description: 营销特权
    // Params:
    // title: TitleBean；标题部分
    // list: array[ PrivilegeListBean ]；列表

    // MarketingPrivilegeTitle
    // Description: 标题部分
    // Params:
    // content: String；内容
    // match: MatchBean；富文本对象，描述参照 MatchBean

    // 特权列表
    class PrivilegeBean {
        var title: TitleBean = TitleBean()
        var list: List<PrivilegeListBean> = emptyList()

        class TitleBean {
            var content = ""
            // Uses the same MatchBean type as the VipHintBean styling.
            var match: VipHintBean.MatchBean = VipHintBean.MatchBean()
        }

        // MarketingPrivilegeList
        // Description: 营销特权列表
        // Params:
        // title: String；标题
        // icon_url: String；图标链接
        class PrivilegeListBean {
            var title = ""
            var icon_url = ""
        }
    }

    /**
     * image_url is an empty string, not null, when no image is sent.
     */
    class ShowImageBean {
        var image_url = ""
    }
}
