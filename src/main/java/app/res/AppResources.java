/*
 * Maps resource names to the int ids an Android app passes to lookups for views, layouts, strings,
 * styles, drawables, mipmaps, colours, dimensions, fonts and custom attributes. Each resource kind
 * gets its own nested holder class. Every member is static, so callers read a value directly, as
 * in AppResources.ViewIds.tv_title, with no instance to create and no call order to keep. The int
 * fields hold ids, not the resources: the value is handed to a lookup that returns the view, size,
 * colour or text. The StyleableIds arrays and index fields repeat AttrIds values, so those three
 * groups must change together.
 */
package app.res;

/**
 * 资源 id 访问。
 */
public final class AppResources {

  /** R.attr id 访问。 */
  public static final class AttrIds {

    /**
     * Each attribute id here also appears inside a StyleableIds array. fontWeightValue,
     * 2130903617, is the only element of FontWeightValueTextView. maxHeight is the only element of
     * MaxRecyclerView. textFontWeight is element 1 of FontWeightTextView. Changing a value here
     * without changing the matching array entry leaves the two out of step, so attribute reads
     * through the array would look for a different id.
     */
    public static int fontWeightValue = 2130903617;
    /**
     * Same number as StyleableIds.MaxRecyclerView[0]. StyleableIds.MaxRecyclerView_maxHeight,
     * which defaults to 0, indexes that slot.
     */
    public static int maxHeight = 2130903919;
    /**
     * Same number, 2130904873, as StyleableIds.FontWeightTextView[1].
     * StyleableIds.FontWeightTextView_textFontWeight holds the index 1 that selects it.
     */
    public static int textFontWeight = 2130904873;
  }

  /** R.id id 访问。 */
  public static final class ViewIds {

