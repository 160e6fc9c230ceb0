package com.elmelix.printer.bluetooth;

/**
 * Wrapper class for R file.
 * To declare resource define in the printer sdk, you could use R.xxx.xxx
 */
public final class R {

    private R() {
    }


    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07004b;
        public static final int activity_vertical_margin = 0x7f07004c;

        private dimen() {
        }
    }

    public static final class string {
        public static final int bt_scale_text = 0x7f100085;
        public static final int ble_scale_text = 0x7f100075;
        public static final int ble_not_enble = 0x7f100073;
        public static final int ble_not_supported = 0x7f100074;

        public static final int print_complete = 0x7f10038b;
        public static final int tip_low_battery_title = 0x7f10056f;
        public static final int tip_reconnect_bluetooth = 0x7f100570;

        private string() {
        }
    }
}
