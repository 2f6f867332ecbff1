package com.dev.forexamg;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int bg_b2o = 2130968696;
        public static int bg_screen = 2130968697;
        public static int bg_w5w = 2130968698;
        public static int bg_wb7 = 2130968699;
        public static int fullscreenBackgroundColor = 2130969139;
        public static int fullscreenTextColor = 2130969140;
        public static int text_bb = 2130969812;
        public static int text_bg_wb7 = 2130969813;
        public static int text_bg_wo = 2130969814;
        public static int text_ww = 2130969815;
        public static int trimLength = 2130969899;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099682;
        public static int black_200 = 2131099683;
        public static int black_500 = 2131099684;
        public static int black_700 = 2131099685;
        public static int black_overlay = 2131099686;
        public static int bluue1 = 2131099689;
        public static int gray = 2131099772;
        public static int gray1 = 2131099773;
        public static int grayArraw = 2131099774;
        public static int ic_launcher_background = 2131099778;
        public static int light_blue_600 = 2131099779;
        public static int light_blue_900 = 2131099780;
        public static int light_blue_A200 = 2131099781;
        public static int light_blue_A400 = 2131099782;
        public static int orange = 2131100667;
        public static int white = 2131100692;
        public static int white_only = 2131100693;

        private color() {
        }
    }

    public static final class dimen {
        public static int nav_header_height = 2131166634;
        public static int navigation_drawer_width = 2131166635;
        public static int resourceIcon = 2131166651;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int amg_tv_bg_light = 2131230840;
        public static int amg_tv_item_bg = 2131230841;
        public static int app_icon = 2131230842;
        public static int arrow = 2131230843;
        public static int arrow_drop_down = 2131230844;
        public static int bank = 2131230847;
        public static int bg_orange_border2 = 2131230849;
        public static int bit_coin = 2131230853;
        public static int blank_profile_pic = 2131230854;
        public static int book_item_bg = 2131230855;
        public static int btn_download_bg_light = 2131230860;
        public static int button_bg = 2131230865;
        public static int button_bg_light = 2131230866;
        public static int calendar3 = 2131230867;
        public static int calender_bg = 2131230868;
        public static int check = 2131230869;
        public static int checkbox_checked = 2131230870;
        public static int checkbox_not_checked = 2131230871;
        public static int checkmark = 2131230872;
        public static int close = 2131230873;
        public static int cross = 2131230893;
        public static int dashboard_bg_light = 2131230894;
        public static int dashboard_item_bg = 2131230895;
        public static int dashboard_item_bg_gray = 2131230896;
        public static int dashboard_referral_bg = 2131230897;
        public static int devider = 2131230907;
        public static int dollar = 2131230908;
        public static int download = 2131230909;
        public static int drawer_item_bg = 2131230910;
        public static int drawer_item_bg_dark = 2131230911;
        public static int edit_text_bg = 2131230912;
        public static int edit_text_bg_light = 2131230913;
        public static int email = 2131230914;
        public static int eye_view = 2131230994;
        public static int facebook = 2131230995;
        public static int file_download = 2131230996;
        public static int file_icon_msword = 2131230997;
        public static int file_icon_msx = 2131230998;
        public static int file_icon_pdf = 2131230999;
        public static int file_icon_rar = 2131231000;
        public static int file_icon_zip = 2131231001;
        public static int ic_back = 2131231252;
        public static int ic_expanded = 2131231261;
        public static int ic_expanded_light = 2131231262;
        public static int ic_fullscreen_close = 2131231263;
        public static int ic_fullscreen_open = 2131231264;
        public static int ic_launcher_background = 2131231266;
        public static int ic_launcher_foreground = 2131231267;
        public static int ic_notification = 2131231275;
        public static int information_button = 2131231277;
        public static int line = 2131231278;
        public static int link = 2131231279;
        public static int logo = 2131231280;
        public static int marked = 2131231292;
        public static int menu_item_color = 2131231305;
        public static int nav_menu_icon = 2131231343;
        public static int notification_bg = 2131231346;
        public static int notification_icon = 2131231352;
        public static int orange_uperrounder = 2131231359;
        public static int paypal = 2131231360;
        public static int placeholder_image = 2131231361;
        public static int plan_title_bg = 2131231362;
        public static int play_circle = 2131231363;
        public static int play_circle_sharp = 2131231364;
        public static int play_orange = 2131231365;
        public static int preview_palceholder_dark = 2131231366;
        public static int preview_placeholder_light = 2131231367;
        public static int profile_bg_light = 2131231368;
        public static int profile_country_bg = 2131231369;
        public static int profile_country_bg_light = 2131231370;
        public static int radio_check = 2131231371;
        public static int radio_light = 2131231372;
        public static int radio_un_check = 2131231373;
        public static int radiobuttonstyle = 2131231374;
        public static int referral_img_bg = 2131231375;
        public static int referral_item_bg = 2131231376;
        public static int referral_item_bg_light = 2131231377;
        public static int search = 2131231378;
        public static int sign_in_bg = 2131231379;
        public static int sign_in_bg_light = 2131231380;
        public static int signal_item_bg = 2131231381;
        public static int signal_preview_bg = 2131231382;
        public static int signal_search_bg_light = 2131231383;
        public static int skrill = 2131231384;
        public static int splash_bg = 2131231385;
        public static int subscribed = 2131231386;
        public static int withdraw_btn_bg = 2131231390;
        public static int withdrawal_btn_bg_light = 2131231391;
        public static int withdrawal_detail_bg = 2131231392;
        public static int withdrawal_detail_bg_light = 2131231393;
        public static int withdrawal_edit_text_bg = 2131231394;
        public static int withdrawal_edit_text_bg_light = 2131231395;
        public static int withdrawal_method_amount_bg = 2131231396;
        public static int withdrawal_method_amount_bg_light = 2131231397;
        public static int withdrawal_request = 2131231398;

        private drawable() {
        }
    }

    public static final class font {
        public static int ubuntu_bold = 2131296257;
        public static int ubuntu_regular = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int arbitrary_id_1 = 2131361875;
        public static int btn_back = 2131361895;
        public static int btn_book = 2131361896;
        public static int btn_close = 2131361897;
        public static int btn_continue = 2131361898;
        public static int btn_download = 2131361899;
        public static int btn_notification = 2131361900;
        public static int btn_pay = 2131361901;
        public static int btn_play_status = 2131361902;
        public static int btn_profile_update = 2131361903;
        public static int btn_renew_plan = 2131361904;
        public static int btn_sign_in = 2131361905;
        public static int btn_sign_up = 2131361906;
        public static int btn_start = 2131361907;
        public static int btn_submit = 2131361908;
        public static int btn_upgrade_yes = 2131361909;
        public static int btn_withdrawal = 2131361910;
        public static int btn_withdrawal_submit = 2131361911;
        public static int btn_withdrawal_update = 2131361912;
        public static int calendarView = 2131361915;
        public static int cardAmgTvRoot = 2131361919;
        public static int ccp = 2131361921;
        public static int constraintLayout = 2131361946;
        public static int drawer_main = 2131361995;
        public static int edit_account_number = 2131362002;
        public static int edit_amount = 2131362003;
        public static int edit_bank_name = 2131362004;
        public static int edit_confirm_password = 2131362005;
        public static int edit_email = 2131362006;
        public static int edit_facebook = 2131362007;
        public static int edit_first_name = 2131362008;
        public static int edit_last_name = 2131362009;
        public static int edit_link = 2131362010;
        public static int edit_password = 2131362011;
        public static int edit_pay_pal_email = 2131362012;
        public static int edit_phone = 2131362013;
        public static int edit_phone_number = 2131362014;
        public static int edit_referral_code = 2131362016;
        public static int edit_search = 2131362017;
        public static int edit_skrill_email = 2131362018;
        public static int edit_swift_code = 2131362019;
        public static int exo_fullscreen_icon = 2131362048;
        public static int exo_progress = 2131362063;
        public static int fragment_container = 2131362100;
        public static int fullImageBaseLayout = 2131362104;
        public static int fullscreen_content = 2131362105;
        public static int fullscreen_content_controls = 2131362106;
        public static int guideline_form_end = 2131362121;
        public static int guideline_form_start = 2131362122;
        public static int imageButton = 2131362137;
        public static int imageView = 2131362138;
        public static int imageView2 = 2131362139;
        public static int imgDownload = 2131362140;
        public static int imgNextPlay = 2131362141;
        public static int imgPrePlay = 2131362142;
        public static int imgTypeIcon = 2131362143;
        public static int imgView = 2131362144;
        public static int imgZoomImage = 2131362145;
        public static int img_bank = 2131362146;
        public static int img_book_pic = 2131362147;
        public static int img_btn_plan = 2131362148;
        public static int img_card = 2131362149;
        public static int img_check = 2131362150;
        public static int img_close = 2131362151;
        public static int img_ebook_pic = 2131362152;
        public static int img_expand = 2131362153;
        public static int img_info = 2131362154;
        public static int img_pay_fast = 2131362155;
        public static int img_pay_pal = 2131362156;
        public static int img_personal_balance = 2131362157;
        public static int img_plan = 2131362158;
        public static int img_profile_pic = 2131362159;
        public static int img_signal_preview = 2131362160;
        public static int img_skrill = 2131362161;
        public static int img_type = 2131362162;
        public static int include = 2131362164;
        public static int linearLayout = 2131362185;
        public static int linearLayout10 = 2131362186;
        public static int linearLayout11 = 2131362187;
        public static int linearLayout3 = 2131362188;
        public static int linearLayout4 = 2131362189;
        public static int linearLayout6 = 2131362190;
        public static int linearLayout7 = 2131362191;
        public static int linearLayout8 = 2131362192;
        public static int linearLayout9 = 2131362193;
        public static int llAMGTvRoot = 2131362196;
        public static int llBookSessionRoot = 2131362197;
        public static int llEBook = 2131362198;
        public static int llExistingPlanHisotiry = 2131362199;
        public static int llMarkAsComplete = 2131362200;
        public static int llNonComplete = 2131362201;
        public static int llNotificationRoot = 2131362202;
        public static int ll_bank_detail = 2131362203;
        public static int ll_calender = 2131362204;
        public static int ll_content_holder = 2131362205;
        public static int ll_email = 2131362206;
        public static int ll_empty = 2131362207;
        public static int ll_facebook = 2131362208;
        public static int ll_link = 2131362209;
        public static int ll_loader = 2131362210;
        public static int ll_module = 2131362211;
        public static int ll_pay_pal_detail = 2131362212;
        public static int ll_personal_balance = 2131362213;
        public static int ll_phone_number = 2131362214;
        public static int ll_preview = 2131362215;
        public static int ll_sign_up = 2131362216;
        public static int ll_skrill_detail = 2131362217;
        public static int ll_subscription = 2131362218;
        public static int ll_update_plan = 2131362219;
        public static int llcenter = 2131362220;
        public static int menu_amg_tv = 2131362250;
        public static int menu_dashboard = 2131362251;
        public static int menu_earnings = 2131362252;
        public static int menu_logout = 2131362253;
        public static int menu_profile = 2131362254;
        public static int menu_referral = 2131362255;
        public static int menu_signals = 2131362256;
        public static int menu_withdrawal_method = 2131362257;
        public static int moduleFitterItemRoot = 2131362262;
        public static int navigation_layout = 2131362303;
        public static int nestedScrollView = 2131362304;
        public static int pdf_view = 2131362337;
        public static int playerAMGTV = 2131362341;
        public static int progress_bar = 2131362347;
        public static int radio_bank = 2131362351;
        public static int radio_card = 2131362352;
        public static int radio_pay_fast = 2131362353;
        public static int radio_paypal = 2131362354;
        public static int radio_personal_balance = 2131362355;
        public static int radio_skrill = 2131362356;
        public static int rcvBookSession = 2131362358;
        public static int rcvModuleFilterList = 2131362359;
        public static int rcvResources = 2131362360;
        public static int recycler_amg_tv = 2131362363;
        public static int recycler_ebook = 2131362364;
        public static int recycler_feature = 2131362365;
        public static int recycler_notification = 2131362366;
        public static int recycler_nv = 2131362367;
        public static int recycler_plan = 2131362368;
        public static int recycler_referrals = 2131362369;
        public static int recycler_signals = 2131362370;
        public static int recycler_transaction_history = 2131362371;
        public static int refreshResources = 2131362372;
        public static int refresh_book = 2131362373;
        public static int refresh_ebook = 2131362374;
        public static int rlDescribtion = 2131362388;
        public static int rlEmptyVideo = 2131362389;
        public static int rlHisoty = 2131362390;
        public static int rlPlayControllerRoot = 2131362391;
        public static int rlResourceRoot = 2131362392;
        public static int rlSeek = 2131362393;
        public static int rlTimes = 2131362394;
        public static int rlToolBarRoot = 2131362395;
        public static int switch_mode = 2131362480;
        public static int textView = 2131362502;
        public static int text_account_no = 2131362503;
        public static int text_amount = 2131362504;
        public static int text_balance_amount = 2131362505;
        public static int text_camara = 2131362506;
        public static int text_country_name = 2131362507;
        public static int text_current_plan = 2131362508;
        public static int text_date = 2131362509;
        public static int text_date_time = 2131362510;
        public static int text_description = 2131362511;
        public static int text_description_plan = 2131362512;
        public static int text_drawer_item = 2131362513;
        public static int text_drop_down = 2131362514;
        public static int text_duration = 2131362515;
        public static int text_duration_plan = 2131362516;
        public static int text_earned_amount = 2131362517;
        public static int text_email = 2131362518;
        public static int text_expire = 2131362519;
        public static int text_expirince = 2131362520;
        public static int text_feature = 2131362521;
        public static int text_forgot_password = 2131362522;
        public static int text_gallery = 2131362523;
        public static int text_member_id = 2131362527;
        public static int text_method = 2131362528;
        public static int text_module_name = 2131362529;
        public static int text_name = 2131362530;
        public static int text_name_drawer = 2131362531;
        public static int text_new_plan_price = 2131362532;
        public static int text_no_balance = 2131362533;
        public static int text_notification = 2131362534;
        public static int text_pay_pal = 2131362535;
        public static int text_personal_balance = 2131362536;
        public static int text_price = 2131362537;
        public static int text_price_plan = 2131362538;
        public static int text_referral = 2131362539;
        public static int text_referral_code = 2131362540;
        public static int text_referral_percentage = 2131362541;
        public static int text_sign_in = 2131362542;
        public static int text_sign_up = 2131362543;
        public static int text_signals_date = 2131362544;
        public static int text_signals_description = 2131362545;
        public static int text_signals_more_less = 2131362546;
        public static int text_skrill = 2131362547;
        public static int text_subscription = 2131362548;
        public static int text_title = 2131362549;
        public static int text_title_plan = 2131362550;
        public static int text_title_plan_expire = 2131362551;
        public static int text_toast = 2131362552;
        public static int text_toolbar = 2131362553;
        public static int text_type = 2131362554;
        public static int text_withdrawal_amount = 2131362555;
        public static int tl_account_number = 2131362569;
        public static int tl_bank_name = 2131362570;
        public static int tl_first_name = 2131362571;
        public static int tl_last_name = 2131362572;
        public static int tl_pay_pal_email = 2131362573;
        public static int tl_phone_number = 2131362574;
        public static int tl_skrill_email = 2131362575;
        public static int tl_swift_code = 2131362576;
        public static int toast_layout_root = 2131362577;
        public static int toolbar_back = 2131362579;
        public static int toolbar_drawer = 2131362580;
        public static int tvCompletedVideoNum = 2131362593;
        public static int tvExistPlanDayLeft = 2131362594;
        public static int tvExistPlanPrice = 2131362595;
        public static int tvExistPlanRemainingBalance = 2131362596;
        public static int tvExistPlanTitle = 2131362597;
        public static int tvFileDescribtion = 2131362598;
        public static int tvFileName = 2131362599;
        public static int tvFileNumber = 2131362600;
        public static int tvHowReffralWork = 2131362601;
        public static int tvModuleFilter = 2131362602;
        public static int tvModuleName = 2131362603;
        public static int tvNewPlanTitle = 2131362604;
        public static int tvPayableAmount = 2131362605;
        public static int tvResourceFileName = 2131362606;
        public static int video_view = 2131362614;
        public static int view = 2131362615;
        public static int webViewFileViewer = 2131362624;
        public static int web_payment = 2131362625;
        public static int web_view_welcome = 2131362626;
        public static int webviewFullPage = 2131362627;
        public static int webviewUrlShow = 2131362628;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_amgtv_video_player = 2131558428;
        public static int activity_file_viewer = 2131558429;
        public static int activity_forgot_password = 2131558430;
        public static int activity_full_image_view = 2131558431;
        public static int activity_main = 2131558432;
        public static int activity_notification = 2131558433;
        public static int activity_payment = 2131558434;
        public static int activity_pdf_viewer = 2131558435;
        public static int activity_plan_purchase = 2131558436;
        public static int activity_sign_in = 2131558437;
        public static int activity_sign_up = 2131558438;
        public static int activity_signal_view = 2131558439;
        public static int activity_splash = 2131558440;
        public static int activity_subscription = 2131558441;
        public static int activity_video_player = 2131558442;
        public static int activity_web_page = 2131558443;
        public static int activity_welcome = 2131558444;
        public static int activity_withdrawal = 2131558445;
        public static int book_session_item_layout = 2131558446;
        public static int fragment_amg_tv = 2131558478;
        public static int fragment_book_session = 2131558479;
        public static int fragment_dashboard = 2131558480;
        public static int fragment_e_book = 2131558481;
        public static int fragment_earnings = 2131558482;
        public static int fragment_plan_purchase = 2131558483;
        public static int fragment_profile = 2131558484;
        public static int fragment_referrals = 2131558485;
        public static int fragment_resources = 2131558486;
        public static int fragment_signals = 2131558487;
        public static int fragment_web_url_display = 2131558488;
        public static int fragment_withdrawal_equest = 2131558489;
        public static int layout_alert_payment = 2131558492;
        public static int layout_alert_pic_upload = 2131558493;
        public static int layout_amg_tv_item = 2131558494;
        public static int layout_calender = 2131558495;
        public static int layout_country_drop_down = 2131558496;
        public static int layout_drawer_toolbar = 2131558497;
        public static int layout_ebook = 2131558498;
        public static int layout_feature = 2131558499;
        public static int layout_module = 2131558500;
        public static int layout_navigation_drawer_item = 2131558501;
        public static int layout_notification = 2131558502;
        public static int layout_plan_info = 2131558503;
        public static int layout_plan_purchase = 2131558504;
        public static int layout_referrals_item = 2131558505;
        public static int layout_signal_date = 2131558506;
        public static int layout_signal_item = 2131558507;
        public static int layout_signup_drop_down = 2131558508;
        public static int layout_toast = 2131558509;
        public static int layout_tool_bar_back = 2131558510;
        public static int layout_transaction_history = 2131558511;
        public static int module_filtter_item = 2131558532;
        public static int module_filtter_popup = 2131558533;
        public static int nav_header = 2131558566;
        public static int player_controller = 2131558582;
        public static int resources_item_layout = 2131558583;
        public static int upgrade_pop_up_yes_no = 2131558592;

        private layout() {
        }
    }

    public static final class menu {
        public static int drawer_list = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int app_icon = 2131755008;
        public static int ic_launcher = 2131755009;
        public static int ic_launcher_foreground = 2131755010;
        public static int ic_launcher_round = 2131755011;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int notification_sound = 2131886081;
        public static int test_video = 2131886082;
        public static int testupdates_com = 2131886083;
        public static int www_forexamg_com = 2131886084;
        public static int www_forexamg_com_old = 2131886085;
        public static int www_forexamg_com_old_2023 = 2131886086;

        private raw() {
        }
    }

    public static final class string {
        public static int ChangePasswordMessage = 2131951616;
        public static int NoInternet = 2131951617;
        public static int PaymentSuccessMessage = 2131951618;
        public static int PhotoBig = 2131951619;
        public static int _1234567890123 = 2131951620;
        public static int _12_aug_23_22 = 2131951621;
        public static int _20_000 = 2131951622;
        public static int _3 = 2131951623;
        public static int _300 = 2131951624;
        public static int _5900 = 2131951625;
        public static int _6 = 2131951626;
        public static int _900 = 2131951627;
        public static int account_number = 2131951655;
        public static int activated_plan = 2131951656;
        public static int active_plan = 2131951657;
        public static int already_have_an_account = 2131951658;
        public static int amg_tv = 2131951659;
        public static int amount_earned = 2131951660;
        public static int amount_withdrawn = 2131951661;
        public static int app_name = 2131951663;
        public static int bank = 2131951665;
        public static int bank_detail = 2131951666;
        public static int bank_name = 2131951667;
        public static int bitcoin_address = 2131951668;
        public static int bookSession = 2131951669;
        public static int bookSessionBtn = 2131951670;
        public static int city = 2131951688;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951690;
        public static int confirm_password = 2131951709;
        public static int copy_referral_link = 2131951710;
        public static int country = 2131951711;
        public static int creditcard_debitcard = 2131952449;
        public static int current_plan = 2131952450;
        public static int current_subscription = 2131952451;
        public static int currently_you_don_t_have_any_referrals = 2131952452;
        public static int dark_mode = 2131952453;
        public static int dashboard = 2131952454;
        public static int days_left = 2131952455;
        public static int deActivatedAccountMessage = 2131952456;
        public static int default_notification_channel_id = 2131952457;
        public static int default_web_client_id = 2131952458;
        public static int description_of_signals_of_forexamg = 2131952460;
        public static int dollar = 2131952461;
        public static int don_t_have_an_account = 2131952462;
        public static int download = 2131952463;
        public static int downloadFailed = 2131952464;
        public static int downloadSucess = 2131952465;
        public static int download_completed = 2131952466;
        public static int download_failed = 2131952467;
        public static int dummy_button = 2131952468;
        public static int dummy_content = 2131952469;
        public static int earnings = 2131952470;
        public static int ebook = 2131952471;
        public static int economicCalender = 2131952472;
        public static int email_address = 2131952473;
        public static int email_address_colon = 2131952474;
        public static int email_referral_link = 2131952475;
        public static int emptyBankAccountNumberMessage = 2131952476;
        public static int emptyBankNameMessage = 2131952477;
        public static int emptyBankSwiftCodeMessage = 2131952478;
        public static int emptyConfirm = 2131952479;
        public static int emptyCountry = 2131952480;
        public static int emptyEmail = 2131952481;
        public static int emptyFName = 2131952482;
        public static int emptyLName = 2131952483;
        public static int emptyNew = 2131952484;
        public static int emptyOld = 2131952485;
        public static int emptyPassword = 2131952486;
        public static int emptyPaypalEmail = 2131952487;
        public static int emptyPaypalEmailMessage = 2131952488;
        public static int emptyPhone = 2131952489;
        public static int emptyPhoto = 2131952490;
        public static int emptySkrillEmail = 2131952491;
        public static int emptyUsername = 2131952492;
        public static int empty_method_detail = 2131952493;
        public static int emtpySkrillEmailMessage = 2131952494;
        public static int exisitngPlanHistory = 2131952498;
        public static int exp_date = 2131952552;
        public static int expires = 2131952553;
        public static int first_name = 2131952558;
        public static int forgotPasswordMessage = 2131952559;
        public static int forgot_password = 2131952560;
        public static int forgot_password_underline = 2131952561;
        public static int gcm_defaultSenderId = 2131952562;
        public static int get_15_referral_free_when_your_friends_sign_up_and_subscribe = 2131952563;
        public static int get_started = 2131952564;
        public static int go_to_sign_in = 2131952565;
        public static int google_api_key = 2131952566;
        public static int google_app_id = 2131952567;
        public static int google_crash_reporting_api_key = 2131952568;
        public static int google_storage_bucket = 2131952569;
        public static int hello_blank_fragment = 2131952570;
        public static int hola_mauricio = 2131952572;
        public static int how_referrals_work = 2131952573;
        public static int how_referrals_work2 = 2131952574;
        public static int inValidPassword = 2131952576;
        public static int invalidBankAccountNumberMessage = 2131952577;
        public static int invalidBankBranchCodeMessage = 2131952578;
        public static int invalidEmailPassword = 2131952579;
        public static int invalidPaypalEmailMessage = 2131952580;
        public static int invalidSkrillEmailMessage = 2131952581;
        public static int invalideEmail = 2131952582;
        public static int invalidePhone = 2131952583;
        public static int last_name = 2131952585;
        public static int lblCompleted = 2131952586;
        public static int lblLesson = 2131952587;
        public static int lblMarkedAsComplete = 2131952588;
        public static int lblResources = 2131952589;
        public static int lblUpgradePlan = 2131952590;
        public static int lblcomplete = 2131952591;
        public static int logout = 2131952601;
        public static int member_id = 2131952639;
        public static int membership_type = 2131952640;
        public static int module = 2131952641;
        public static int months = 2131952642;
        public static int months1 = 2131952643;
        public static int my_account = 2131952706;
        public static int my_referral_code = 2131952707;
        public static int my_subscription = 2131952708;
        public static int name = 2131952709;
        public static int noModuleVideoAvailable = 2131952711;
        public static int no_referrals_available = 2131952712;
        public static int notification = 2131952714;
        public static int notification_error_ssl_cert_invalid = 2131952715;
        public static int number_of_referrals = 2131952716;
        public static int open_menu = 2131952717;
        public static int password = 2131952718;
        public static int passwordNotMatch = 2131952719;
        public static int pay = 2131952725;
        public static int payfast = 2131952726;
        public static int payment = 2131952727;
        public static int payment_method = 2131952728;
        public static int paypal = 2131952729;
        public static int paypal_detail = 2131952730;
        public static int paypal_email = 2131952731;
        public static int personal_balance = 2131952732;
        public static int phone_number = 2131952734;
        public static int plan_expire = 2131952735;
        public static int price = 2131952737;
        public static int price1 = 2131952738;
        public static int profile = 2131952739;
        public static int profileUpdateMessage = 2131952740;
        public static int project_id = 2131952741;
        public static int purchase_date = 2131952742;
        public static int refer_your_friends = 2131952743;
        public static int referral_code = 2131952744;
        public static int referral_copeid = 2131952745;
        public static int referrals = 2131952746;
        public static int remainingBalance = 2131952747;
        public static int renew = 2131952748;
        public static int renew_plan = 2131952749;
        public static int resizable_text_read_less = 2131952750;
        public static int resizable_text_read_more = 2131952751;
        public static int sameOldPassword = 2131952752;
        public static int samePlanNotUpgradable = 2131952753;
        public static int see_all = 2131952759;
        public static int select_option = 2131952761;
        public static int select_payment_option = 2131952762;
        public static int send_by_facebook = 2131952763;
        public static int send_by_gmail = 2131952764;
        public static int send_by_link = 2131952765;
        public static int share_referral_link = 2131952766;
        public static int show_notification = 2131952767;
        public static int sign_in = 2131952770;
        public static int sign_in_underline = 2131952771;
        public static int sign_up = 2131952772;
        public static int sign_up_underline = 2131952773;
        public static int signals = 2131952774;
        public static int skrill = 2131952775;
        public static int skrillPay = 2131952776;
        public static int skrill_detail = 2131952777;
        public static int skrill_email = 2131952778;
        public static int socket_url = 2131952779;
        public static int submit = 2131952781;
        public static int subscription = 2131952782;
        public static int swift_code = 2131952783;
        public static int title = 2131952784;
        public static int title_activity_video_player = 2131952785;
        public static int title_activity_welcome = 2131952786;
        public static int title_text = 2131952787;
        public static int total_amount = 2131952788;
        public static int tradingChart = 2131952789;
        public static int tranName = 2131952790;
        public static int transaction_history = 2131952791;
        public static int unAuthorizedMessage = 2131952792;
        public static int update = 2131952793;
        public static int updateProfile = 2131952794;
        public static int upgradePlan = 2131952795;
        public static int upgradePlanNow = 2131952796;
        public static int upgradePopUpText = 2131952797;
        public static int upgrade_membership_now = 2131952798;
        public static int videoPlayerTitle = 2131952799;
        public static int viewAll = 2131952800;
        public static int vvip_plan_feature_msg = 2131952801;
        public static int withdraw = 2131952802;
        public static int withdrawal_amount = 2131952803;
        public static int withdrawal_methods = 2131952804;
        public static int withdrawal_request = 2131952805;
        public static int yesterday = 2131952806;
        public static int you_have_insufficient_balance = 2131952807;

        private string() {
        }
    }

    public static final class style {
        public static int AppThemeBlueAccent = 2132017161;
        public static int AppThemeDark = 2132017162;
        public static int AppThemeLight = 2132017163;
        public static int AuthInput = 2132017164;
        public static int MyTextInputEditText_filledBox_padding = 2132017493;
        public static int MyThemeOverlayFilledPadding = 2132017494;
        public static int My_TextInputLayout_FilledBox_Padding = 2132017492;
        public static int RadioButtonStyle = 2132017509;
        public static int TextAppearance_App_TextInputLayout = 2132017586;
        public static int TextAppearence_App_TextInputLayout = 2132017715;
        public static int TextLabel = 2132017716;
        public static int ThemeOverlay_AppTheme_TextInputEditText_Outlined = 2132017831;
        public static int ThemeOverlay_ForexAMG_FullscreenContainer = 2132017833;
        public static int Theme_D1NoTitleDim = 2132017739;
        public static int Theme_ForexAMG = 2132017746;
        public static int Theme_ForexAMG_Fullscreen = 2132017747;
        public static int Widget_Theme_ForexAMG_ActionBar_Fullscreen = 2132018311;
        public static int Widget_Theme_ForexAMG_ButtonBar_Fullscreen = 2132018312;
        public static int WindowAnimationTransition = 2132018313;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ExpandableTextView = {2130969899};
        public static int ExpandableTextView_trimLength;
        public static int[] FullscreenAttrs = {2130968696, 2130968697, 2130968698, 2130968699, 2130969139, 2130969140,
                2130969812, 2130969813, 2130969814, 2130969815};
        public static int FullscreenAttrs_bg_b2o;
        public static int FullscreenAttrs_bg_screen = 1;
        public static int FullscreenAttrs_bg_w5w = 2;
        public static int FullscreenAttrs_bg_wb7 = 3;
        public static int FullscreenAttrs_fullscreenBackgroundColor = 4;
        public static int FullscreenAttrs_fullscreenTextColor = 5;
        public static int FullscreenAttrs_text_bb = 6;
        public static int FullscreenAttrs_text_bg_wb7 = 7;
        public static int FullscreenAttrs_text_bg_wo = 8;
        public static int FullscreenAttrs_text_ww = 9;

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132148224;
        public static int provider_paths = 2132148225;

        private xml() {
        }
    }
}