    /**
     * View ids, as used by findViewById-style lookups. None of these fields is final, so Java
     * treats none as a compile-time constant. Their values are read at run time rather than copied
     * into callers, and they cannot serve as switch case labels, so branching on a clicked view's
     * id has to use if/else comparisons. The name black also exists in ColorIds with a different
     * value: 2131230875 here, 2131034263 there.
     */
    public static int black = 2131230875;
    public static int bold = 2131230878;
    public static int btnBack = 2131230885;
    public static int btnCancel = 2131230886;
    public static int btnClose = 2131230887;
    public static int btnUpdate = 2131230892;
    public static int cl_featured_item_1 = 2131230926;
    public static int cl_featured_item_2 = 2131230927;
    public static int collapsingtoolbarLayout = 2131230936;
    public static int error_reload_tv = 2131231009;
    public static int error_tv = 2131231010;
    public static int et_input = 2131231011;
    public static int et_search = 2131231012;
    public static int extraBold = 2131231016;
    public static int extraLight = 2131231017;
    public static int fl_container_web_view = 2131231030;
    public static int iv_bg = 2131231096;
    public static int iv_bg_featured_item_1 = 2131231097;
    public static int iv_bg_featured_item_2 = 2131231098;
    /**
     * The numbered families iv_bg_item_1..3, iv_sub_item_1..5, ll_sub_item_1..5 and
     * tv_sub_item_1..5 happen to hold consecutive values, for example 2131231099, 2131231100 and
     * 2131231101 for the three iv_bg_item ids. Nothing in the code guarantees this, so code that
     * walks a family should list each field by name rather than add an offset to the first one.
     */
    public static int iv_bg_item_1 = 2131231099;
    public static int iv_bg_item_2 = 2131231100;
    public static int iv_bg_item_3 = 2131231101;
    public static int iv_clear = 2131231111;
    public static int iv_close = 2131231112;
    public static int iv_cover = 2131231115;
    public static int iv_doc = 2131231116;
    public static int iv_expand = 2131231118;
    public static int iv_featured_item_1 = 2131231119;
    public static int iv_featured_item_2 = 2131231120;
    public static int iv_history = 2131231122;
    public static int iv_icon = 2131231124;
    public static int iv_item_1 = 2131231126;
    public static int iv_item_2 = 2131231127;
    public static int iv_item_3 = 2131231128;
    public static int iv_keyword_del = 2131231129;
    public static int iv_line = 2131231131;
    public static int iv_more = 2131231133;
    /**
     * StyleIds also has a field named iv_navigation_bar_left, with value 2131821811. This field is
     * the view id, and that one is a style id. Taking the name from the wrong holder class passes
     * an id of the wrong kind.
     */
    public static int iv_navigation_bar_left = 2131231135;
    public static int iv_navigation_bar_right = 2131231136;
    public static int iv_new_chat = 2131231137;
    public static int iv_page1 = 2131231139;
    public static int iv_page2 = 2131231140;
    public static int iv_ppt = 2131231141;
    public static int iv_read = 2131231142;
    public static int iv_search = 2131231143;
    public static int iv_select = 2131231145;
    public static int iv_service = 2131231146;
    public static int iv_sub_item_1 = 2131231147;
    public static int iv_sub_item_2 = 2131231148;
    public static int iv_sub_item_3 = 2131231149;
    public static int iv_sub_item_4 = 2131231150;
    public static int iv_sub_item_5 = 2131231151;
    public static int iv_tip = 2131231152;
    public static int iv_type = 2131231153;
    public static int iv_vip = 2131231154;
    public static int light = 2131231168;
    public static int ll_ai_type = 2131231176;
    public static int ll_ai_type_dsl = 2131231177;
    public static int ll_copy = 2131231188;
    public static int ll_data = 2131231191;
    public static int ll_del = 2131231192;
    public static int ll_empty = 2131231195;
    public static int ll_export = 2131231196;
    public static int ll_hit = 2131231198;
    public static int ll_hot = 2131231201;
    public static int ll_identity = 2131231202;
    public static int ll_init = 2131231204;
    public static int ll_input = 2131231205;
    public static int ll_item_1 = 2131231206;
    public static int ll_item_2 = 2131231207;
    public static int ll_item_3 = 2131231208;
    public static int ll_keywords = 2131231212;
    public static int ll_lib_search = 2131231213;
    public static int ll_local_doc = 2131231215;
    public static int ll_my_doc = 2131231217;
    public static int ll_name = 2131231218;
    public static int ll_page1 = 2131231219;
    public static int ll_page2 = 2131231220;
    public static int ll_rename = 2131231222;
    public static int ll_root = 2131231223;
    public static int ll_send = 2131231224;
    public static int ll_sub_item_1 = 2131231225;
    public static int ll_sub_item_2 = 2131231226;
    public static int ll_sub_item_3 = 2131231227;
    public static int ll_sub_item_4 = 2131231228;
    public static int ll_sub_item_5 = 2131231229;
    public static int ll_title = 2131231231;
    public static int ll_top = 2131231233;
    public static int ll_vip = 2131231234;
    public static int ll_web = 2131231237;
    public static int ll_wx = 2131231241;
    public static int lt_loading = 2131231252;
    public static int mAiModeRv = 2131231256;
    public static int mAiTabLaout = 2131231257;
    public static int mAppBar1 = 2131231258;
    public static int mDocRv = 2131231259;
    public static int mIvTop = 2131231260;
    public static int mTypeRv = 2131231261;
    public static int medium = 2131231306;
    public static int normal = 2131231356;
    /**
     * recyclerView, 2131231445, and recycler_view, 2131231446, are two separate ids. A lookup with
     * one will not find a view declared with the other.
     */
    public static int recyclerView = 2131231445;
    public static int recycler_view = 2131231446;
    public static int rl_item_1 = 2131231457;
    public static int rl_keywords = 2131231458;
    public static int rl_navigation_bar = 2131231459;
    public static int rl_title = 2131231460;
    public static int rl_top = 2131231461;
    public static int rv_history = 2131231476;
    public static int rv_hot = 2131231478;
    public static int rv_hot_mould = 2131231479;
    public static int rv_identity = 2131231480;
    public static int rv_keyword = 2131231481;
    public static int rv_mould = 2131231483;
    public static int rv_ppt = 2131231484;
    public static int rv_writing = 2131231486;
    public static int sc_ppt = 2131231491;
    public static int scrollView = 2131231497;
    public static int scrollerLayout = 2131231499;
    public static int semiBold = 2131231513;
    public static int thin = 2131231596;
    public static int topimg = 2131231605;
    public static int tvIcon = 2131231618;
    public static int tvName = 2131231629;
    public static int tvPath = 2131231630;
    public static int tvUpdateContent = 2131231636;
    public static int tvVersionName = 2131231639;
    public static int tv_ai_content = 2131231648;
    public static int tv_ai_type = 2131231650;
    public static int tv_appname = 2131231652;
    public static int tv_btn_agree = 2131231653;
    public static int tv_btn_cansel = 2131231654;
    public static int tv_btn_notagree_use = 2131231655;
    public static int tv_clear = 2131231657;
    public static int tv_content = 2131231662;
    public static int tv_create = 2131231663;
    public static int tv_del = 2131231668;
    public static int tv_dialog_content = 2131231672;
    public static int tv_dialog_left_btn = 2131231673;
    public static int tv_dialog_right_btn = 2131231674;
    public static int tv_dialog_title = 2131231675;
    public static int tv_doc = 2131231677;
    public static int tv_download = 2131231678;
    public static int tv_failed = 2131231681;
    public static int tv_featured_item_1 = 2131231682;
    public static int tv_featured_item_2 = 2131231683;
    public static int tv_featured_item_sub_1 = 2131231684;
    public static int tv_featured_item_sub_2 = 2131231685;
    public static int tv_featured_title = 2131231686;
    public static int tv_footer_hit = 2131231689;
    public static int tv_hit = 2131231692;
    public static int tv_hot_title = 2131231694;
    public static int tv_identity = 2131231698;
    public static int tv_item_1 = 2131231699;
    public static int tv_item_2 = 2131231700;
    public static int tv_item_3 = 2131231701;
    public static int tv_item_sub_1 = 2131231702;
    public static int tv_item_sub_2 = 2131231703;
    public static int tv_item_sub_3 = 2131231704;
    public static int tv_know = 2131231705;
    /**
     * tv_know, 2131231705, and tv_konw, 2131231706, are distinct entries. Each matches only the
     * view declared under its own spelling.
     */
    public static int tv_konw = 2131231706;
    public static int tv_loading = 2131231708;
    public static int tv_login = 2131231709;
    public static int tv_more = 2131231714;
    public static int tv_name = 2131231717;
    public static int tv_navigation_bar_center = 2131231718;
    public static int tv_navigation_bar_left_close = 2131231719;
    public static int tv_navigation_bar_right = 2131231720;
    public static int tv_new_chat = 2131231721;
    public static int tv_next = 2131231722;
    public static int tv_next1 = 2131231723;
    public static int tv_num = 2131231725;
    public static int tv_permission_des = 2131231732;
    public static int tv_permission_name = 2131231733;
    public static int tv_search = 2131231743;
    public static int tv_search_history = 2131231744;
    public static int tv_send = 2131231745;
    public static int tv_skip = 2131231746;
    public static int tv_start_content = 2131231747;
    public static int tv_sub = 2131231748;
    public static int tv_sub_item_1 = 2131231749;
    public static int tv_sub_item_2 = 2131231750;
    public static int tv_sub_item_3 = 2131231751;
    public static int tv_sub_item_4 = 2131231752;
    public static int tv_sub_item_5 = 2131231753;
    public static int tv_sure = 2131231755;
    public static int tv_tag = 2131231756;
    public static int tv_time = 2131231757;
    public static int tv_tips = 2131231759;
    public static int tv_title = 2131231762;
    public static int tv_user_input = 2131231768;
    public static int tv_vip = 2131231771;
    public static int webview = 2131231822;
  }

