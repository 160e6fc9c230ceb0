package com.elmelix.util.toast;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int dataBinding = 0x7f09011a;

    public static final int onAttachStateChangeListener = 0x7f0903bc;

    public static final int onDateChanged = 0x7f0903bd;

    public static final int textWatcher = 0x7f09055e;
  }

  public static final class string {
    private string() {
    }

    public static final int toast_account_is_empty = 0x7f100576;

    public static final int toast_app_exception_tips = 0x7f100577;

    public static final int toast_app_under_maintenance = 0x7f100578;

    public static final int toast_ban_del_system_message = 0x7f100579;

    public static final int toast_beg_leave_last_app = 0x7f10057a;

    public static final int toast_bind_success = 0x7f10057b;

    public static final int toast_bluetooth_scan_fail = 0x7f10057c;

    public static final int toast_call_tips_auth_fail1 = 0x7f10057d;

    public static final int toast_call_tips_auth_fail2 = 0x7f10057e;

    public static final int toast_can_not_find_id_info = 0x7f10057f;

    public static final int toast_can_not_find_receive_send_module = 0x7f100580;

    public static final int toast_can_not_find_target_page = 0x7f100581;

    public static final int toast_can_not_find_wechat = 0x7f100582;

    public static final int toast_capture_portrait_success = 0x7f100583;

    public static final int toast_check_address = 0x7f100584;

    public static final int toast_choose_problem_type = 0x7f100585;

    public static final int toast_close_fail = 0x7f100586;

    public static final int toast_close_success = 0x7f100587;

    public static final int toast_com_user_submit_fail = 0x7f100588;

    public static final int toast_com_user_submit_success = 0x7f100589;

    public static final int toast_connect_to_printer = 0x7f10058a;

    public static final int toast_count_less_than_0 = 0x7f10058b;

    public static final int toast_courier_main_not_get_open_pod_permission = 0x7f10058c;

    public static final int toast_courier_main_uninstall_pod = 0x7f10058d;

    public static final int toast_current_bar_code_func_illegal = 0x7f10058e;

    public static final int toast_current_bar_code_is_illegal = 0x7f10058f;

    public static final int toast_detect_face_fail = 0x7f100590;

    public static final int toast_end_time_can_not_long_ago_start_time = 0x7f100591;

    public static final int toast_enter_setting_page_fail = 0x7f100592;

    public static final int toast_error_no_video_activity = 0x7f100593;

    public static final int toast_error_over_count = 0x7f100594;

    public static final int toast_error_wrong_result = 0x7f100595;

    public static final int toast_exist_some_app_download_fail = 0x7f100596;

    public static final int toast_face_collecting_fail = 0x7f100597;

    public static final int toast_face_collecting_success = 0x7f100598;

    public static final int toast_feature_error = 0x7f100599;

    public static final int toast_feature_is_not_available = 0x7f10059a;

    public static final int toast_feature_under_develop = 0x7f10059b;

    public static final int toast_feedback_delete_fail = 0x7f10059c;

    public static final int toast_feedback_delete_success = 0x7f10059d;

    public static final int toast_feedback_empty_hint = 0x7f10059e;

    public static final int toast_fengxiaoge_data_sync_fail = 0x7f10059f;

    public static final int toast_fengxiaoge_data_sync_finish = 0x7f1005a0;

    public static final int toast_fengyuan_data_merge_fail = 0x7f1005a1;

    public static final int toast_fengyuan_data_merge_finish = 0x7f1005a2;

    public static final int toast_fengyuan_data_sync = 0x7f1005a3;

    public static final int toast_fengyuan_data_sync_fail = 0x7f1005a4;

    public static final int toast_fengyuan_data_sync_finish = 0x7f1005a5;

    public static final int toast_h5_login_error = 0x7f1005a6;

    public static final int toast_http_request_params_error = 0x7f1005a7;

    public static final int toast_image_load_fail = 0x7f1005a8;

    public static final int toast_init_huadong_san_fail = 0x7f1005a9;

    public static final int toast_input_200_char_at_most = 0x7f1005aa;

    public static final int toast_input_20_char_at_least = 0x7f1005ab;

    public static final int toast_input_content_must_include_chinese = 0x7f1005ac;

    public static final int toast_input_custom_name = 0x7f1005ad;

    public static final int toast_input_custom_phone = 0x7f1005ae;

    public static final int toast_install_leafnet_app = 0x7f1005af;

    public static final int toast_install_my_finance_app = 0x7f1005b0;

    public static final int toast_install_sfpay_app = 0x7f1005b1;

    public static final int toast_install_sftrans_app = 0x7f1005b2;

    public static final int toast_install_shunshoupai_app = 0x7f1005b3;

    public static final int toast_invalid_content_20num = 0x7f1005b4;

    public static final int toast_invalid_content_chinese = 0x7f1005b5;

    public static final int toast_invalidate_waybill = 0x7f1005b6;

    public static final int toast_load_install_apk_file_fail = 0x7f1005b7;

    public static final int toast_login_again = 0x7f1005b8;

    public static final int toast_login_process_anomaly = 0x7f1005b9;

    public static final int toast_login_success = 0x7f1005ba;

    public static final int toast_login_time_anomaly = 0x7f1005bb;

    public static final int toast_modify_phone_number_success = 0x7f1005bc;

    public static final int toast_modify_pwd_success = 0x7f1005bd;

    public static final int toast_need_audio_recode_permission = 0x7f1005be;

    public static final int toast_need_bind_phone = 0x7f1005bf;

    public static final int toast_new_pwd_is_illegal = 0x7f1005c0;

    public static final int toast_no_call_open_tips = 0x7f1005c1;

    public static final int toast_no_publish_detail_for_message = 0x7f1005c2;

    public static final int toast_not_exist_printer = 0x7f1005c3;

    public static final int toast_not_yet_bind_the_feature = 0x7f1005c4;

    public static final int toast_not_yet_choose_printer_template = 0x7f1005c5;

    public static final int toast_onetouchcall_close_tips = 0x7f1005c6;

    public static final int toast_onetouchcall_open_tips = 0x7f1005c7;

    public static final int toast_open_camera_error = 0x7f1005c8;

    public static final int toast_open_face_login_success = 0x7f1005c9;

    public static final int toast_play_recode_file = 0x7f1005ca;

    public static final int toast_play_recode_file_exception = 0x7f1005cb;

    public static final int toast_play_recode_file_finish = 0x7f1005cc;

    public static final int toast_please_fulfill_first_item = 0x7f1005cd;

    public static final int toast_please_fulfill_second_item = 0x7f1005ce;

    public static final int toast_please_fulfill_third_item = 0x7f1005cf;

    public static final int toast_please_input_legal_phone_num = 0x7f1005d0;

    public static final int toast_please_input_new_pwd = 0x7f1005d1;

    public static final int toast_please_input_old_pwd = 0x7f1005d2;

    public static final int toast_please_scan_legal_work_number = 0x7f1005d3;

    public static final int toast_plugin_sfsp_entrance_error = 0x7f1005d4;

    public static final int toast_plugin_sfsp_null_error = 0x7f1005d5;

    public static final int toast_print_address_is_empty = 0x7f1005d6;

    public static final int toast_print_begin = 0x7f1005d7;

    public static final int toast_print_count_is_illegal = 0x7f1005d8;

    public static final int toast_print_count_is_zero = 0x7f1005d9;

    public static final int toast_print_fail = 0x7f1005da;

    public static final int toast_pwd_input_tips = 0x7f1005db;

    public static final int toast_pwd_overdue = 0x7f1005dc;

    public static final int toast_receive_im_broadcast = 0x7f1005dd;

    public static final int toast_recoding_duration_too_short = 0x7f1005de;

    public static final int toast_recoding_finish = 0x7f1005df;

    public static final int toast_recoding_now = 0x7f1005e0;

    public static final int toast_request_fail = 0x7f1005e1;

    public static final int toast_request_sms_code_success = 0x7f1005e2;

    public static final int toast_retry_due_to_system_error = 0x7f1005e3;

    public static final int toast_review_fail = 0x7f1005e4;

    public static final int toast_review_fail_due_to_net_error = 0x7f1005e5;

    public static final int toast_rn_webview_download_fail = 0x7f1005e6;

    public static final int toast_scan_work_number_success = 0x7f1005e7;

    public static final int toast_service_id_error = 0x7f1005e8;

    public static final int toast_set_current_voice_msg = 0x7f1005e9;

    public static final int toast_set_service_station_fail = 0x7f1005ea;

    public static final int toast_set_service_station_success = 0x7f1005eb;

    public static final int toast_setting_fail = 0x7f1005ec;

    public static final int toast_setting_success = 0x7f1005ed;

    public static final int toast_should_not_bind_the_feature_repeat = 0x7f1005ee;

    public static final int toast_sit_host_env_tips = 0x7f1005ef;

    public static final int toast_start_scan_fail = 0x7f1005f0;

    public static final int toast_start_time_can_not_later_than_end_time = 0x7f1005f1;

    public static final int toast_submit_fail_due_to_voice_id_error = 0x7f1005f2;

    public static final int toast_take_photo_max_size = 0x7f1005f3;

    public static final int toast_text_upload_fail = 0x7f1005f4;

    public static final int toast_text_upload_pic_tips = 0x7f1005f5;

    public static final int toast_text_upload_success = 0x7f1005f6;

    public static final int toast_thanks_for_support = 0x7f1005f7;

    public static final int toast_the_confirm_pwd_not_match = 0x7f1005f8;

    public static final int toast_the_feature_not_open = 0x7f1005f9;

    public static final int toast_the_phone_number_is_null = 0x7f1005fa;

    public static final int toast_the_pwd_is_illegal = 0x7f1005fb;

    public static final int toast_the_sms_code_is_err = 0x7f1005fc;

    public static final int toast_the_sms_code_is_null = 0x7f1005fd;

    public static final int toast_try_five_minutes_later = 0x7f1005fe;

    public static final int toast_try_listen_tips = 0x7f1005ff;

    public static final int toast_uc_install_feng_bao = 0x7f100600;

    public static final int toast_uc_transfer_accept_fail_hint = 0x7f100601;

    public static final int toast_uc_transfer_accept_some_fail_hint = 0x7f100602;

    public static final int toast_uc_transfer_accept_success_hint = 0x7f100603;

    public static final int toast_uc_transfer_reject_fail_hint = 0x7f100604;

    public static final int toast_uc_transfer_reject_success = 0x7f100605;

    public static final int toast_uc_voice_switch = 0x7f100606;

    public static final int toast_unbind_fail = 0x7f100607;

    public static final int toast_unbind_success = 0x7f100608;

    public static final int toast_unite_login_success = 0x7f100609;

    public static final int toast_unite_not_yet_login = 0x7f10060a;

    public static final int toast_upload_log_file_success = 0x7f10060b;

    public static final int toast_user_account_blocked_apply_reason_empty = 0x7f10060c;

    public static final int toast_user_account_blocked_apply_reason_success = 0x7f10060d;

    public static final int toast_user_sign_fail = 0x7f10060e;

    public static final int toast_user_sign_success = 0x7f10060f;

    public static final int toast_verification_func_is_null = 0x7f100610;

    public static final int toast_verification_rule_is_null = 0x7f100611;

    public static final int toast_voice_file_path_is_null = 0x7f100612;

    public static final int toast_wait_plugin_prepare = 0x7f100613;

    public static final int toast_waiting_for_data_uploading = 0x7f100614;

    public static final int toast_waiting_for_login = 0x7f100615;

    public static final int toast_welcome_back = 0x7f100616;

    public static final int toast_work_number_is_null = 0x7f100617;

    public static final int toast_zijiziqu_open_tips = 0x7f100618;
  }
}
