package com.elmelix.printer.template;

public final class R {
	public static final class array {
		public static final int print_electronic_payment_types = 0x7f030018;

		private array() {
		}
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f07004b;
		public static final int activity_vertical_margin = 0x7f07004c;

		private dimen() {
		}
	}

	public static final class raw {
		public static final int command_data = 0x7f0f0007;
		public static final int command_demo = 0x7f0f0008;
		public static final int command_desk150_fengmi = 0x7f0f0009;
		public static final int command_desk_addition = 0x7f0f000a;
		public static final int command_desk_fengmi2 = 0x7f0f000b;
		public static final int command_desk_stub = 0x7f0f000c;
		public static final int command_deskonlypic_addition = 0x7f0f000d;
		public static final int command_prt_begin = 0x7f0f000e;
		public static final int command_prt_end = 0x7f0f000f;
		public static final int command_sp_additional = 0x7f0f0010;
		public static final int command_sp_citypiece = 0x7f0f0011;
		public static final int command_sp_fengmi2 = 0x7f0f0012;
		public static final int command_sp_int_invoice = 0x7f0f0013;
		public static final int command_sp_int_invoice2 = 0x7f0f0014;
		public static final int command_sp_int_main = 0x7f0f0015;
		public static final int command_sp_int_twinvoice = 0x7f0f0016;
		public static final int command_sp_international_2 = 0x7f0f0017;
		public static final int command_sp_lottery = 0x7f0f0018;
		public static final int command_sp_pic_demo = 0x7f0f0019;
		public static final int command_sponlypic_additional = 0x7f0f001a;
		public static final int command_xby_begin = 0x7f0f001b;
		public static final int command_xby_end = 0x7f0f001c;

		private raw() {
		}
	}