  /** R.font id 访问。 */
  public static final class FontIds {

    /**
     * Font ids for the eight font_weight_* entries, valued 2131296264 through 2131296271 in listed
     * order. The numbers are resource ids to resolve into a typeface, not weight values, so they
     * must not be used as a weight in a calculation.
     */
    public static int font_weight_Bold = 2131296264;
    public static int font_weight_Extra = 2131296265;
    public static int font_weight_Heavy = 2131296266;
    public static int font_weight_Light = 2131296267;
    public static int font_weight_Medium = 2131296268;
    public static int font_weight_Regular = 2131296269;
    public static int font_weight_SemiBold = 2131296270;
    public static int font_weight_Ultra = 2131296271;
  }

  /** R.drawable id 访问。 */
  public static final class DrawableIds {

    /**
     * Drawable ids. They form a separate set from MipmapIds. In the shown values, every drawable
     * id lies between 2131165326 and 2131165557, and every mipmap id lies between 2131623936 and
     * 2131624095. An image referenced by mipmap name therefore has no entry here.
     */
    public static int bg_chat_input = 2131165326;
    public static int bg_identity_select = 2131165333;
    public static int bg_item_chat_mould = 2131165334;
    public static int bg_libaray_search = 2131165335;
    public static int bg_ppt_loading = 2131165336;
    public static int bg_update_jb = 2131165337;
    public static int btn_vip_banner = 2131165347;
    public static int check_agree_style = 2131165348;
    public static int cursor_color = 2131165349;
    /**
     * grid_line, playback_indicator, selection_border, timecode, timecode_shadow,
     * waveform_selected, waveform_unselected and waveform_unselected_bkgnd_overlay also exist in
     * ColorIds under the same names but with different values. For example, grid_line is
     * 2131165359 here and 2131034344 in ColorIds. Whether a drawable or a colour is wanted decides
     * which class to read.
     */
    public static int grid_line = 2131165359;
    public static int playback_indicator = 2131165467;
    public static int red_dot = 2131165502;
    public static int selection_border = 2131165503;
    public static int shape_bg_shadow_white = 2131165509;
    public static int shape_bg_shadow_white_r10 = 2131165510;
    public static int shape_bg_shadow_white_r10_x = 2131165511;
    public static int shape_bg_shadow_white_r25 = 2131165512;
    public static int shape_line_r25 = 2131165513;
    public static int shape_top_white_r14 = 2131165516;
    public static int st_item_identity = 2131165529;
    public static int timecode = 2131165531;
    public static int timecode_shadow = 2131165532;
    public static int type_bkgnd_alarm = 2131165535;
    public static int type_bkgnd_music = 2131165536;
    public static int type_bkgnd_notification = 2131165537;
    public static int type_bkgnd_ringtone = 2131165538;
    public static int type_bkgnd_unsupported = 2131165539;
    public static int waveform_selected = 2131165555;
    public static int waveform_unselected = 2131165556;
    public static int waveform_unselected_bkgnd_overlay = 2131165557;
  }

