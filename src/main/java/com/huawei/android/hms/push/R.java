package com.huawei.android.hms.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131034234;
        public static final int emui_color_gray_10 = 2131034235;
        public static final int emui_color_gray_7 = 2131034236;
        public static final int upsdk_color_gray_1 = 2131034420;
        public static final int upsdk_color_gray_10 = 2131034421;
        public static final int upsdk_color_gray_7 = 2131034422;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131100474;
        public static final int upsdk_margin_m = 2131100475;
        public static final int upsdk_margin_xs = 2131100476;
        public static final int upsdk_master_body_2 = 2131100477;
        public static final int upsdk_master_subtitle = 2131100478;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 2131165581;
        public static final int upsdk_cancel_normal = 2131165582;
        public static final int upsdk_cancel_pressed_bg = 2131165583;
        public static final int upsdk_third_download_bg = 2131165584;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131230789;
        public static final int allsize_textview = 2131230836;
        public static final int appsize_textview = 2131230841;
        public static final int cancel_bg = 2131230885;
        public static final int cancel_imageview = 2131230887;
        public static final int content_layout = 2131230945;
        public static final int content_textview = 2131230946;
        public static final int divider = 2131230990;
        public static final int download_info_progress = 2131230991;
        public static final int enable_service_text = 2131231007;
        public static final int hms_message_text = 2131231072;
        public static final int hms_progress_bar = 2131231073;
        public static final int hms_progress_text = 2131231074;
        public static final int name_layout = 2131231584;
        public static final int name_textview = 2131231585;
        public static final int scroll_layout = 2131231703;
        public static final int size_layout = 2131231736;
        public static final int third_app_dl_progress_text = 2131231846;
        public static final int third_app_dl_progressbar = 2131231847;
        public static final int third_app_warn_text = 2131231848;
        public static final int version_layout = 2131231970;
        public static final int version_textview = 2131231971;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131427381;
        public static final int hms_download_progress = 2131427508;
        public static final int hwpush_trans_activity = 2131427511;
        public static final int upsdk_app_dl_progress_dialog = 2131427726;
        public static final int upsdk_ota_update_view = 2131427727;

        private layout() {
        }
    }

    public static final class string {
        public static final int ag_sdk_cbg_root = 2131689503;
        public static final int hms_abort = 2131689659;
        public static final int hms_abort_message = 2131689660;
        public static final int hms_bindfaildlg_message = 2131689661;
        public static final int hms_bindfaildlg_title = 2131689662;
        public static final int hms_cancel = 2131689663;
        public static final int hms_cancel_after_cancel = 2131689664;
        public static final int hms_cancel_install_message = 2131689665;
        public static final int hms_check_failure = 2131689666;
        public static final int hms_checking = 2131689667;
        public static final int hms_confirm = 2131689668;
        public static final int hms_download_failure = 2131689669;
        public static final int hms_download_no_space = 2131689670;
        public static final int hms_download_retry = 2131689671;
        public static final int hms_downloading_loading = 2131689672;
        public static final int hms_install = 2131689673;
        public static final int hms_install_after_cancel = 2131689674;
        public static final int hms_install_message = 2131689675;
        public static final int hms_is_spoof = 2131689676;
        public static final int hms_push_channel = 2131689677;
        public static final int hms_push_google = 2131689678;
        public static final int hms_push_vmall = 2131689679;
        public static final int hms_retry = 2131689680;
        public static final int hms_spoof_hints = 2131689681;
        public static final int hms_update = 2131689682;
        public static final int hms_update_continue = 2131689683;
        public static final int hms_update_message = 2131689684;
        public static final int hms_update_message_new = 2131689685;
        public static final int hms_update_nettype = 2131689686;
        public static final int hms_update_title = 2131689687;
        public static final int push_cat_body = 2131689898;
        public static final int push_cat_head = 2131689899;
        public static final int upsdk_app_download_info_new = 2131689992;
        public static final int upsdk_app_download_installing = 2131689993;
        public static final int upsdk_app_size = 2131689994;
        public static final int upsdk_app_version = 2131689995;
        public static final int upsdk_appstore_install = 2131689996;
        public static final int upsdk_cancel = 2131689997;
        public static final int upsdk_checking_update_prompt = 2131689998;
        public static final int upsdk_choice_update = 2131689999;
        public static final int upsdk_detail = 2131690000;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131690001;
        public static final int upsdk_mobile_dld_warn = 2131690002;
        public static final int upsdk_no_available_network_prompt_toast = 2131690003;
        public static final int upsdk_ota_app_name = 2131690004;
        public static final int upsdk_ota_cancel = 2131690005;
        public static final int upsdk_ota_force_cancel_new = 2131690006;
        public static final int upsdk_ota_notify_updatebtn = 2131690007;
        public static final int upsdk_ota_title = 2131690008;
        public static final int upsdk_storage_utils = 2131690009;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131690010;
        public static final int upsdk_third_app_dl_install_failed = 2131690011;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131690012;
        public static final int upsdk_update_check_no_new_version = 2131690013;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131755273;

        private style() {
        }
    }
}
