/*
 * Holds int identifiers for drawables, views, layouts and strings, each kind grouped in its own
 * static nested class, so a caller writes ResourceIds.ViewId.tv_title and gets 2131231762. Nothing
 * here computes anything; callers read these fields wherever an identifier of the matching kind is
 * wanted. The fields are public static but not final, so they are not compile-time constants: any
 * code can assign a new value, later reads return whatever is stored at that moment, and none of
 * them can be used as a case label in a switch. In each nested class the values rise down the
 * list. The five classes use ranges that do not overlap, so no int belongs to two kinds.
 */
package app.resource;

/**
 * Declared final so it cannot be subclassed. It declares no fields or methods of its own and
 * serves only as the enclosing name for the five nested classes below.
 */
public final class ResourceIds {
    /**
     * Shape drawables run from 2131165327 to 2131165528, below every value in the other four
     * classes. The name bg_vip_bottom also appears in DrawableImage with a different value
     * (2131165338 here, 2131623951 there). The enclosing class, not the field name alone,
     * therefore decides which identifier a caller gets.
     */
    public final static class DrawableShape{
        public static int bg_combo_notice = 2131165327;
        public static int bg_coupon_1_time = 2131165328;
        public static int bg_coupon_3_time = 2131165329;
        public static int bg_guide_select_n = 2131165330;
        public static int bg_guide_select_s = 2131165331;
        public static int bg_guide_title = 2131165332;
        /**
         * The jump from 2131165332 on the line above to 2131165338 here shows that values are not
         * consecutive. A field's value cannot be worked out from its position in the list and must
         * be read from the field itself.
         */
        public static int bg_vip_bottom = 2131165338;
        public static int login_btn_bg = 2131165380;
        public static int login_btn_bg_yjdl_auth = 2131165381;
        /**
         * shap_dot_red sorts before shape_mark_gradient_red because the underscore has a lower
         * character code than the letter e, and its value is lower as well, 2131165508 against
         * 2131165514.
         */
        public static int shap_dot_red = 2131165508;
        public static int shape_mark_gradient_red = 2131165514;
        public static int shape_vip_item_bottom_s = 2131165517;
        public static int st_bg_vip_goods = 2131165528;
    }

