package com.jalralio.webxview;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int config = 2132017152;
        public static final int web_download_paths = 2132017158;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int ButtonCompat_buttonColor = 0;
        public static final int ButtonCompat_buttonRaised = 1;
        public static final int DualControlLayout_primaryButtonText = 0;
        public static final int DualControlLayout_secondaryButtonText = 1;
        public static final int DualControlLayout_stackedMargin = 2;
        public static final int TextViewWithLeading_leading = 0;
        public static final int[] ButtonCompat = new int[]{2130968669, 2130968673};
        public static final int[] DualControlLayout = new int[]{2130968991, 2130969019, 2130969043};
        public static final int[] TextViewWithLeading = new int[]{2130968938};

        private styleable() {
        }
    }

    public static final class style {
        public static final int ButtonCompat = 2131886277;
        public static final int ButtonCompatBase = 2131886278;
        public static final int ButtonCompatBorderless = 2131886279;
        public static final int ButtonCompatBorderlessOverlay = 2131886280;
        public static final int ButtonCompatOverlay = 2131886281;
        public static final int DropdownPopupWindow = 2131886287;
        public static final int SelectActionMenuShare = 2131886324;
        public static final int SelectActionMenuWebSearch = 2131886325;
        public static final int SelectPopupDialog = 2131886326;
        public static final int webxview_Translucent = 2131886616;

        private style() {
        }
    }

    public static final class string {
        public static final int accessibility_date_picker_month = 2131820584;
        public static final int accessibility_date_picker_week = 2131820585;
        public static final int accessibility_date_picker_year = 2131820586;
        public static final int accessibility_datetime_picker_date = 2131820587;
        public static final int accessibility_datetime_picker_time = 2131820588;
        public static final int accessibility_time_picker_ampm = 2131820589;
        public static final int accessibility_time_picker_hour = 2131820590;
        public static final int accessibility_time_picker_milli = 2131820591;
        public static final int accessibility_time_picker_minute = 2131820592;
        public static final int accessibility_time_picker_second = 2131820593;
        public static final int actionbar_share = 2131820594;
        public static final int actionbar_textselection_title = 2131820595;
        public static final int actionbar_web_search = 2131820596;
        public static final int app_name = 2131820598;
        public static final int autofill_keyboard_accessory_content_description = 2131820600;
        public static final int autofill_popup_content_description = 2131820601;
        public static final int color_picker_button_black = 2131820614;
        public static final int color_picker_button_blue = 2131820615;
        public static final int color_picker_button_cancel = 2131820616;
        public static final int color_picker_button_cyan = 2131820617;
        public static final int color_picker_button_green = 2131820618;
        public static final int color_picker_button_magenta = 2131820619;
        public static final int color_picker_button_more = 2131820620;
        public static final int color_picker_button_red = 2131820621;
        public static final int color_picker_button_set = 2131820622;
        public static final int color_picker_button_white = 2131820623;
        public static final int color_picker_button_yellow = 2131820624;
        public static final int color_picker_dialog_title = 2131820625;
        public static final int color_picker_hue = 2131820626;
        public static final int color_picker_saturation = 2131820627;
        public static final int color_picker_value = 2131820628;
        public static final int copy_to_clipboard_failure_message = 2131820632;
        public static final int crosswalk_install_title = 2131820633;
        public static final int date_picker_dialog_clear = 2131820634;
        public static final int date_picker_dialog_other_button_label = 2131820635;
        public static final int date_picker_dialog_set = 2131820636;
        public static final int date_picker_dialog_title = 2131820637;
        public static final int date_time_picker_dialog_title = 2131820638;
        public static final int decompression_progress_message = 2131820639;
        public static final int download_already_exists_toast = 2131820640;
        public static final int download_failed_message = 2131820641;
        public static final int download_failed_toast = 2131820642;
        public static final int download_finished_toast = 2131820643;
        public static final int download_no_permission_toast = 2131820644;
        public static final int download_progress_message = 2131820645;
        public static final int download_start_toast = 2131820646;
        public static final int google_play_store = 2131820661;
        public static final int http_auth_log_in = 2131820664;
        public static final int http_auth_password = 2131820665;
        public static final int http_auth_title = 2131820666;
        public static final int http_auth_user_name = 2131820667;
        public static final int js_alert_title = 2131820668;
        public static final int js_confirm_title = 2131820669;
        public static final int js_prompt_title = 2131820670;
        public static final int low_memory_error = 2131820671;
        public static final int media_player_error_button = 2131820675;
        public static final int media_player_error_text_invalid_progressive_playback = 2131820676;
        public static final int media_player_error_text_unknown = 2131820677;
        public static final int media_player_error_title = 2131820678;
        public static final int media_player_loading_video = 2131820679;
        public static final int month_picker_dialog_title = 2131820680;
        public static final int opening_file_error = 2131820683;
        public static final int password_generation_popup_content_description = 2131820684;
        public static final int profiler_error_toast = 2131820694;
        public static final int profiler_no_storage_toast = 2131820695;
        public static final int profiler_started_toast = 2131820696;
        public static final int profiler_stopped_toast = 2131820697;
        public static final int select_store_message = 2131820706;
        public static final int ssl_alert_title = 2131820708;
        public static final int ssl_error_deny_request = 2131820709;
        public static final int startup_architecture_mismatch_message = 2131820710;
        public static final int startup_architecture_mismatch_title = 2131820711;
        public static final int startup_newer_version_message = 2131820712;
        public static final int startup_newer_version_title = 2131820713;
        public static final int startup_not_found_message = 2131820714;
        public static final int startup_not_found_title = 2131820715;
        public static final int startup_older_version_message = 2131820716;
        public static final int startup_older_version_title = 2131820717;
        public static final int startup_signature_check_error_message = 2131820718;
        public static final int startup_signature_check_error_title = 2131820719;
        public static final int time_picker_dialog_am = 2131820721;
        public static final int time_picker_dialog_hour_minute_separator = 2131820722;
        public static final int time_picker_dialog_minute_second_separator = 2131820723;
        public static final int time_picker_dialog_pm = 2131820724;
        public static final int time_picker_dialog_second_subsecond_separator = 2131820725;
        public static final int time_picker_dialog_title = 2131820726;
        public static final int unsupported_store_message = 2131820734;
        public static final int updating_chrome = 2131820735;
        public static final int webxview_app_name = 2131820736;
        public static final int webxview_www_url = 2131820737;
        public static final int week_picker_dialog_title = 2131820738;
        public static final int xwalk_cancel = 2131820751;
        public static final int xwalk_close = 2131820752;
        public static final int xwalk_continue = 2131820753;
        public static final int xwalk_get_crosswalk = 2131820754;
        public static final int xwalk_retry = 2131820755;

        private string() {
        }
    }

    public static final class raw {
        public static final int empty = 2131755009;

        private raw() {
        }
    }

    public static final class mipmap {
        public static final int download = 2131623937;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int select_action_menu = 2131558400;

        private menu() {
        }
    }

    public static final class layout {
        public static final int autofill_keyboard_accessory_icon = 2131492906;
        public static final int autofill_keyboard_accessory_item = 2131492907;
        public static final int color_picker_advanced_component = 2131492910;
        public static final int color_picker_dialog_content = 2131492911;
        public static final int color_picker_dialog_title = 2131492912;
        public static final int date_time_picker_dialog = 2131492913;
        public static final int date_time_suggestion = 2131492914;
        public static final int dropdown_item = 2131492929;
        public static final int multi_field_time_picker_dialog = 2131492939;
        public static final int two_field_date_picker = 2131492967;
        public static final int validation_message_bubble = 2131492971;
        public static final int webxview_fragment_xview = 2131492972;

        private layout() {
        }
    }

    public static final class id {
        public static final int ampm = 2131296289;
        public static final int arrow_image = 2131296290;
        public static final int autofill_keyboard_accessory_item_label = 2131296294;
        public static final int autofill_keyboard_accessory_item_sublabel = 2131296295;
        public static final int color_button_swatch = 2131296320;
        public static final int color_picker_advanced = 2131296321;
        public static final int color_picker_simple = 2131296322;
        public static final int date_picker = 2131296329;
        public static final int date_time_suggestion = 2131296330;
        public static final int date_time_suggestion_label = 2131296331;
        public static final int date_time_suggestion_value = 2131296332;
        public static final int download_service_notification = 2131296346;
        public static final int dropdown_icon = 2131296349;
        public static final int dropdown_label = 2131296350;
        public static final int dropdown_label_wrapper = 2131296351;
        public static final int dropdown_popup_window = 2131296352;
        public static final int dropdown_sublabel = 2131296353;
        public static final int gradient = 2131296373;
        public static final int gradient_border = 2131296374;
        public static final int hour = 2131296382;
        public static final int icon_view = 2131296385;
        public static final int main_text = 2131296419;
        public static final int milli = 2131296432;
        public static final int minute = 2131296436;
        public static final int more_colors_button = 2131296437;
        public static final int more_colors_button_border = 2131296438;
        public static final int pickers = 2131296465;
        public static final int position_in_year = 2131296467;
        public static final int second = 2131296504;
        public static final int second_colon = 2131296505;
        public static final int second_dot = 2131296506;
        public static final int seek_bar = 2131296507;
        public static final int select_action_menu_copy = 2131296508;
        public static final int select_action_menu_cut = 2131296509;
        public static final int select_action_menu_paste = 2131296510;
        public static final int select_action_menu_select_all = 2131296511;
        public static final int select_action_menu_share = 2131296512;
        public static final int select_action_menu_text_processing_menus = 2131296513;
        public static final int select_action_menu_web_search = 2131296514;
        public static final int selected_color_view = 2131296518;
        public static final int selected_color_view_border = 2131296519;
        public static final int sub_text = 2131296545;
        public static final int text = 2131296552;
        public static final int text_wrapper = 2131296559;
        public static final int time_picker = 2131296564;
        public static final int title = 2131296565;
        public static final int top_view = 2131296572;
        public static final int web_cordova = 2131296619;
        public static final int year = 2131296625;

        private id() {
        }
    }

    public static final class drawable {
        public static final int autofill_chip_inset = 2131230812;
        public static final int bubble = 2131230819;
        public static final int bubble_arrow_up = 2131230820;
        public static final int button_borderless_compat = 2131230821;
        public static final int button_compat = 2131230822;
        public static final int button_compat_shape = 2131230823;
        public static final int color_button_background = 2131230824;
        public static final int color_picker_advanced_select_handle = 2131230825;
        public static final int color_picker_border = 2131230826;
        public static final int dropdown_label_color = 2131230833;
        public static final int dropdown_popup_background = 2131230834;
        public static final int dropdown_popup_background_down = 2131230835;
        public static final int dropdown_popup_background_up = 2131230836;
        public static final int ic_menu_share_holo_light = 2131230851;
        public static final int ic_search = 2131230859;
        public static final int ic_warning = 2131230860;
        public static final int ondemand_overlay = 2131230877;
        public static final int verify_checkmark = 2131230901;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int color_button_height = 2131165263;
        public static final int color_picker_gradient_margin = 2131165264;
        public static final int config_min_scaling_span = 2131165272;
        public static final int dropdown_item_divider_height = 2131165319;
        public static final int dropdown_item_height = 2131165320;
        public static final int keyboard_accessory_chip_height = 2131165337;
        public static final int keyboard_accessory_half_padding = 2131165338;
        public static final int keyboard_accessory_height = 2131165339;
        public static final int keyboard_accessory_padding = 2131165340;
        public static final int keyboard_accessory_text_size = 2131165341;
        public static final int link_preview_overlay_radius = 2131165342;

        private dimen() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int color_picker_background_color = 2131099698;
        public static final int color_picker_border_color = 2131099699;
        public static final int dropdown_dark_divider_color = 2131099741;
        public static final int dropdown_divider_color = 2131099742;
        public static final int select_color = 2131099857;
        public static final int white = 2131099872;

        private color() {
        }
    }

    public static final class attr {
        public static final int buttonColor = 2130968669;
        public static final int buttonRaised = 2130968673;
        public static final int leading = 2130968938;
        public static final int primaryButtonText = 2130968991;
        public static final int secondaryButtonText = 2130969019;
        public static final int select_dialog_multichoice = 2130969021;
        public static final int select_dialog_singlechoice = 2130969022;
        public static final int stackedMargin = 2130969043;

        private attr() {
        }
    }
}