  /** R.dimen id 访问。 */
  public static final class DimenIds {

    /**
     * Dimension ids, not sizes. dp_10 holds 2131099813, not 10. The actual length comes from a
     * resource lookup against the current display, so using the field directly as a pixel count
     * gives a meaningless huge number.
     */
    public static int dp_10 = 2131099813;
    public static int dp_20 = 2131099814;
    public static int dp_30 = 2131099815;
    public static int dp_hor = 2131099816;
    /**
     * Also an id, 2131100514. The height it names is resolved through the same lookup as the dp_*
     * entries.
     */
    public static int statusbar_height = 2131100514;
  }

  /** R.style id 访问。 */
  public static final class StyleIds {

    /**
     * Style and theme ids, for places that expect a style resource id, such as a theme argument.
     * They occupy their own range, from 2131820593 to 2131821818 in the shown entries, so they
     * never equal a ViewIds or LayoutIds value here.
     */
    public static int AppTheme = 2131820593;
    public static int DialogPanTheme = 2131820877;
    public static int Fullscreen = 2131820882;
    public static int MyEditViewStyle = 2131820923;
    public static int MyTextViewStyle = 2131820924;
    public static int Theme_AiXieZuo = 2131821205;
    public static int dialog_btn = 2131821810;
    /**
     * iv_navigation_bar_left, iv_navigation_bar_right, tv_navigation_bar_center,
     * tv_navigation_bar_left_close and tv_navigation_bar_right share names with ViewIds fields.
     * Here they are style ids. iv_navigation_bar_right2 has no counterpart in ViewIds.
     */
    public static int iv_navigation_bar_left = 2131821811;
    public static int iv_navigation_bar_right = 2131821812;
    public static int iv_navigation_bar_right2 = 2131821813;
    public static int line_full = 2131821814;
    public static int main_btn = 2131821815;
    public static int tv_navigation_bar_center = 2131821816;
    public static int tv_navigation_bar_left_close = 2131821817;
    public static int tv_navigation_bar_right = 2131821818;
  }

  /** R.layout id 访问。 */
  public static final class LayoutIds {