    /**
     * View identifiers, 2131230824 through 2131231834, form the largest group in the file. Names
     * are in character-code order, with capitals and digits before the underscore and the
     * underscore before lowercase letters, and the values rise in the same order. Several names
     * differ only in case or in an underscore and still map to different values. For example,
     * btnLogin is 2131230889 while btn_login is 2131230898, so the exact spelling decides which
     * view is meant.
     */
    public final  static  class ViewId{
        public static int ad_container = 2131230824;
        public static int banner = 2131230866;
        public static int blurview = 2131230877;
        public static int btnCopy = 2131230888;
        public static int btnLogin = 2131230889;
        public static int btnRegister = 2131230890;
        public static int btnSet = 2131230891;
        public static int btnVip = 2131230893;
        public static int btn_after = 2131230894;
        public static int btn_login = 2131230898;
        public static int btn_logout = 2131230899;
        public static int btn_submit = 2131230901;
        public static int btn_submit_bg = 2131230902;
        public static int cbAgree = 2131230909;
        public static int check_xy = 2131230918;
        public static int cl_banner = 2131230925;
        public static int cmItemAll = 2131230933;
        public static int ed_detail = 2131230990;
        public static int ed_pwd = 2131230991;
        public static int ed_relation = 2131230992;
        public static int ed_userName = 2131230993;
        public static int emptyView = 2131230999;
        public static int fl_goods = 2131231031;
        /**
         * guideline1 to guideline4 happen to take four consecutive values, 2131231056 to
         * 2131231059. Nothing in the code keeps such runs contiguous, so callers should name each
         * field rather than add an offset to the first one.
         */
        public static int guideline1 = 2131231056;
        public static int guideline2 = 2131231057;
        public static int guideline3 = 2131231058;
        public static int guideline4 = 2131231059;
        public static int ic_tag_lastway = 2131231069;
        public static int ivAvatar = 2131231089;
        public static int ivLogo = 2131231090;
        public static int ivMenuRed = 2131231091;
        public static int ivWechat = 2131231092;
        public static int iv_back = 2131231095;
        public static int iv_bg = 2131231096;
        public static int iv_btn = 2131231102;
        public static int iv_btn_cancel = 2131231103;
        public static int iv_btn_close = 2131231104;
        public static int iv_check_alipay = 2131231105;
        public static int iv_check_alipay_h5 = 2131231106;
        public static int iv_check_alipay_scan = 2131231107;
        public static int iv_check_wetchat = 2131231108;
        public static int iv_check_wetchat_h5 = 2131231109;
        public static int iv_check_wetchat_mini = 2131231110;
        public static int iv_close = 2131231112;
        public static int iv_compelete = 2131231113;
        public static int iv_contact_icon = 2131231114;
        public static int iv_icon = 2131231124;
        public static int iv_image = 2131231125;
        public static int iv_mid_icon = 2131231132;
        public static int iv_not_vip = 2131231138;
        public static int iv_selec = 2131231144;
        public static int iv_select = 2131231145;
        public static int iv_service = 2131231146;
        public static int iv_vip = 2131231154;
        public static int la_coupon_get = 2131231157;
        public static int li_bottom = 2131231167;
        public static int llCountdown = 2131231175;
        public static int ll_ali = 2131231178;
        public static int ll_ali_h5 = 2131231179;
        public static int ll_ali_scan = 2131231180;
        public static int ll_bot = 2131231181;
        public static int ll_bottom_pay = 2131231182;
        public static int ll_container = 2131231183;
        public static int ll_container_ali = 2131231184;
        public static int ll_container_hot = 2131231185;
        public static int ll_container_wechat = 2131231186;
        public static int ll_container_zh = 2131231187;
        public static int ll_count_time = 2131231189;
        public static int ll_feedback = 2131231197;
        public static int ll_hit_agree_protocol = 2131231199;
        public static int ll_indicator = 2131231203;
        public static int ll_item_crach_log = 2131231209;
        public static int ll_item_permission_set = 2131231210;
        public static int ll_item_unsubscribe = 2131231211;
        public static int ll_pay = 2131231221;
        public static int ll_tis = 2131231230;
        public static int ll_title = 2131231231;
        public static int ll_title_2 = 2131231232;
        public static int ll_vip_des = 2131231235;
        public static int ll_vip_service = 2131231236;
        public static int ll_wetchat = 2131231238;
        public static int ll_wetchat_h5 = 2131231239;
        public static int ll_wetchat_mini = 2131231240;
        public static int lt_loading = 2131231252;
        public static int lt_robot = 2131231254;
        public static int menuContainer = 2131231307;
        /**
         * page1 to page7 run from 2131231383 to 2131231389, one apart. A loop that computes page1
         * + i for i from 0 to 6 would give the same seven numbers as this file stands, but it
         * would silently diverge once any of these fields is reassigned. Referencing the fields
         * directly avoids that.
         */
        public static int page1 = 2131231383;
        public static int page2 = 2131231384;
        public static int page3 = 2131231385;
        public static int page4 = 2131231386;
        public static int page5 = 2131231387;
        public static int page6 = 2131231388;
        public static int page7 = 2131231389;
        public static int real_otherLogin = 2131231442;
        public static int recyclerView = 2131231445;
        public static int refreshLayout = 2131231447;
        public static int rl_good = 2131231456;
        public static int rl_navigation_bar = 2131231459;
        public static int rl_view = 2131231462;
        public static int rl_vip = 2131231463;
        public static int rootLayout = 2131231465;
        public static int rv_banner = 2131231470;
        public static int rv_contact_ways = 2131231471;
        public static int rv_des = 2131231473;
        public static int rv_goods = 2131231474;
        public static int rv_guide = 2131231475;
        public static int rv_hit = 2131231477;
        public static int rv_list_problem = 2131231482;
        public static int rv_privige = 2131231485;
        public static int sc_bg = 2131231490;
        /**
         * tvCode (2131231615) and tv_code (2131231658) are distinct identifiers. tvCode comes
         * first because the capital C sorts before the underscore, and that order matches the
         * rising values through this class.
         */
        public static int tvCode = 2131231615;
        public static int tvHour = 2131231616;
        public static int tvHoursp = 2131231617;
        public static int tvInputType = 2131231619;
        public static int tvInputValue = 2131231620;
        public static int tvLastLogin = 2131231621;
        public static int tvLine = 2131231622;
        public static int tvLogin = 2131231623;
        public static int tvMenuArrow = 2131231624;
        public static int tvMenuDes = 2131231625;
        public static int tvMenuIcon = 2131231626;
        public static int tvMenuTitle = 2131231627;
        public static int tvMinute = 2131231628;
        public static int tvPhone = 2131231631;
        public static int tvPwdLogin = 2131231632;
        public static int tvSecond = 2131231633;
        public static int tvSmsCode = 2131231634;
        public static int tvUserName = 2131231637;
        public static int tvUserType = 2131231638;
        public static int tvView1 = 2131231640;
        public static int tv_a = 2131231642;
        public static int tv_a_time = 2131231643;
        public static int tv_add = 2131231644;
        public static int tv_agree_content = 2131231645;
        public static int tv_agreement = 2131231646;
        public static int tv_ai_record = 2131231649;
        public static int tv_all = 2131231651;
        /**
         * tv_btn_submit, btn_submit and tv_submit are three separate identifiers, 2131231656,
         * 2131230901 and 2131231754. Choosing the wrong one gives a different view rather than an
         * error, because all three are plain ints.
         */
        public static int tv_btn_submit = 2131231656;
        public static int tv_code = 2131231658;
        public static int tv_combo = 2131231659;
        public static int tv_contact_action = 2131231660;
        public static int tv_contact_name = 2131231661;
        public static int tv_content = 2131231662;
        public static int tv_cs_time = 2131231664;
        public static int tv_day = 2131231665;
        public static int tv_day_str = 2131231666;
        public static int tv_debugBuy = 2131231667;
        public static int tv_des = 2131231669;
        public static int tv_des_detail = 2131231670;
        public static int tv_des_title = 2131231671;
        public static int tv_dis = 2131231676;
        public static int tv_exclusive = 2131231680;
        public static int tv_feedback_msg = 2131231687;
        public static int tv_feedback_name = 2131231688;
        public static int tv_good = 2131231691;
        public static int tv_hit = 2131231692;
        public static int tv_hot_title = 2131231694;
        public static int tv_hour = 2131231695;
        public static int tv_hour_str = 2131231696;
        public static int tv_icp = 2131231697;
        public static int tv_m = 2131231710;
        public static int tv_m_str = 2131231711;
        public static int tv_mailbox = 2131231712;
        public static int tv_more = 2131231714;
        public static int tv_msg = 2131231715;
        public static int tv_name = 2131231717;
        public static int tv_next = 2131231722;
        public static int tv_not_vip = 2131231724;
        public static int tv_num = 2131231725;
        public static int tv_ok = 2131231726;
        public static int tv_old_price = 2131231727;
        public static int tv_old_price_detail = 2131231728;
        public static int tv_online = 2131231729;
        public static int tv_other_phone = 2131231730;
        public static int tv_pay = 2131231731;
        public static int tv_phone = 2131231734;
        public static int tv_price = 2131231735;
        public static int tv_privacy_policy = 2131231736;
        public static int tv_progress = 2131231737;
        public static int tv_q = 2131231739;
        public static int tv_q_time = 2131231740;
        public static int tv_rmb_str = 2131231741;
        public static int tv_s = 2131231742;
        public static int tv_skip = 2131231746;
        public static int tv_sub = 2131231748;
        public static int tv_submit = 2131231754;
        public static int tv_tip = 2131231758;
        public static int tv_tis = 2131231760;
        public static int tv_tis_name = 2131231761;
        public static int tv_title = 2131231762;
        /**
         * tv_title3 (2131231763) and tv_title4 (2131231764) precede tv_title_1 (2131231765)
         * because the digits sort before the underscore. The values therefore follow name order,
         * not the number that appears in the name.
         */
        public static int tv_title3 = 2131231763;
        public static int tv_title4 = 2131231764;
        public static int tv_title_1 = 2131231765;
        public static int tv_tj = 2131231766;
        public static int tv_user = 2131231767;
        public static int tv_user_xy = 2131231769;
        public static int tv_version = 2131231770;
        public static int tv_vip = 2131231771;
        public static int tv_vip_xy = 2131231772;
        public static int tv_yszc = 2131231773;
        public static int tv_zfb = 2131231774;
        public static int tv_zh = 2131231775;
        public static int view_divider = 2131231806;
        public static int vip_buy_bg = 2131231814;
        public static int vip_buy_title = 2131231815;
        public static int vip_des = 2131231816;
        public static int vip_title = 2131231817;
        public static int wxLogin = 2131231831;
        public static int yjdl_otherLogin = 2131231834;
    }

