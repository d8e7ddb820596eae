package law1.lawstar.com;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060003;
        public static final int activity_vertical_margin=0x7f060004;
        /** =============  底部四个tab文字大小
          =============
         */
        public static final int bottom_tab_font_size=0x7f060002;
        /** =============  底部四个tab背景
          =============
         */
        public static final int bottom_tab_padding_drawable=0x7f060000;
        public static final int bottom_tab_padding_up=0x7f060001;
        /** =============  主页启动栏高（图片）
          =============
         */
        public static final int mainpage_boot_height=0x7f06000d;
        /** =============  主页启动栏文字大小
          =============
         */
        public static final int mainpage_boot_textsize=0x7f06000c;
        /** =============  两个按钮文字大小
          =============
         */
        public static final int mainpage_button_textsize=0x7f06000b;
        /** =============  输入框中左右边距
          =============
         */
        public static final int mainpage_editText_mlr=0x7f06000a;
        public static final int mainpage_textview1_top=0x7f060008;
        public static final int mainpage_textview2_top=0x7f060009;
        public static final int mainpage_textview_textsize=0x7f060007;
        /** =============  主页标题高（图片）
          =============
         */
        public static final int mainpage_top_height=0x7f060005;
        /** =============  主页标题文字大小
          =============
         */
        public static final int mainpage_top_textsize=0x7f060006;
        /** =============  底部列表项
          =============
         */
        public static final int mainpage_list_foot=0x7f060010;
        /** =============  列表项左右边距
          =============
         */
        public static final int mainpage_list_leftandright=0x7f06000f;
        /** =============  列表项上边距
          =============
         */
        public static final int mainpage_list_top=0x7f06000e;
        /** =============  主页列表项标题文字大小
          =============
         */
        public static final int mainpage_list_top_textsize=0x7f060011;
        /** =============  收藏列表中条目总数字体大小
          =============
         */
        public static final int my_collection_list_count_textsize=0x7f06001a;
        public static final int search_list_button_marginright=0x7f060018;
        /** =============  法律搜索列表中按钮数值2个
          =============
         */
        public static final int search_list_button_textsize=0x7f060016;
        public static final int search_list_button_textsize2=0x7f060017;
        /** =============  法律搜索列表中关键字数值4个
          =============
         */
        public static final int search_list_keyword_marginFoot=0x7f060015;
        public static final int search_list_keyword_marginLeft=0x7f060012;
        public static final int search_list_keyword_marginRigtt=0x7f060013;
        public static final int search_list_keyword_marginTop=0x7f060014;
        /** =============  法律搜索列表中结果高度
          =============
         */
        public static final int search_list_result_layout_height=0x7f060019;
    }
    public static final class color {
        public static final int author_text=0x7f05001c;
        public static final int bgcolor=0x7f05000f;
        public static final int bggray=0x7f050011;
        public static final int black=0x7f050001;
        public static final int blue=0x7f050007;
        public static final int bright_foreground_light=0x7f050014;
        public static final int bright_foreground_light_disabled=0x7f050016;
        public static final int bright_foreground_light_inverse=0x7f050015;
        public static final int detail_bottom=0x7f050039;
        public static final int dim_foreground_light=0x7f050017;
        public static final int dim_foreground_light_disabled=0x7f050018;
        public static final int dim_foreground_light_inverse=0x7f050019;
        public static final int dim_foreground_light_inverse_disabled=0x7f05001a;
        public static final int face_bg=0x7f05001d;
        public static final int frame_button_text_nor=0x7f05001e;
        public static final int frame_button_text_select=0x7f05001f;
        public static final int full_transparent=0x7f050012;
        public static final int gold=0x7f050004;
        public static final int gray=0x7f050002;
        public static final int grayslate=0x7f05000d;
        /** =============  灰白背景
          =============
         */
        public static final int graywhite=0x7f05000c;
        public static final int green=0x7f050006;
        public static final int half_transparent=0x7f050013;
        public static final int head_text=0x7f05001b;
        public static final int header=0x7f050010;
        public static final int lemonyellow=0x7f05000b;
        public static final int lightblue=0x7f05000e;
        public static final int listitem_black=0x7f050021;
        public static final int listitem_blue=0x7f050023;
        public static final int listitem_gray=0x7f050024;
        public static final int listitem_green=0x7f050025;
        public static final int listitem_greenyellow=0x7f050026;
        public static final int listitem_transparent=0x7f050020;
        public static final int listitem_white=0x7f050022;
        public static final int listitem_yellow=0x7f050027;
        public static final int mainpage_back_color=0x7f05002e;
        public static final int mainpage_foot_back_color=0x7f050032;
        public static final int mainpage_list_top_text_color=0x7f050031;
        public static final int mainpage_tab_backcolor=0x7f05002f;
        public static final int mainpage_tab_textcolor=0x7f05002c;
        public static final int mainpage_textview_color=0x7f050030;
        public static final int mainpage_top_textcolor=0x7f05002d;
        public static final int orange=0x7f05000a;
        public static final int pink=0x7f050009;
        public static final int purple=0x7f050008;
        public static final int red=0x7f050003;
        public static final int search_list_back_color=0x7f050033;
        public static final int search_list_butt_textcolor=0x7f050035;
        public static final int search_list_result_count_color=0x7f050037;
        public static final int search_list_selected_back_color=0x7f050034;
        public static final int search_list_selected_bgcolor=0x7f050038;
        public static final int search_list_text_color=0x7f050036;
        public static final int send_text_color=0x7f05003a;
        public static final int sliding_menu_background=0x7f05002a;
        public static final int sliding_menu_body_background=0x7f05002b;
        public static final int sliding_menu_item_down=0x7f050028;
        public static final int sliding_menu_item_release=0x7f050029;
        public static final int white=0x7f050000;
        public static final int yellow=0x7f050005;
    }
    public static final class string {
        public static final int action_settings=0x7f07006b;
        public static final int activity_mainpage_boot_text=0x7f070075;
        public static final int activity_mainpage_button_text=0x7f070074;
        public static final int activity_mainpage_list_top_text=0x7f070076;
        public static final int activity_mainpage_texview1=0x7f070072;
        public static final int activity_mainpage_texview2=0x7f070073;
        /** =============  主页标题
          =============
         */
        public static final int activity_mainpage_titel_l=0x7f07006f;
        public static final int activity_mainpage_titel_r=0x7f070070;
        public static final int activity_mainpage_titel_set=0x7f070071;
        public static final int activity_my_collection_list_layout_text1=0x7f070085;
        public static final int activity_my_collection_list_layout_text2=0x7f070086;
        public static final int activity_my_collection_list_layout_text3=0x7f070087;
        public static final int activity_my_collection_list_layout_text4=0x7f070088;
        /** =============  命名法律信息页面字段
          =============
         */
        public static final int activity_searchinfopage_addtoselect=0x7f070083;
        public static final int activity_searchinfopage_button1_text=0x7f070081;
        public static final int activity_searchinfopage_button2_text=0x7f070082;
        public static final int activity_searchinfopage_removeselect=0x7f070084;
        public static final int activity_searchlistpage_button_text=0x7f07007a;
        public static final int activity_searchlistpage_result_layout_text1=0x7f07007b;
        public static final int activity_searchlistpage_result_layout_text2=0x7f07007c;
        public static final int activity_searchlistpage_result_layout_text3=0x7f07007d;
        public static final int activity_searchlistpage_result_layout_text4=0x7f07007e;
        public static final int activity_searchlistpage_result_layout_text5=0x7f07007f;
        /** =============  模糊搜索列表字段
          =============
         */
        public static final int activity_searchlistpage_result_list_title=0x7f070080;
        public static final int alipay=0x7f070061;
        public static final int alipay_client_inavailable=0x7f070031;
        public static final int app_name=0x7f070069;
        public static final int baidutieba=0x7f07005e;
        public static final int baidutieba_client_inavailable=0x7f07002f;
        public static final int bluetooth=0x7f070054;
        public static final int cancel=0x7f070001;
        public static final int close=0x7f07008f;
        public static final int detail_bottom=0x7f070089;
        public static final int douban=0x7f070041;
        public static final int dropbox=0x7f07004b;
        public static final int email=0x7f07003c;
        public static final int evernote=0x7f070043;
        public static final int facebook=0x7f070038;
        public static final int facebookmessenger=0x7f07005d;
        public static final int finish=0x7f070002;
        public static final int flickr=0x7f070049;
        public static final int foursquare=0x7f070046;
        public static final int google_plus_client_inavailable=0x7f070026;
        public static final int googleplus=0x7f070045;
        public static final int hello_world=0x7f07006a;
        public static final int help_dialog_text=0x7f070093;
        public static final int instagram=0x7f07004d;
        public static final int instagram_client_inavailable=0x7f070029;
        public static final int instapager_email_or_password_incorrect=0x7f07005c;
        public static final int instapager_login_html=0x7f070000;
        public static final int instapaper=0x7f070057;
        public static final int instapaper_email=0x7f070058;
        public static final int instapaper_login=0x7f07005a;
        public static final int instapaper_logining=0x7f07005b;
        public static final int instapaper_pwd=0x7f070059;
        public static final int kaixin=0x7f07003b;
        public static final int kakaostory=0x7f070052;
        public static final int kakaostory_client_inavailable=0x7f07002d;
        public static final int kakaotalk=0x7f070051;
        public static final int kakaotalk_client_inavailable=0x7f07002c;
        public static final int laiwang=0x7f07005f;
        public static final int laiwang_client_inavailable=0x7f070030;
        public static final int laiwangmoments=0x7f070060;
        public static final int line=0x7f070053;
        public static final int line_client_inavailable=0x7f07002b;
        public static final int linkedin=0x7f070044;
        public static final int list_friends=0x7f07000a;
        public static final int main_bottom_txt1=0x7f070077;
        public static final int main_bottom_txt2=0x7f070078;
        public static final int main_bottom_txt3=0x7f070079;
        public static final int mingdao=0x7f070050;
        public static final int mingdao_share_content=0x7f070065;
        public static final int multi_share=0x7f070006;
        public static final int neteasemicroblog=0x7f070040;
        public static final int pinterest=0x7f070048;
        public static final int pinterest_client_inavailable=0x7f070028;
        public static final int pocket=0x7f070056;
        public static final int prompt_button_text=0x7f070090;
        public static final int prompt_button_text2=0x7f070091;
        public static final int prompt_title_text=0x7f070092;
        public static final int pull_to_refresh=0x7f07000c;
        public static final int qq=0x7f070047;
        public static final int qq_client_inavailable=0x7f070027;
        public static final int qzone=0x7f070034;
        public static final int refreshing=0x7f07000e;
        public static final int release_to_refresh=0x7f07000d;
        public static final int renren=0x7f07003a;
        public static final int select_a_friend=0x7f070010;
        public static final int select_one_plat_at_least=0x7f070009;
        public static final int shake2share=0x7f07000f;
        public static final int share=0x7f070005;
        public static final int share_canceled=0x7f070008;
        public static final int share_completed=0x7f070007;
        public static final int share_failed=0x7f07000b;
        public static final int share_title=0x7f070096;
        public static final int share_to=0x7f070004;
        public static final int share_to_baidutieba=0x7f070062;
        public static final int share_to_mingdao=0x7f070066;
        public static final int share_to_qq=0x7f070064;
        public static final int share_to_qzone=0x7f070063;
        public static final int share_to_qzone_default=0x7f070067;
        public static final int sharing=0x7f070003;
        public static final int shortmessage=0x7f07003d;
        public static final int sinaweibo=0x7f070032;
        public static final int sohumicroblog=0x7f07003e;
        public static final int sohusuishenkan=0x7f07003f;
        public static final int ssdk_recomm_app_friends_title=0x7f070012;
        public static final int ssdk_recomm_click_for_more=0x7f07001e;
        public static final int ssdk_recomm_close=0x7f07001d;
        public static final int ssdk_recomm_download=0x7f070013;
        public static final int ssdk_recomm_friends_sharing=0x7f070015;
        public static final int ssdk_recomm_share_before_date=0x7f070019;
        public static final int ssdk_recomm_share_before_hour=0x7f070018;
        public static final int ssdk_recomm_share_before_minute=0x7f070017;
        public static final int ssdk_recomm_share_before_second=0x7f070016;
        public static final int ssdk_recomm_share_completed=0x7f070020;
        public static final int ssdk_recomm_share_failed=0x7f070021;
        public static final int ssdk_recomm_share_msg_link=0x7f07001b;
        public static final int ssdk_recomm_share_share_to_another_plats=0x7f070011;
        public static final int ssdk_recomm_share_to=0x7f07001a;
        public static final int ssdk_recomm_today_news=0x7f07001c;
        public static final int ssdk_recomm_view_count=0x7f070014;
        public static final int ssdk_recomm_webpage_def_title=0x7f07001f;
        public static final int system_tip=0x7f070095;
        public static final int tab1=0x7f07006c;
        public static final int tab2=0x7f07006d;
        public static final int tab3=0x7f07006e;
        public static final int tencentweibo=0x7f070033;
        public static final int title_activity_exit=0x7f070094;
        public static final int title_activity_login=0x7f070097;
        public static final int tumblr=0x7f07004a;
        public static final int twitter=0x7f070039;
        public static final int use_login_button=0x7f070068;
        public static final int version_text1=0x7f07008b;
        public static final int version_text2=0x7f07008c;
        public static final int version_text3=0x7f07008d;
        public static final int version_text4=0x7f07008e;
        public static final int version_title=0x7f07008a;
        public static final int vkontakte=0x7f07004c;
        public static final int website=0x7f070023;
        public static final int wechat=0x7f070035;
        public static final int wechat_client_inavailable=0x7f070025;
        public static final int wechatfavorite=0x7f070037;
        public static final int wechatmoments=0x7f070036;
        public static final int weibo_oauth_regiseter=0x7f070022;
        public static final int weibo_upload_content=0x7f070024;
        public static final int whatsapp=0x7f070055;
        public static final int whatsapp_client_inavailable=0x7f07002e;
        public static final int yixin=0x7f07004e;
        public static final int yixin_client_inavailable=0x7f07002a;
        public static final int yixinmoments=0x7f07004f;
        public static final int youdao=0x7f070042;
    }
    public static final class style {
        /** Base application theme.
         */
        public static final int AppBaseTheme=0x7f080000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f080001;
        public static final int ProgressBar_Mini=0x7f080004;
        public static final int loading_small=0x7f080002;
        public static final int main_tab_bottom=0x7f080003;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int add_text_size=0x7f020001;
        public static final int add_text_size_button_selector=0x7f020002;
        public static final int add_text_size_sel=0x7f020003;
        public static final int auth_cb=0x7f020004;
        public static final int auth_follow_bg=0x7f020005;
        public static final int auth_follow_cb_chd=0x7f020006;
        public static final int auth_follow_cb_unc=0x7f020007;
        public static final int auth_title_back=0x7f020008;
        public static final int blue_point=0x7f020009;
        public static final int btn=0x7f02000a;
        public static final int btn_back=0x7f02000b;
        public static final int btn_back_nor=0x7f02000c;
        public static final int btn_back_pre=0x7f02000d;
        public static final int btn_cancel_back=0x7f02000e;
        public static final int btn_share=0x7f02000f;
        public static final int change_text_size_button_selector=0x7f020010;
        public static final int change_text_size_line=0x7f020011;
        public static final int change_textsize_bg=0x7f020012;
        public static final int classic_platform_corners_bg=0x7f020013;
        public static final int collection_list_add_button_selector=0x7f020014;
        public static final int cyfg=0x7f020015;
        public static final int del_collection=0x7f020016;
        public static final int del_collection_down=0x7f020017;
        public static final int edittext_back=0x7f020018;
        public static final int fenxiang=0x7f020019;
        public static final int flwj=0x7f02001a;
        public static final int gohead=0x7f02001b;
        public static final int gray_point=0x7f02001c;
        public static final int home=0x7f02001d;
        public static final int home_btn_bg=0x7f02001e;
        public static final int home_btn_bg_d=0x7f02001f;
        public static final int home_btn_bg_s=0x7f020020;
        public static final int homepage_top_gh=0x7f020021;
        public static final int homepage_top_search=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int icon=0x7f020024;
        public static final int icon_1=0x7f020025;
        public static final int icon_2=0x7f020026;
        public static final int icon_3=0x7f020027;
        public static final int icon_4=0x7f020028;
        public static final int icon_denglu=0x7f020029;
        public static final int icon_denglu_after=0x7f02002a;
        public static final int icon_fa_nor=0x7f02002b;
        public static final int icon_fa_pre=0x7f02002c;
        public static final int icon_input=0x7f02002d;
        public static final int icon_lock=0x7f02002e;
        public static final int icon_logo=0x7f02002f;
        public static final int icon_nor=0x7f020030;
        public static final int icon_p=0x7f020031;
        public static final int icon_phoe=0x7f020032;
        public static final int icon_pre=0x7f020033;
        public static final int icon_redu=0x7f020034;
        public static final int icon_weixin=0x7f020035;
        public static final int img_cancel=0x7f020036;
        public static final int jian_text_size=0x7f020037;
        public static final int jian_text_size_button_selector=0x7f020038;
        public static final int jian_text_size_sel=0x7f020039;
        public static final int koala=0x7f02003a;
        public static final int laws_list_bg_color=0x7f02003b;
        public static final int layout_bg=0x7f02003c;
        public static final int layout_bg_prress=0x7f02003d;
        public static final int layout_selector=0x7f02003e;
        public static final int light_blue_point=0x7f02003f;
        public static final int line=0x7f020040;
        public static final int listview_selector=0x7f020041;
        public static final int loading_0=0x7f020042;
        public static final int loading_1=0x7f020043;
        public static final int loading_2=0x7f020044;
        public static final int loading_3=0x7f020045;
        public static final int loading_4=0x7f020046;
        public static final int loading_5=0x7f020047;
        public static final int loading_6=0x7f020048;
        public static final int loading_7=0x7f020049;
        public static final int logo_alipay=0x7f02004a;
        public static final int logo_bluetooth=0x7f02004b;
        public static final int logo_douban=0x7f02004c;
        public static final int logo_dropbox=0x7f02004d;
        public static final int logo_email=0x7f02004e;
        public static final int logo_evernote=0x7f02004f;
        public static final int logo_facebook=0x7f020050;
        public static final int logo_facebookmessenger=0x7f020051;
        public static final int logo_flickr=0x7f020052;
        public static final int logo_foursquare=0x7f020053;
        public static final int logo_googleplus=0x7f020054;
        public static final int logo_instagram=0x7f020055;
        public static final int logo_instapaper=0x7f020056;
        public static final int logo_kaixin=0x7f020057;
        public static final int logo_kakaostory=0x7f020058;
        public static final int logo_kakaotalk=0x7f020059;
        public static final int logo_laiwang=0x7f02005a;
        public static final int logo_laiwangmoments=0x7f02005b;
        public static final int logo_line=0x7f02005c;
        public static final int logo_linkedin=0x7f02005d;
        public static final int logo_mingdao=0x7f02005e;
        public static final int logo_neteasemicroblog=0x7f02005f;
        public static final int logo_pinterest=0x7f020060;
        public static final int logo_pocket=0x7f020061;
        public static final int logo_qq=0x7f020062;
        public static final int logo_qzone=0x7f020063;
        public static final int logo_renren=0x7f020064;
        public static final int logo_shortmessage=0x7f020065;
        public static final int logo_sinaweibo=0x7f020066;
        public static final int logo_sohumicroblog=0x7f020067;
        public static final int logo_sohusuishenkan=0x7f020068;
        public static final int logo_tencentweibo=0x7f020069;
        public static final int logo_tumblr=0x7f02006a;
        public static final int logo_twitter=0x7f02006b;
        public static final int logo_vkontakte=0x7f02006c;
        public static final int logo_wechat=0x7f02006d;
        public static final int logo_wechatfavorite=0x7f02006e;
        public static final int logo_wechatmoments=0x7f02006f;
        public static final int logo_whatsapp=0x7f020070;
        public static final int logo_yixin=0x7f020071;
        public static final int logo_yixinmoments=0x7f020072;
        public static final int logo_youdao=0x7f020073;
        public static final int mainpage_list_back=0x7f020074;
        public static final int mainpage_list_top=0x7f020075;
        public static final int mainpage_search_button_back=0x7f020076;
        public static final int mainpage_search_button_down=0x7f020077;
        public static final int mainpage_title_back=0x7f020078;
        public static final int mainpage_title_sx=0x7f020079;
        public static final int maintab_toolbar_bg=0x7f02007a;
        public static final int my_collection_list_bg_color=0x7f02007b;
        public static final int pin=0x7f02007c;
        public static final int progressbar_mini=0x7f02007d;
        public static final int prompt_button=0x7f02007e;
        public static final int prompt_button_down=0x7f02007f;
        public static final int prompt_button_selector=0x7f020080;
        public static final int prompt_text_back=0x7f020081;
        public static final int prompt_text_eare=0x7f020082;
        public static final int prompt_title=0x7f020083;
        public static final int prompt_title_back=0x7f020084;
        public static final int result_del=0x7f020085;
        public static final int right=0x7f020086;
        public static final int s=0x7f020087;
        public static final int search_button_selector=0x7f020088;
        public static final int search_info_layout_back=0x7f020089;
        public static final int search_list_add_button_selector=0x7f02008a;
        public static final int search_list_button_selector=0x7f02008b;
        public static final int search_list_page_button_back=0x7f02008c;
        public static final int search_list_page_button_back_down=0x7f02008d;
        public static final int search_list_page_keyword_back=0x7f02008e;
        public static final int search_list_page_result_layout_back=0x7f02008f;
        public static final int search_list_page_result_layout_back2=0x7f020090;
        public static final int search_list_page_result_layout_back2_01=0x7f020091;
        public static final int search_list_page_result_layout_back2_03=0x7f020092;
        public static final int search_list_page_result_layout_back2_04=0x7f020093;
        public static final int search_list_page_result_layout_back2_05=0x7f020094;
        public static final int search_list_page_result_list_add=0x7f020095;
        public static final int search_list_page_result_list_add_down=0x7f020096;
        public static final int search_list_sort=0x7f020097;
        public static final int send_selector=0x7f020098;
        public static final int set=0x7f020099;
        public static final int setting=0x7f02009a;
        public static final int sfjs=0x7f02009b;
        public static final int share=0x7f02009c;
        public static final int share_vp_back=0x7f02009d;
        public static final int skyblue_actionbar_back_btn=0x7f02009e;
        public static final int skyblue_actionbar_ok_btn=0x7f02009f;
        public static final int skyblue_editpage_bg=0x7f0200a0;
        public static final int skyblue_editpage_close=0x7f0200a1;
        public static final int skyblue_editpage_divider=0x7f0200a2;
        public static final int skyblue_editpage_image_bg=0x7f0200a3;
        public static final int skyblue_editpage_image_remove=0x7f0200a4;
        public static final int skyblue_logo_alipayshare=0x7f0200a5;
        public static final int skyblue_logo_alipayshare_checked=0x7f0200a6;
        public static final int skyblue_logo_baidutieba=0x7f0200a7;
        public static final int skyblue_logo_baidutieba_checked=0x7f0200a8;
        public static final int skyblue_logo_bluetooth=0x7f0200a9;
        public static final int skyblue_logo_bluetooth_checked=0x7f0200aa;
        public static final int skyblue_logo_douban=0x7f0200ab;
        public static final int skyblue_logo_douban_checked=0x7f0200ac;
        public static final int skyblue_logo_dropbox=0x7f0200ad;
        public static final int skyblue_logo_dropbox_checked=0x7f0200ae;
        public static final int skyblue_logo_email=0x7f0200af;
        public static final int skyblue_logo_email_checked=0x7f0200b0;
        public static final int skyblue_logo_evernote=0x7f0200b1;
        public static final int skyblue_logo_evernote_checked=0x7f0200b2;
        public static final int skyblue_logo_facebook=0x7f0200b3;
        public static final int skyblue_logo_facebook_checked=0x7f0200b4;
        public static final int skyblue_logo_facebookmessenger=0x7f0200b5;
        public static final int skyblue_logo_facebookmessenger_checked=0x7f0200b6;
        public static final int skyblue_logo_flickr=0x7f0200b7;
        public static final int skyblue_logo_flickr_checked=0x7f0200b8;
        public static final int skyblue_logo_foursquare=0x7f0200b9;
        public static final int skyblue_logo_foursquare_checked=0x7f0200ba;
        public static final int skyblue_logo_googleplus=0x7f0200bb;
        public static final int skyblue_logo_googleplus_checked=0x7f0200bc;
        public static final int skyblue_logo_instagram=0x7f0200bd;
        public static final int skyblue_logo_instagram_checked=0x7f0200be;
        public static final int skyblue_logo_instapaper=0x7f0200bf;
        public static final int skyblue_logo_instapaper_checked=0x7f0200c0;
        public static final int skyblue_logo_kaixin=0x7f0200c1;
        public static final int skyblue_logo_kaixin_checked=0x7f0200c2;
        public static final int skyblue_logo_kakaostory=0x7f0200c3;
        public static final int skyblue_logo_kakaostory_checked=0x7f0200c4;
        public static final int skyblue_logo_kakaotalk=0x7f0200c5;
        public static final int skyblue_logo_kakaotalk_checked=0x7f0200c6;
        public static final int skyblue_logo_laiwangmoments=0x7f0200c7;
        public static final int skyblue_logo_laiwangmoments_checked=0x7f0200c8;
        public static final int skyblue_logo_line=0x7f0200c9;
        public static final int skyblue_logo_line_checked=0x7f0200ca;
        public static final int skyblue_logo_linkedin=0x7f0200cb;
        public static final int skyblue_logo_linkedin_checked=0x7f0200cc;
        public static final int skyblue_logo_mingdao=0x7f0200cd;
        public static final int skyblue_logo_mingdao_checked=0x7f0200ce;
        public static final int skyblue_logo_neteasemicroblog=0x7f0200cf;
        public static final int skyblue_logo_neteasemicroblog_checked=0x7f0200d0;
        public static final int skyblue_logo_pinterest=0x7f0200d1;
        public static final int skyblue_logo_pinterest_checked=0x7f0200d2;
        public static final int skyblue_logo_pocket=0x7f0200d3;
        public static final int skyblue_logo_pocket_checked=0x7f0200d4;
        public static final int skyblue_logo_qq=0x7f0200d5;
        public static final int skyblue_logo_qq_checked=0x7f0200d6;
        public static final int skyblue_logo_qzone=0x7f0200d7;
        public static final int skyblue_logo_qzone_checked=0x7f0200d8;
        public static final int skyblue_logo_renren=0x7f0200d9;
        public static final int skyblue_logo_renren_checked=0x7f0200da;
        public static final int skyblue_logo_shortmessage=0x7f0200db;
        public static final int skyblue_logo_shortmessage_checked=0x7f0200dc;
        public static final int skyblue_logo_sinaweibo=0x7f0200dd;
        public static final int skyblue_logo_sinaweibo_checked=0x7f0200de;
        public static final int skyblue_logo_sohumicroblog=0x7f0200df;
        public static final int skyblue_logo_sohumicroblog_checked=0x7f0200e0;
        public static final int skyblue_logo_sohusuishenkan=0x7f0200e1;
        public static final int skyblue_logo_sohusuishenkan_checked=0x7f0200e2;
        public static final int skyblue_logo_tencentweibo=0x7f0200e3;
        public static final int skyblue_logo_tencentweibo_checked=0x7f0200e4;
        public static final int skyblue_logo_tumblr=0x7f0200e5;
        public static final int skyblue_logo_tumblr_checked=0x7f0200e6;
        public static final int skyblue_logo_twitter=0x7f0200e7;
        public static final int skyblue_logo_twitter_checked=0x7f0200e8;
        public static final int skyblue_logo_vkontakte=0x7f0200e9;
        public static final int skyblue_logo_vkontakte_checked=0x7f0200ea;
        public static final int skyblue_logo_wechat=0x7f0200eb;
        public static final int skyblue_logo_wechat_checked=0x7f0200ec;
        public static final int skyblue_logo_wechatfavorite=0x7f0200ed;
        public static final int skyblue_logo_wechatfavorite_checked=0x7f0200ee;
        public static final int skyblue_logo_wechatmoments=0x7f0200ef;
        public static final int skyblue_logo_wechatmoments_checked=0x7f0200f0;
        public static final int skyblue_logo_whatsapp=0x7f0200f1;
        public static final int skyblue_logo_whatsapp_checked=0x7f0200f2;
        public static final int skyblue_logo_yixin=0x7f0200f3;
        public static final int skyblue_logo_yixin_checked=0x7f0200f4;
        public static final int skyblue_logo_yixinmoments=0x7f0200f5;
        public static final int skyblue_logo_yixinmoments_checked=0x7f0200f6;
        public static final int skyblue_logo_youdao=0x7f0200f7;
        public static final int skyblue_logo_youdao_checked=0x7f0200f8;
        public static final int skyblue_platform_checked=0x7f0200f9;
        public static final int skyblue_platform_checked_disabled=0x7f0200fa;
        public static final int skyblue_platform_list_item=0x7f0200fb;
        public static final int skyblue_platform_list_item_selected=0x7f0200fc;
        public static final int skyblue_platform_list_selector=0x7f0200fd;
        public static final int spam=0x7f0200fe;
        public static final int splash=0x7f0200ff;
        public static final int ssdk_auth_title_back=0x7f020100;
        public static final int ssdk_back_arr=0x7f020101;
        public static final int ssdk_logo=0x7f020102;
        public static final int ssdk_oks_ptr_ptr=0x7f020103;
        public static final int ssdk_oks_shake_to_share_back=0x7f020104;
        public static final int ssdk_oks_yaoyiyao=0x7f020105;
        public static final int ssdk_recomm_back=0x7f020106;
        public static final int ssdk_recomm_btn_bg=0x7f020107;
        public static final int ssdk_recomm_def_ad_image=0x7f020108;
        public static final int ssdk_recomm_def_app_image=0x7f020109;
        public static final int ssdk_recomm_def_app_logo=0x7f02010a;
        public static final int ssdk_recomm_def_avatar=0x7f02010b;
        public static final int ssdk_recomm_def_plat_logo=0x7f02010c;
        public static final int ssdk_recomm_download_app=0x7f02010d;
        public static final int ssdk_recomm_friends_share_msg=0x7f02010e;
        public static final int ssdk_recomm_list_item_back=0x7f02010f;
        public static final int ssdk_recomm_list_item_back_bottom=0x7f020110;
        public static final int ssdk_recomm_list_item_back_top=0x7f020111;
        public static final int ssdk_recomm_list_item_mask=0x7f020112;
        public static final int ssdk_recomm_plats_less=0x7f020113;
        public static final int ssdk_recomm_plats_more=0x7f020114;
        public static final int ssdk_recomm_result_back=0x7f020115;
        public static final int ssdk_recomm_share_fail_cn=0x7f020116;
        public static final int ssdk_recomm_share_fail_en=0x7f020117;
        public static final int ssdk_recomm_share_success_cn=0x7f020118;
        public static final int ssdk_recomm_share_success_en=0x7f020119;
        public static final int ssdk_recomm_title_back=0x7f02011a;
        public static final int ssdk_title_div=0x7f02011b;
        public static final int t=0x7f02011c;
        public static final int tab_bar_result=0x7f02011d;
        public static final int tab_small=0x7f02011e;
        public static final int tab_small_on=0x7f02011f;
        public static final int textbackground=0x7f020120;
        public static final int textsize=0x7f020121;
        public static final int textsize_select=0x7f020122;
        public static final int title_back=0x7f020123;
        public static final int title_shadow=0x7f020124;
        public static final int tuichu=0x7f020125;
        public static final int tuihui=0x7f020126;
        public static final int version_button=0x7f020127;
        public static final int version_button_down=0x7f020128;
        public static final int version_button_selector=0x7f020129;
        public static final int version_text_back=0x7f02012a;
        public static final int version_title_back=0x7f02012b;
        public static final int version_title_icon=0x7f02012c;
        public static final int welcome=0x7f02012d;
        public static final int white_point=0x7f02012e;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_dialog=0x7f030001;
        public static final int activity_dialog2=0x7f030002;
        public static final int activity_dialog3=0x7f030003;
        public static final int activity_exit=0x7f030004;
        public static final int activity_login=0x7f030005;
        public static final int activity_main=0x7f030006;
        public static final int activity_my_collection_list=0x7f030007;
        public static final int activity_search_info=0x7f030008;
        public static final int activity_search_result=0x7f030009;
        public static final int activity_splash=0x7f03000a;
        public static final int activity_update_dialog=0x7f03000b;
        public static final int activity_version=0x7f03000c;
        public static final int activity_welcome=0x7f03000d;
        public static final int download_notification_layout=0x7f03000e;
        public static final int fragment_exit=0x7f03000f;
        public static final int fragment_main=0x7f030010;
        public static final int main=0x7f030011;
        public static final int main_new=0x7f030012;
        public static final int main_tab=0x7f030013;
        public static final int my_collection_list=0x7f030014;
        public static final int progress=0x7f030015;
        public static final int result_tab=0x7f030016;
        public static final int result_top=0x7f030017;
        public static final int search_result=0x7f030018;
        public static final int search_result_list=0x7f030019;
        public static final int setting=0x7f03001a;
        public static final int skyblue_editpage=0x7f03001b;
        public static final int skyblue_editpage_at_layout=0x7f03001c;
        public static final int skyblue_editpage_inc_image_layout=0x7f03001d;
        public static final int skyblue_share_actionbar=0x7f03001e;
        public static final int skyblue_share_platform_list=0x7f03001f;
        public static final int skyblue_share_platform_list_item=0x7f030020;
        public static final int tip_detail=0x7f030021;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0083;
        public static final int actionbarLayout=0x7f0a006d;
        public static final int add_text_size_button=0x7f0a0026;
        public static final int add_to_my_collection=0x7f0a001f;
        public static final int add_to_my_collection_img=0x7f0a001d;
        public static final int atDescTextView=0x7f0a0079;
        public static final int atLayout=0x7f0a0074;
        public static final int atTextView=0x7f0a0078;
        public static final int backImageView=0x7f0a007c;
        public static final int bt_send=0x7f0a000b;
        public static final int btn_exit=0x7f0a006c;
        public static final int btn_login=0x7f0a000e;
        public static final int cancle_button=0x7f0a002f;
        /** 调整字体大小
         */
        public static final int change_text_size_layout=0x7f0a0025;
        public static final int change_textsize_button=0x7f0a0022;
        public static final int channel1=0x7f0a0042;
        public static final int channel2=0x7f0a0044;
        public static final int channel3=0x7f0a0047;
        public static final int checkedImageView=0x7f0a0081;
        public static final int closeImageView=0x7f0a0071;
        public static final int container=0x7f0a0006;
        public static final int content=0x7f0a0019;
        public static final int cyfg=0x7f0a003f;
        public static final int divider=0x7f0a0072;
        public static final int ed_lock=0x7f0a000d;
        public static final int ed_phone=0x7f0a0009;
        public static final int email=0x7f0a006a;
        public static final int flwj=0x7f0a0041;
        public static final int go1=0x7f0a0066;
        public static final int go2=0x7f0a006b;
        public static final int go_detail=0x7f0a0029;
        public static final int go_head_button=0x7f0a0028;
        public static final int gridView=0x7f0a007e;
        public static final int hScrollView=0x7f0a0076;
        public static final int image=0x7f0a0036;
        public static final int imageRemoveBtn=0x7f0a007b;
        public static final int imageView=0x7f0a007a;
        public static final int imageView1=0x7f0a0043;
        public static final int imageView2=0x7f0a0045;
        public static final int imageView3=0x7f0a0048;
        public static final int imagesLinearLayout=0x7f0a0077;
        public static final int iv_back=0x7f0a0007;
        public static final int iv_lock=0x7f0a000c;
        public static final int iv_phone=0x7f0a0008;
        public static final int iv_wchat=0x7f0a0011;
        public static final int jian_text_size_button=0x7f0a0027;
        public static final int law_abolishState=0x7f0a0053;
        public static final int law_but_abolishState=0x7f0a005a;
        public static final int law_but_id=0x7f0a0059;
        public static final int law_but_layout=0x7f0a004c;
        public static final int law_but_release_time=0x7f0a0058;
        public static final int law_but_release_unit=0x7f0a0056;
        public static final int law_but_title=0x7f0a0057;
        public static final int law_but_textPath=0x7f0a005b;
        public static final int law_feizhi_state=0x7f0a0060;
        public static final int law_id=0x7f0a0052;
        public static final int law_info_layout=0x7f0a004e;
        public static final int law_release_time=0x7f0a0051;
        public static final int law_release_unit=0x7f0a0050;
        public static final int law_release_unit_and_time=0x7f0a004f;
        public static final int law_state_textPath=0x7f0a0055;
        public static final int law_text=0x7f0a0024;
        public static final int law_textPath=0x7f0a0054;
        public static final int law_title_s=0x7f0a004d;
        public static final int lawlayout=0x7f0a004b;
        public static final int lawsListView=0x7f0a001a;
        public static final int laws_count=0x7f0a0016;
        public static final int ll_web=0x7f0a0023;
        public static final int logoImageView=0x7f0a007f;
        public static final int mainRelLayout=0x7f0a006e;
        public static final int main_key_word=0x7f0a003b;
        public static final int main_radio=0x7f0a0031;
        public static final int main_search_button=0x7f0a003c;
        public static final int menu=0x7f0a005f;
        public static final int menu_backgroud=0x7f0a005e;
        public static final int my_collection_go_head_button=0x7f0a001c;
        public static final int my_collection_list=0x7f0a003d;
        public static final int my_collection_sort1=0x7f0a0017;
        public static final int my_collection_sort2=0x7f0a0018;
        public static final int my_collection_sort_layout=0x7f0a0015;
        public static final int name=0x7f0a0037;
        public static final int nameTextView=0x7f0a0080;
        public static final int okImageView=0x7f0a007d;
        public static final int progress=0x7f0a005c;
        public static final int progressbar=0x7f0a001b;
        public static final int prompt_button=0x7f0a0004;
        public static final int prompt_button2=0x7f0a0005;
        public static final int prompt_text=0x7f0a0003;
        public static final int prompt_title=0x7f0a0001;
        public static final int prompt_title_text=0x7f0a0002;
        public static final int radio_button0=0x7f0a0032;
        public static final int radio_button1=0x7f0a0033;
        public static final int radio_button2=0x7f0a0034;
        public static final int radio_button3=0x7f0a0035;
        public static final int relative_nickname=0x7f0a0062;
        public static final int relative_update=0x7f0a0068;
        public static final int relative_version=0x7f0a0065;
        public static final int relayout=0x7f0a004a;
        public static final int remove=0x7f0a0061;
        public static final int remove_my_collection=0x7f0a0020;
        public static final int remove_my_collection_img=0x7f0a001e;
        public static final int rl_lock=0x7f0a000a;
        public static final int rl_login=0x7f0a000f;
        public static final int scrollView1=0x7f0a0000;
        public static final int search_list_backButton=0x7f0a0012;
        public static final int search_list_key_word=0x7f0a0013;
        public static final int search_list_searchButton=0x7f0a0014;
        public static final int search_list_sort1=0x7f0a002c;
        public static final int search_list_sort2=0x7f0a002d;
        public static final int search_list_title=0x7f0a002b;
        public static final int search_result_go_head_button=0x7f0a002e;
        public static final int search_sout_layout=0x7f0a002a;
        public static final int select=0x7f0a005d;
        public static final int setting=0x7f0a003e;
        public static final int sfjs=0x7f0a0040;
        public static final int share_button=0x7f0a0021;
        public static final int textCounterTextView=0x7f0a0075;
        public static final int textEditText=0x7f0a0073;
        public static final int textView1=0x7f0a0039;
        public static final int textView2=0x7f0a0046;
        public static final int textView3=0x7f0a0049;
        public static final int titleEditText=0x7f0a0070;
        public static final int titleLayout=0x7f0a006f;
        public static final int tv_progress=0x7f0a0038;
        public static final int tv_userName=0x7f0a0063;
        public static final int tv_wchat=0x7f0a0010;
        public static final int up_time=0x7f0a003a;
        public static final int user_address=0x7f0a0069;
        public static final int user_nikename=0x7f0a0064;
        public static final int user_sex=0x7f0a0067;
        public static final int version_button=0x7f0a0030;
        public static final int webview_about=0x7f0a0082;
    }
    public static final class anim {
        public static final int loading=0x7f040000;
    }
    public static final class menu {
        public static final int exit=0x7f090000;
        public static final int main=0x7f090001;
    }
}