    /**
     * Layout ids passed to inflation, one per layout: activity_* and acty_* screens, dialog_*
     * dialogs, fragment_* fragments, item_* list rows and pop_* popups. Inflating returns a new
     * view tree each time, and the ViewIds values are then used to find children inside it.
     */
    public static int activity_ai_history = 2131427357;
    public static int activity_ai_mould_search = 2131427358;
    public static int activity_ai_writing_tool = 2131427359;
    public static int activity_file_browser = 2131427365;
    public static int activity_library_doc_detail = 2131427367;
    public static int activity_library_doc_search = 2131427368;
    public static int activity_my_doc_search = 2131427371;
    public static int activity_my_doc_select = 2131427372;
    public static int activity_ppt_history = 2131427374;
    public static int acty_common_full_screen_webview = 2131427379;
    public static int acty_common_webview = 2131427380;
    public static int dialog_base = 2131427416;
    public static int dialog_base_havatitle = 2131427417;
    public static int dialog_confirm = 2131427418;
    public static int dialog_home_forever_vip = 2131427423;
    public static int dialog_home_tip = 2131427424;
    public static int dialog_input = 2131427425;
    public static int dialog_permission_apply_pop = 2131427429;
    public static int dialog_privacy = 2131427430;
    public static int dialog_update = 2131427431;
    public static int fragment_ai_chat = 2131427437;
    public static int fragment_doc = 2131427438;
    public static int fragment_home = 2131427439;
    public static int fragment_library = 2131427440;
    public static int home_footer_view = 2131427446;
    public static int item_ai_history = 2131427449;
    public static int item_ai_mould = 2131427450;
    public static int item_ai_mould_child = 2131427451;
    public static int item_ai_type = 2131427452;
    public static int item_ai_type_dsl = 2131427453;
    public static int item_ai_writing_tool = 2131427454;
    public static int item_chat_list = 2131427455;
    public static int item_chat_mould = 2131427456;
    public static int item_dientity_select = 2131427460;
    public static int item_file_browser = 2131427461;
    public static int item_keyword = 2131427466;
    public static int item_library_doc = 2131427467;
    public static int item_library_type = 2131427468;
    public static int item_my_doc = 2131427469;
    public static int item_my_doc_select = 2131427470;
    public static int item_my_doc_type = 2131427471;
    public static int item_permission = 2131427472;
    public static int item_ppt_preview = 2131427473;
    public static int layout_webview_error = 2131427480;
    public static int navigation_bar_webview_right_text = 2131427548;
    public static int pop_chat_del = 2131427564;
    public static int pop_chat_guide = 2131427565;
    public static int pop_chat_history = 2131427566;
    public static int pop_guide_home = 2131427568;
    public static int pop_identity_select = 2131427569;
    public static int pop_more_ai_mould = 2131427570;
    public static int pop_my_doc_more = 2131427571;
    public static int pop_ppt_content_input = 2131427572;
    public static int pop_ppt_content_select = 2131427573;
    public static int pop_ppt_loading = 2131427574;
  }

  /** R.mipmap id 访问。 */
  public static final class MipmapIds {

    /**
     * Mipmap ids, a resource kind separate from DrawableIds. A mipmap such as back_black,
     * 2131623940, must be resolved through a mipmap lookup with this value. A drawable id will not
     * reach it.
     */
    public static int ai_chat_new = 2131623936;
    public static int ai_chat_pic = 2131623937;
    public static int ai_chat_top_history = 2131623938;
    public static int ai_chat_upload = 2131623939;
    public static int back_black = 2131623940;
    public static int base_return_icon = 2131623941;
    public static int bg_h_forever_vip = 2131623942;
    public static int bg_h_item1 = 2131623943;
    public static int bg_h_item2 = 2131623944;
    public static int bg_h_item3 = 2131623945;
    public static int bg_home_top = 2131623946;
    public static int bg_vip_banner = 2131623950;
    public static int bg_writing_tool = 2131623952;
    public static int bottom_tab_doc_n = 2131623954;
    public static int chat_del = 2131623963;
    public static int chat_guide_1 = 2131623964;
    public static int chat_guide_2 = 2131623965;
    public static int chat_hitstory_close = 2131623966;
    public static int chat_input_more = 2131623967;
    public static int chat_send = 2131623968;
    public static int close_right = 2131623969;
    public static int doc_def = 2131623976;
    public static int doc_detail_hit = 2131623977;
    public static int doc_more_del = 2131623978;
    public static int doc_more_rename = 2131623979;
    public static int doc_more_share = 2131623980;
    public static int gray_right = 2131623985;
    public static int h_forever_vip_close = 2131623991;
    public static int h_forver_vip_right = 2131623992;
    public static int home_guide2 = 2131623993;
    public static int home_guide_1 = 2131623994;
    public static int home_more_mould = 2131623995;
    public static int home_more_right = 2131623996;
    public static int ic_ai_search = 2131624000;
    public static int ic_doc_p = 2131624009;
    public static int ic_doc_w = 2131624010;
    public static int ic_down_arrow = 2131624011;
    public static int ic_edit_clear = 2131624012;
    public static int ic_h_aiwenbi = 2131624013;
    public static int ic_h_aizhineng = 2131624014;
    public static int ic_h_down = 2131624015;
    public static int ic_h_gaixie = 2131624016;
    public static int ic_h_gw = 2131624017;
    public static int ic_h_jianghua = 2131624018;
    public static int ic_h_ppt = 2131624019;
    public static int ic_h_ppt1 = 2131624020;
    public static int ic_h_sck = 2131624021;
    public static int ic_h_scroll_line = 2131624022;
    public static int ic_h_search = 2131624023;
    public static int ic_h_tips = 2131624024;
    public static int ic_h_xinde = 2131624025;
    public static int ic_h_xuxie = 2131624026;
    public static int ic_h_zhaiyao = 2131624027;
    public static int ic_h_zn = 2131624028;
    public static int ic_identity_close = 2131624029;
    public static int ic_list_empty = 2131624032;
    public static int ic_login_agree_0 = 2131624033;
    public static int ic_login_agree_1 = 2131624034;
    public static int ic_privicy_hit = 2131624053;
    public static int ic_privicy_top = 2131624054;
    public static int ic_top_service = 2131624056;
    public static int ic_update_top = 2131624057;
    public static int item_my_doc_more = 2131624061;
    public static int iv_text_hit = 2131624062;
    public static int keyword_del = 2131624063;
    public static int lib_ppt_def = 2131624064;
    public static int lib_word_def = 2131624065;
    public static int my_doc_n = 2131624066;
    public static int my_doc_p = 2131624067;
    public static int my_doc_s = 2131624068;
    public static int my_doc_w = 2131624069;
    public static int permisson_camera = 2131624070;
    public static int permisson_location = 2131624071;
    public static int permisson_record = 2131624072;
    public static int permisson_write = 2131624073;
    public static int pop_close = 2131624074;
    public static int ppt_failed = 2131624075;
    public static int ppt_input_clear = 2131624076;
    public static int ppt_local_doc = 2131624077;
    public static int ppt_my_doc = 2131624078;
    public static int ppt_paste = 2131624079;
    public static int ppt_wx = 2131624080;
    public static int search_hot = 2131624081;
    public static int search_hot_1 = 2131624082;
    public static int white_sanjiao = 2131624095;
  }