    /**
     * Layout identifiers run from 2131427356 to 2131427567. None of them equals a ViewId value, so
     * passing a view identifier where a layout is expected produces a number no layout field
     * holds. The int type itself gives no such check at compile time.
     */
    public final static class LayoutRes{
        public static int activity_about_us = 2131427356;
        public static int activity_app_permission = 2131427360;
        public static int activity_app_set = 2131427361;
        public static int activity_customerservice = 2131427362;
        public static int activity_delete_account = 2131427363;
        public static int activity_feedback_list = 2131427364;
        public static int activity_guide = 2131427366;
        public static int activity_login = 2131427369;
        public static int activity_splash = 2131427375;
        public static int activity_vip = 2131427377;
        public static int activity_vip_des_detail = 2131427378;
        /**
         * dialog_coupon_1 to dialog_coupon_3 take three consecutive values, 2131427419 to
         * 2131427421. In DrawableShape, by contrast, only bg_coupon_1_time and bg_coupon_3_time
         * exist (2131165328 and 2131165329). Any code that builds names or numbers by coupon index
         * cannot rely on the two groups lining up.
         */
        public static int dialog_coupon_1 = 2131427419;
        public static int dialog_coupon_2 = 2131427420;
        public static int dialog_coupon_3 = 2131427421;
        public static int dialog_feedback_add = 2131427422;
        public static int dialog_login_account_login = 2131427426;
        public static int dialog_login_agree = 2131427427;
        public static int dialog_vip_guide = 2131427432;
        public static int dialog_wx_cs = 2131427433;
        public static int dialog_xieyi = 2131427434;
        public static int empty_feedback = 2131427435;
        public static int feedback_list_item = 2131427436;
        public static int fragment_my = 2131427441;
        /**
         * guide_page_1 to guide_page_4 are consecutive, 2131427442 to 2131427445, while the
         * item_guide_ entries further down start at 2131427462. The values in between belong to no
         * field in this class.
         */
        public static int guide_page_1 = 2131427442;
        public static int guide_page_2 = 2131427443;
        public static int guide_page_3 = 2131427444;
        public static int guide_page_4 = 2131427445;
        public static int item_contact_way = 2131427457;
        public static int item_customerservice = 2131427458;
        public static int item_customerservice_problem = 2131427459;
        public static int item_guide_center = 2131427462;
        public static int item_guide_left = 2131427463;
        public static int item_guide_loading = 2131427464;
        public static int item_guide_selected = 2131427465;
        public static int item_vip_banner = 2131427474;
        public static int item_vip_goods = 2131427475;
        public static int item_vip_hit = 2131427476;
        public static int item_vip_privilege = 2131427477;
        public static int item_vip_privilege_detail = 2131427478;
        public static int login_custom_yjdl_other = 2131427481;
        public static int login_input_name = 2131427482;
        public static int login_input_smscode = 2131427483;
        public static int login_other_login_title = 2131427484;
        public static int login_other_way = 2131427485;
        /**
         * mine_common_menu_item (2131427514) and mine_common_menu_item2 (2131427515) are distinct
         * layouts one apart. The shorter name sorts first because it is a prefix of the longer
         * one.
         */
        public static int mine_common_menu_item = 2131427514;
        public static int mine_common_menu_item2 = 2131427515;
        public static int pop_combo_notice = 2131427567;
    }