	public static final class string {
		public static final int addressee_t = 0x7f100034;
		public static final int addressee_text = 0x7f100035;
		public static final int ble_not_enble = 0x7f100073;
		public static final int ble_not_supported = 0x7f100074;
		public static final int ble_scale_text = 0x7f100075;
		public static final int bt_scale_text = 0x7f100085;
		public static final int child = 0x7f1000d6;
		public static final int crabs_text = 0x7f100166;
		public static final int declaration_value = 0x7f10016f;
		public static final int delivery_t = 0x7f100172;
		public static final int delivery_text = 0x7f100173;
		public static final int destination_text = 0x7f100174;
		public static final int firepropaganda_text = 0x7f1001f2;
		public static final int fragile_text = 0x7f1001fc;
		public static final int fresh_text = 0x7f1001ff;
		public static final int hk_dfpy = 0x7f100221;
		public static final int hk_dfzz = 0x7f100222;
		public static final int hk_jfpy = 0x7f100223;
		public static final int hk_jfzz = 0x7f100224;
		public static final int hk_sfpy = 0x7f100225;
		public static final int hk_sfzz = 0x7f100226;
		public static final int length_width_andheight = 0x7f10025a;
		public static final int medicine_text = 0x7f1002b9;
		public static final int money = 0x7f1002dd;
		public static final int payed_by_sender = 0x7f10033e;
		public static final int play_name = 0x7f100375;
		public static final int print_actual_weight_2 = 0x7f10037f;
		public static final int print_additional = 0x7f100380;
		public static final int print_audit_service = 0x7f100381;
		public static final int print_back_freight = 0x7f100382;
		public static final int print_billing_weight = 0x7f100383;
		public static final int print_biz_doc = 0x7f100384;
		public static final int print_chang_bill_and_reprint = 0x7f100385;
		public static final int print_cod_card = 0x7f100386;
		public static final int print_cod_fee = 0x7f100387;
		public static final int print_cod_fee_3 = 0x7f100388;
		public static final int print_collection_time_text = 0x7f100389;
		public static final int print_collector_text = 0x7f10038a;
		public static final int print_complete = 0x7f10038b;
		public static final int print_custom_package_text = 0x7f10038c;
		public static final int print_cvscode = 0x7f10038d;
		public static final int print_declare_text = 0x7f10038e;
		public static final int print_eng_additional = 0x7f10038f;
		public static final int print_exchanging_freight = 0x7f100390;
		public static final int print_fee_collection_on_delivery = 0x7f100391;
		public static final int print_fee_collection_on_delivery_money2 = 0x7f100392;
		public static final int print_fee_collection_on_delivery_money3 = 0x7f100393;
		public static final int print_festival_fee_text = 0x7f100394;
		public static final int print_fragile_parts_fee2 = 0x7f100395;
		public static final int print_fragile_text = 0x7f100396;
		public static final int print_freight_2 = 0x7f100397;
		public static final int print_freight_3 = 0x7f100398;
		public static final int print_fuel_fee_text = 0x7f100399;
		public static final int print_has_collect_receiver_house_fee = 0x7f10039a;
		public static final int print_has_collect_receiver_remote_fee = 0x7f10039b;
		public static final int print_heavy_cargo_fee = 0x7f10039c;
		public static final int print_install_fee_text = 0x7f10039d;
		public static final int print_insured_text = 0x7f10039e;
		public static final int print_latest_in_depots_time = 0x7f10039f;
		public static final int print_long_weight_text = 0x7f1003a0;
		public static final int print_mail_carrier_text = 0x7f1003a1;
		public static final int print_mail_carrier_text2 = 0x7f1003a2;
		public static final int print_mailing_time_text = 0x7f1003a3;
		public static final int print_mom_waybill_no = 0x7f1003a4;
		public static final int print_mom_waybill_no_int = 0x7f1003a5;
		public static final int print_month_account = 0x7f1003a6;
		public static final int print_next_day = 0x7f1003a7;
		public static final int print_next_real_name = 0x7f1003a8;
		public static final int print_originid = 0x7f1003a9;
		public static final int print_other_fee_text = 0x7f1003aa;
		public static final int print_package_fee2 = 0x7f1003ab;
		public static final int print_package_text = 0x7f1003ac;
		public static final int print_pay_type_four_hint = 0x7f1003ad;
		public static final int print_pay_type_four_hint2 = 0x7f1003ae;
		public static final int print_pay_type_had_pay = 0x7f1003af;
		public static final int print_pay_type_one_hint = 0x7f1003b0;
		public static final int print_pay_type_online = 0x7f1003b1;
		public static final int print_pay_type_three_hint = 0x7f1003b2;
		public static final int print_pay_type_two_hint = 0x7f1003b3;
		public static final int print_pay_wechat_points = 0x7f1003b4;
		public static final int print_payment_text = 0x7f1003b5;
		public static final int print_payment_type = 0x7f1003b6;
		public static final int print_peak_fee_text = 0x7f1003b7;
		public static final int print_preferential_cost_format2 = 0x7f1003b8;
		public static final int print_promotion_fee = 0x7f1003b9;
		public static final int print_quantity = 0x7f1003ba;
		public static final int print_real_name = 0x7f1003bb;
		public static final int print_receiver_pay = 0x7f1003bc;
		public static final int print_receiver_text = 0x7f1003bd;
		public static final int print_refresh_fee_text = 0x7f1003be;
		public static final int print_refund_waybill_no = 0x7f1003bf;
		public static final int print_remarks = 0x7f1003c0;
		public static final int print_remarks_int = 0x7f1003c1;
		public static final int print_remote_text = 0x7f1003c2;
		public static final int print_sf_coupons_amount = 0x7f1003c3;
		public static final int print_shi = 0x7f1003c4;
		public static final int print_sign_fee_text = 0x7f1003c5;
		public static final int print_signed_back = 0x7f1003c6;
		public static final int print_signed_back_identity_copies = 0x7f1003c7;
		public static final int print_signed_back_identity_id = 0x7f1003c8;
		public static final int print_signed_back_signature = 0x7f1003c9;
		public static final int print_signed_back_stamp = 0x7f1003ca;
		public static final int print_signed_back_waybillNo = 0x7f1003cb;
		public static final int print_signed_back_waybillNo_fix = 0x7f1003cc;
		public static final int print_signed_back_waybill_no = 0x7f1003cd;
		public static final int print_son_waybill_no = 0x7f1003ce;
		public static final int print_son_waybill_no_int = 0x7f1003cf;
		public static final int print_special_freight = 0x7f1003d0;
		public static final int print_special_safety_service = 0x7f1003d1;
		public static final int print_third_district = 0x7f1003d2;
		public static final int print_time_int_now = 0x7f1003d3;
		public static final int print_time_now = 0x7f1003d4;
		public static final int print_times = 0x7f1003d5;
		public static final int print_total_price = 0x7f1003d6;
		public static final int print_total_price2 = 0x7f1003d7;
		public static final int print_total_price3 = 0x7f1003d8;
		public static final int print_up_stair_text = 0x7f1003d9;
		public static final int print_viewsonic_fee = 0x7f1003da;
		public static final int print_weight = 0x7f1003db;
		public static final int print_weight_2 = 0x7f1003dc;
		public static final int print_weight_text = 0x7f1003dd;
		public static final int print_yan = 0x7f1003de;
		public static final int print_yi = 0x7f1003df;
		public static final int print_yuan = 0x7f1003e0;
		public static final int product_size = 0x7f1003e3;
		public static final int product_type_text = 0x7f1003e4;
		public static final int remark_text = 0x7f100430;
		public static final int sales = 0x7f100439;
		public static final int selling = 0x7f100455;
		public static final int send_date = 0x7f100456;
		public static final int send_time = 0x7f10045a;
		public static final int send_user = 0x7f10045b;
		public static final int sign_text = 0x7f100479;
		public static final int signedback_waybillno_text = 0x7f10047a;
		public static final int stub_title = 0x7f1004ba;
		public static final int tip_low_battery_title = 0x7f10056f;
		public static final int tip_reconnect_bluetooth = 0x7f100570;
		public static final int total = 0x7f10061a;
		public static final int ticket_no = 0x7f10056e;
		public static final int towed_object_text = 0x7f10061b;

		private string() {
		}
	}

    private R() {
    }
}