  /** R.string id 访问。 */
  public static final class StringIds {

    /**
     * A single string id. Text comes from resolving this value, and the int itself is not the
     * message.
     */
    public static int permission_refuse_write_and_read = 2131755258;
  }

  /** R.styleable id 访问。 */
  public static final class StyleableIds {

    /**
     * No initializer, so Java sets this to 0. Used as an index into FontWeightTextView, it selects
     * the first element, 16844165. Each *_name int in this class is an index into the array whose
     * name it starts with, not a resource id.
     */
    public static int FontWeightTextView_android_textFontWeight;
    /**
     * Index 1 into FontWeightTextView, which selects 2130904873. That is the same number as
     * AttrIds.textFontWeight.
     */
    public static int FontWeightTextView_textFontWeight = 1;
    /**
     * Defaults to 0 and selects FontWeightValueTextView[0], 2130903617, which equals
     * AttrIds.fontWeightValue.
     */
    public static int FontWeightValueTextView_fontWeightValue;
    /**
     * Defaults to 0 and selects MaxRecyclerView[0], 2130903919, which equals AttrIds.maxHeight.
     */
    public static int MaxRecyclerView_maxHeight;
    /**
     * The order of elements fixes the meaning of the index fields above. Inserting or reordering
     * an entry shifts every later position, so the *_name indexes must be updated in the same
     * change, or reads land on the wrong attribute. The two entries sit in ascending numeric
     * order; keep that order when adding one.
     */
    public static int[] FontWeightTextView = {16844165, 2130904873};
    /**
     * One-element array, so its only valid index is 0. The field is non-final and the array
     * elements are writable, so any code that holds the reference sees changes made through it.
     */
    public static int[] FontWeightValueTextView = {2130903617};
    /**
     * One-element array matched to MaxRecyclerView_maxHeight. A read with any index other than 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] MaxRecyclerView = {2130903919};
  }

  /** R.color id 访问。 */
  public static final class ColorIds {