    /**
     * Image drawables run from 2131623947 to 2131624094. There is a gap from guide_select_s at
     * 2131623990 to ic_cs_deflt_healder at 2131624001, with no field holding the values in
     * between. bg_vip_bottom here is 2131623951, unrelated to the DrawableShape field of the same
     * name.
     */
    public  final  static class DrawableImage{
        public static int bg_mine_vip_banner = 2131623947;
        public static int bg_mine_vip_buy = 2131623948;
        public static int bg_splash = 2131623949;
        public static int bg_vip_bottom = 2131623951;
        public static int btn_vip_guide = 2131623962;
        public static int coupon_bg_1 = 2131623970;
        public static int coupon_btn_2 = 2131623971;
        public static int coupon_btn_3 = 2131623972;
        public static int coupon_close_1 = 2131623973;
        public static int coupon_close_3 = 2131623974;
        public static int cover_banner = 2131623975;
        /**
         * dot_n and dot_s differ by one (2131623981, 2131623982), as do guide_select_n and
         * guide_select_s, vip_check_n and vip_check_s, and vip_des_n and vip_des_s. Code that
         * swaps between the members of a pair should name both fields rather than add or subtract
         * one.
         */
        public static int dot_n = 2131623981;
        public static int dot_s = 2131623982;
        public static int feedback_a = 2131623983;
        public static int feedback_q = 2131623984;
        public static int guide_1_bg = 2131623986;
        public static int guide_1_cover = 2131623987;
        public static int guide_sanjiao = 2131623988;
        public static int guide_select_n = 2131623989;
        public static int guide_select_s = 2131623990;
        public static int ic_cs_deflt_healder = 2131624001;
        public static int ic_cs_phone = 2131624002;
        public static int ic_cs_qq = 2131624003;
        public static int ic_cs_qywx = 2131624004;
        public static int ic_cs_wx = 2131624005;
        public static int ic_default_avatar = 2131624006;
        public static int ic_delete_account_warning = 2131624007;
        public static int ic_dialog_login_close = 2131624008;
        public static int ic_login_last_login = 2131624035;
        public static int ic_login_logo = 2131624036;
        public static int ic_login_wx = 2131624037;
        public static int ic_mine_fz = 2131624038;
        public static int ic_mine_menu_arrow = 2131624039;
        public static int ic_mine_menu_fk = 2131624040;
        public static int ic_mine_menu_gywm = 2131624041;
        public static int ic_mine_menu_help = 2131624042;
        public static int ic_mine_menu_kf = 2131624043;
        public static int ic_mine_menu_qq = 2131624044;
        public static int ic_mine_menu_share = 2131624045;
        public static int ic_mine_menu_ts = 2131624046;
        public static int ic_mine_menu_version = 2131624047;
        public static int ic_mine_menu_xy = 2131624048;
        public static int ic_mine_menu_yhxy = 2131624049;
        public static int ic_mine_menu_yszc = 2131624050;
        public static int ic_mine_set = 2131624051;
        public static int ic_next_white = 2131624052;
        public static int ic_sc_more = 2131624055;
        public static int ic_vip_guide = 2131624058;
        public static int ic_vip_star = 2131624059;
        /**
         * icon (2131624060) follows ic_vip_star (2131624059) because the underscore sorts before
         * the letter o. That keeps the value order in step with the name order here too.
         */
        public static int icon = 2131624060;
        public static int vip_check_n = 2131624083;
        public static int vip_check_s = 2131624084;
        public static int vip_close = 2131624085;
        /**
         * vip_close and vip_close1 are separate identifiers, 2131624085 and 2131624086. The
         * trailing digit makes a different field, not an index into vip_close.
         */
        public static int vip_close1 = 2131624086;
        public static int vip_des_detail_tag = 2131624087;
        public static int vip_des_n = 2131624088;
        public static int vip_des_s = 2131624089;
        public static int vip_guide_close = 2131624090;
        public static int vip_guide_top = 2131624091;
        public static int vip_mid_title = 2131624092;
        public static int vip_wx = 2131624093;
        public static int vip_zfb = 2131624094;
    }

    /**
     * String identifiers sit highest in the file, starting at 2131821077. The largest value,
     * 2131821427, leaves 2147483647 - 2131821427 = 15662220 below Integer.MAX_VALUE. Adding more
     * than that to one of these ints wraps to a negative number.
     */
    public final static class StringRes{
        public static int Splash = 2131821077;
        /**
         * The two countdown pairs take four consecutive values, 2131821424 to 2131821427, while
         * Splash above sits 347 lower at 2131821077. Splash is listed first because capital S
         * sorts before capital V.
         */
        public static int VipCountdownSplitText = 2131821424;
        public static int VipCountdownText = 2131821425;
        /**
         * VipCoupon3CountdownSplitText comes after VipCountdownText because the names first differ
         * at n against p. Its value, 2131821426, is one above VipCountdownText's 2131821425, so
         * the rising order holds through the end of the file.
         */
        public static int VipCoupon3CountdownSplitText = 2131821426;
        public static int VipCoupon3CountdownText = 2131821427;
    }
}
