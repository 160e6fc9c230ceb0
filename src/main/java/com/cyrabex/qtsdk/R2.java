package com.cyrabex.qtsdk;

/**
 * ButterKnife's R2: the ids the binding annotations name, as compile-time constants equal to R's.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        private id() {
        }

        public static final int biv_qrcode = R.id.biv_qrcode;
        public static final int fl_change_scan_pay = R.id.fl_change_scan_pay;
        public static final int iv_logo = R.id.iv_logo;
        public static final int ll_qrcode_loading = R.id.ll_qrcode_loading;
        public static final int ll_root = R.id.ll_root;
        public static final int rv_list = R.id.rv_list;
        public static final int tv_currency = R.id.tv_currency;
        public static final int tv_guide = R.id.tv_guide;
        public static final int tv_money = R.id.tv_money;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_qrcode_load_failed = R.id.tv_qrcode_load_failed;
        public static final int view_divider = R.id.view_divider;
    }
}
