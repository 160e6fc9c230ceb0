package com.sf.gather.fupload;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int font = 2130969062;
        public static final int fontProviderAuthority = 2130969064;
        public static final int fontProviderCerts = 2130969065;
        public static final int fontProviderFetchStrategy = 2130969066;
        public static final int fontProviderFetchTimeout = 2130969067;
        public static final int fontProviderPackage = 2130969068;
        public static final int fontProviderQuery = 2130969069;
        public static final int fontStyle = 2130969070;
        public static final int fontWeight = 2130969073;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100545;
        public static final int notification_icon_bg_color = 2131100546;
        public static final int ripple_material_light = 2131100586;
        public static final int secondary_text_default_material_light = 2131100751;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165310;
        public static final int compat_button_inset_vertical_material = 2131165311;
        public static final int compat_button_padding_horizontal_material = 2131165312;
        public static final int compat_button_padding_vertical_material = 2131165313;
        public static final int compat_control_corner_material = 2131165314;
        public static final int notification_action_icon_size = 2131165490;
        public static final int notification_action_text_size = 2131165491;
        public static final int notification_big_circle_margin = 2131165492;
        public static final int notification_content_margin_start = 2131165493;
        public static final int notification_large_icon_height = 2131165494;
        public static final int notification_large_icon_width = 2131165495;
        public static final int notification_main_column_padding_top = 2131165496;
        public static final int notification_media_narrow_margin = 2131165497;
        public static final int notification_right_icon_size = 2131165498;
        public static final int notification_right_side_padding_top = 2131165499;
        public static final int notification_small_icon_background_padding = 2131165500;
        public static final int notification_small_icon_size_as_large = 2131165501;
        public static final int notification_subtext_size = 2131165502;
        public static final int notification_top_pad = 2131165503;
        public static final int notification_top_pad_large_text = 2131165504;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231256;
        public static final int notification_bg = 2131231257;
        public static final int notification_bg_low = 2131231258;
        public static final int notification_bg_low_normal = 2131231259;
        public static final int notification_bg_low_pressed = 2131231260;
        public static final int notification_bg_normal = 2131231261;
        public static final int notification_bg_normal_pressed = 2131231262;
        public static final int notification_icon_background = 2131231263;
        public static final int notification_template_icon_bg = 2131231264;
        public static final int notification_template_icon_low_bg = 2131231265;
        public static final int notification_tile_bg = 2131231266;
        public static final int notify_panel_notification_icon_bg = 2131231267;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296301;
        public static final int action_divider = 2131296303;
        public static final int action_image = 2131296304;
        public static final int action_text = 2131296310;
        public static final int actions = 2131296311;
        public static final int async = 2131296356;
        public static final int blocking = 2131296378;
        public static final int chronometer = 2131296474;
        public static final int forever = 2131296711;
        public static final int icon = 2131296772;
        public static final int icon_group = 2131296775;
        public static final int info = 2131296821;
        public static final int italic = 2131296827;
        public static final int line1 = 2131296997;
        public static final int line3 = 2131296999;
        public static final int normal = 2131297197;
        public static final int notification_background = 2131297198;
        public static final int notification_main_column = 2131297199;
        public static final int notification_main_column_container = 2131297200;
        public static final int right_icon = 2131297354;
        public static final int right_side = 2131297361;
        public static final int text = 2131297595;
        public static final int text2 = 2131297596;
        public static final int time = 2131297661;
        public static final int title = 2131297666;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361810;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493267;
        public static final int notification_action_tombstone = 2131493268;
        public static final int notification_template_custom_big = 2131493275;
        public static final int notification_template_icon_group = 2131493276;
        public static final int notification_template_part_chronometer = 2131493280;
        public static final int notification_template_part_time = 2131493281;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131756215;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820953;
        public static final int TextAppearance_Compat_Notification_Info = 2131820954;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820956;
        public static final int TextAppearance_Compat_Notification_Time = 2131820959;
        public static final int TextAppearance_Compat_Notification_Title = 2131820961;
        public static final int Widget_Compat_NotificationActionContainer = 2131821144;
        public static final int Widget_Compat_NotificationActionText = 2131821145;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969062, 2130969070, 2130969072, 2130969073, 2130969709};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