    /**
     * Colour ids, not colour values. Each field holds a resource id such as 2131034152, which must
     * be resolved to a packed colour before painting. Passing the id straight to a paint or a
     * setColor-style call draws an arbitrary colour. The alpha_*_black entries run consecutively
     * from 2131034152 to 2131034171.
     */
    public static int alpha_05_black = 2131034152;
    public static int alpha_10_black = 2131034153;
    public static int alpha_15_black = 2131034154;
    public static int alpha_20_black = 2131034155;
    public static int alpha_25_black = 2131034156;
    public static int alpha_30_black = 2131034157;
    public static int alpha_33_black = 2131034158;
    public static int alpha_35_black = 2131034159;
    public static int alpha_40_black = 2131034160;
    public static int alpha_45_black = 2131034161;
    public static int alpha_50_black = 2131034162;
    public static int alpha_55_black = 2131034163;
    public static int alpha_60_black = 2131034164;
    public static int alpha_65_black = 2131034165;
    public static int alpha_70_black = 2131034166;
    public static int alpha_75_black = 2131034167;
    public static int alpha_80_black = 2131034168;
    public static int alpha_85_black = 2131034169;
    public static int alpha_90_black = 2131034170;
    public static int alpha_95_black = 2131034171;
    public static int backgreybaoliao = 2131034174;
    public static int background_transparency = 2131034179;
    public static int background_transparency_pressed = 2131034180;
    /**
     * A name that ends in hex-looking text still holds an ordinary resource id, here 2131034181.
     * The digits in the name are not the value to paint with.
     */
    public static int bg_816844 = 2131034181;
    public static int bg_907B60 = 2131034182;
    public static int bg_BE9356 = 2131034183;
    public static int bg_app = 2131034184;
    public static int bg_black = 2131034185;
    public static int bg_black_081724 = 2131034186;
    public static int bg_black_131313 = 2131034187;
    public static int bg_black_141415 = 2131034188;
    public static int bg_black_19191A = 2131034189;
    public static int bg_black_1a1a1c = 2131034190;
    public static int bg_black_1e1e1f = 2131034191;
    public static int bg_black_212123 = 2131034192;
    public static int bg_black_242427 = 2131034193;
    public static int bg_black_252528 = 2131034194;
    public static int bg_black_2a2a2a = 2131034195;
    public static int bg_black_372F24 = 2131034196;
    public static int bg_black_525252 = 2131034197;
    public static int bg_blue = 2131034198;
    public static int bg_blue_0047FF = 2131034199;
    public static int bg_blue_131F30 = 2131034200;
    public static int bg_blue_2891fd = 2131034201;
    public static int bg_blue_d = 2131034202;
    public static int bg_btn_0 = 2131034203;
    public static int bg_ecd9b9 = 2131034204;
    public static int bg_gray_262626 = 2131034205;
    public static int bg_gray_282828 = 2131034206;
    public static int bg_gray_292929 = 2131034207;
    public static int bg_gray_3B3B3B = 2131034208;
    public static int bg_gray_3D516A = 2131034209;
    public static int bg_gray_535D66 = 2131034210;
    public static int bg_gray_666666 = 2131034211;
    public static int bg_gray_7C7C7C = 2131034212;
    public static int bg_gray_83744d = 2131034213;
    public static int bg_gray_868686 = 2131034214;
    public static int bg_gray_999999 = 2131034215;
    public static int bg_gray_E1E1E1 = 2131034216;
    public static int bg_gray_E9ECEF = 2131034217;
    public static int bg_gray_EDEDED = 2131034218;
    public static int bg_gray_F5F5F5 = 2131034219;
    public static int bg_gray_b5b5b5 = 2131034220;
    public static int bg_gray_cccccc = 2131034221;
    public static int bg_gray_d8d8d8 = 2131034222;
    public static int bg_gray_e5e5e5 = 2131034223;
    public static int bg_gray_e9e9e9 = 2131034224;
    public static int bg_gray_f5f5f5 = 2131034225;
    public static int bg_gray_f6 = 2131034226;
    public static int bg_gray_f7f8f8 = 2131034227;
    public static int bg_gray_fafafa = 2131034228;
    public static int bg_green_21B88D = 2131034229;
    public static int bg_line = 2131034230;
    public static int bg_line1 = 2131034231;
    public static int bg_line2 = 2131034232;
    public static int bg_line3 = 2131034233;
    public static int bg_nav = 2131034234;
    public static int bg_orange = 2131034235;
    public static int bg_orange_D9B375 = 2131034236;
    public static int bg_orange_EFCF9D = 2131034237;
    public static int bg_orange_FA2121 = 2131034238;
    public static int bg_orange_FD9B46 = 2131034239;
    public static int bg_page = 2131034240;
    public static int bg_progress_blue = 2131034241;
    public static int bg_red_0 = 2131034242;
    public static int bg_red_1 = 2131034243;
    public static int bg_red_2 = 2131034244;
    public static int bg_red_3 = 2131034245;
    public static int bg_red_4 = 2131034246;
    public static int bg_red_5 = 2131034247;
    public static int bg_red_F34352 = 2131034248;
    public static int bg_red_F7262D = 2131034249;
    public static int bg_red_F9645B = 2131034250;
    public static int bg_red_FA2222 = 2131034251;
    public static int bg_red_e2 = 2131034252;
    public static int bg_red_f4 = 2131034253;
    public static int bg_red_main = 2131034254;
    public static int bg_selec_ripple = 2131034255;
    public static int bg_tab = 2131034256;
    public static int bg_white = 2131034257;
    public static int bg_yellow_CA934C = 2131034258;
    public static int bg_yellow_F9F3E8 = 2131034259;
    public static int bg_yellow_FBF8F3 = 2131034260;
    public static int bg_yellow_FFFBF2 = 2131034261;
    public static int bg_yellow_edca98 = 2131034262;
    /**
     * The colour black is 2131034263. ViewIds.black, 2131230875, names a view, not this colour.
     */
    public static int black = 2131034263;
    public static int blue = 2131034264;
    public static int btn_cut = 2131034271;
    public static int button_theme_background = 2131034283;
    public static int color_0C0D12 = 2131034290;
    public static int color_E25E52 = 2131034291;
    public static int dialog_text_blue = 2131034330;
    public static int dialog_text_red = 2131034331;
    public static int edit_color = 2131034336;
    public static int f2f2f4 = 2131034339;
    public static int f5f5f5 = 2131034340;
    public static int green = 2131034343;
    public static int grid_line = 2131034344;
    public static int input_bg_color = 2131034347;
    /**
     * The mn_color* entries run consecutively from 2131034924 to 2131034932. They are still
     * separate ids, so each must be read by its own name rather than computed from a neighbour.
     */
    public static int mn_colorDialogImageTintColor = 2131034924;
    public static int mn_colorDialogProgressBarBgColor = 2131034925;
    public static int mn_colorDialogProgressBarColor = 2131034926;
    public static int mn_colorDialogProgressBarProgressColor = 2131034927;
    public static int mn_colorDialogProgressBarSecondProgressColor = 2131034928;
    public static int mn_colorDialogTextColor = 2131034929;
    public static int mn_colorDialogTrans = 2131034930;
    public static int mn_colorDialogViewBg = 2131034931;
    public static int mn_colorDialogWindowBg = 2131034932;
    public static int pink = 2131034991;
    public static int playback_indicator = 2131034992;
    public static int purple_200 = 2131035002;
    public static int purple_500 = 2131035003;
    public static int purple_700 = 2131035004;
    public static int selection_border = 2131035055;
    public static int tab_text_color = 2131035064;
    public static int teal_200 = 2131035065;
    public static int teal_700 = 2131035066;
    public static int text_black_081724 = 2131035067;
    public static int text_blue_1E90FF = 2131035068;
    public static int text_blue_2891fd = 2131035069;
    public static int text_blue_2C92E1 = 2131035070;
    public static int text_color_white = 2131035071;
    public static int text_f8fefe = 2131035072;
    public static int text_gray_222222 = 2131035073;
    public static int text_gray_292929 = 2131035074;
    public static int text_gray_333333 = 2131035075;
    public static int text_gray_3D516A = 2131035076;
    public static int text_gray_484848 = 2131035077;
    public static int text_gray_666666 = 2131035078;
    public static int text_gray_777777 = 2131035079;
    public static int text_gray_868686 = 2131035080;
    public static int text_gray_999999 = 2131035081;
    public static int text_gray_FE6402 = 2131035082;
    public static int text_green_21B88D = 2131035083;
    public static int text_main = 2131035084;
    public static int text_main_1B1E29 = 2131035085;
    public static int text_red_FA2222 = 2131035086;
    public static int text_white_ffffff = 2131035087;
    public static int text_yellow_C79937 = 2131035088;
    public static int themeColor = 2131035089;
    public static int themeColorOne = 2131035090;
    public static int timecode = 2131035091;
    public static int timecode_shadow = 2131035092;
    public static int titlebar_bg_color = 2131035093;
    public static int titlebar_title_color = 2131035094;
    public static int translucent = 2131035098;
    public static int transparent = 2131035099;
    public static int vip_txt_color = 2131035100;
    /**
     * Only ColorIds has waveform_selected_bkgnd_overlay. DrawableIds has just the unselected
     * overlay, so a drawable lookup for the selected overlay has no id here.
     */
    public static int waveform_selected = 2131035101;
    public static int waveform_selected_bkgnd_overlay = 2131035102;
    public static int waveform_unselected = 2131035103;
    public static int waveform_unselected_bkgnd_overlay = 2131035104;
    public static int white = 2131035105;
    /**
     * white, 2131035105, and white55, 2131035106, are separate colour ids. Each resolves to its
     * own defined colour.
     */
    public static int white55 = 2131035106;
  }
}
