package com.lanneza.fx.leidian;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f0400c6;
        public static final int purple_200 = 0x7f0400ac;
        public static final int purple_500 = 0x7f040098;
        public static final int purple_700 = 0x7f040095;
        public static final int teal_200 = 0x7f0400b6;
        public static final int teal_700 = 0x7f04008f;
        public static final int white = 0x7f04008c;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f0600c1;
        public static final int ic_launcher_foreground = 0x7f060117;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_config_switch = 0x7f08017d;
        public static final int btn_config_switch_platform = 0x7f080190;
        public static final int btn_float_dismiss = 0x7f080178;
        public static final int btn_float_show = 0x7f080116;
        public static final int btn_host_show = 0x7f080140;
        public static final int btn_host_show_platform = 0x7f08010e;
        public static final int btn_login = 0x7f080157;
        public static final int btn_logout = 0x7f08017c;
        public static final int btn_pay = 0x7f080111;
        public static final int btn_report = 0x7f080291;
        public static final int btn_report_create_role = 0x7f08027b;
        public static final int btn_report_create_role_page = 0x7f080295;
        public static final int btn_report_enter_game = 0x7f08015f;
        public static final int btn_report_server_page = 0x7f080127;
        public static final int btn_report_upgrade_level = 0x7f080288;
        public static final int btn_splash = 0x7f080122;
        public static final int btn_stimulate_ad = 0x7f0801a9;
        public static final int btn_switch_account = 0x7f0801cf;
        public static final int btn_vip = 0x7f080296;
        public static final int btn_vip_check = 0x7f08027f;
        public static final int edit_level = 0x7f080212;
        public static final int edit_money = 0x7f0801d1;

        private id() {
        }
    }

    public static final class layout {
        public static final int wxfx_activity_main = 0x7f0b008f;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100001;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0c001c;
        public static final int fx_app_name = 0x7f0c005a;
        public static final int sy_demo_btn_Splash = 0x7f0c00b5;
        public static final int sy_demo_btn_ad_up_data = 0x7f0c0049;
        public static final int sy_demo_btn_enter_game = 0x7f0c003d;
        public static final int sy_demo_btn_float_dismiss = 0x7f0c00a8;
        public static final int sy_demo_btn_float_show = 0x7f0c004c;
        public static final int sy_demo_btn_host_show = 0x7f0c005f;
        public static final int sy_demo_btn_host_show_platform = 0x7f0c00a5;
        public static final int sy_demo_btn_login = 0x7f0c004a;
        public static final int sy_demo_btn_logout = 0x7f0c0042;
        public static final int sy_demo_btn_pay = 0x7f0c0066;
        public static final int sy_demo_btn_pay_success_report = 0x7f0c0097;
        public static final int sy_demo_btn_platform_release = 0x7f0c0059;
        public static final int sy_demo_btn_release = 0x7f0c0087;
        public static final int sy_demo_btn_report_long = 0x7f0c00a2;
        public static final int sy_demo_btn_role_create = 0x7f0c00b1;
        public static final int sy_demo_btn_role_create_page = 0x7f0c0095;
        public static final int sy_demo_btn_role_up_level = 0x7f0c009c;
        public static final int sy_demo_btn_server_select = 0x7f0c0045;
        public static final int sy_demo_btn_switch_account = 0x7f0c0063;
        public static final int sy_demo_edit_default_Level = 0x7f0c0033;
        public static final int sy_demo_edit_default_money = 0x7f0c0094;
        public static final int sy_demo_edit_level_default_hint = 0x7f0c00a3;
        public static final int sy_demo_edit_money_default_hint = 0x7f0c0067;
        public static final int sy_demo_vip = 0x7f0c0093;
        public static final int sy_demo_vip_check = 0x7f0c0074;
        public static final int sy_xml_Perm_test = 0x7f0c0099;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Appmarket_LeiDian = 0x7f0e0150;

        private style() {
        }
    }
}
