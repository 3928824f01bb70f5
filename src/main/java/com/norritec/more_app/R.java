package com.norritec.more_app;

public final class R {
    public static final class anim {
        public static final int delta = 0x7f05000a;
    }

    public static final class drawable {
        public static final int ic_launcher_more_app = 0x7f02004e;
        public static final int moreapp_2048 = 0x7f020051;
        public static final int moreapp_creditcard72 = 0x7f020058;
        public static final int moreapp_cubetimer72 = 0x7f020059;
        public static final int moreapp_easyexpense = 0x7f02005b;
        public static final int moreapp_eecalculator = 0x7f02005c;
        public static final int moreapp_gpsloggerlite72 = 0x7f02005d;
        public static final int moreapp_gsensordebug72 = 0x7f02005e;
        public static final int moreapp_hkid72 = 0x7f020060;
        public static final int moreapp_linearequation = 0x7f020062;
        public static final int moreapp_nmeatool72 = 0x7f020064;
        public static final int moreapp_octoexpense = 0x7f020066;
        public static final int moreapp_puzzle65536 = 0x7f020069;
        public static final int moreapp_quadratic = 0x7f02006a;
        public static final int moreapp_rccircuit = 0x7f02006c;
        public static final int moreapp_sdrefresh72 = 0x7f02006e;
        public static final int moreapp_sesuredel = 0x7f020070;
        public static final int moreapp_sportstracker = 0x7f020072;
        public static final int moreapp_timer_555 = 0x7f020075;
        public static final int moerapp_bowling = 0x7f020050;
        public static final int moreapp_8051 = 0x7f020052;
        public static final int moreapp_8051studio = 0x7f020053;
        public static final int moreapp_airlines72 = 0x7f020054;
        public static final int moreapp_archery = 0x7f020055;
        public static final int moreapp_avr_tutorial = 0x7f020056;
        public static final int moreapp_crc72 = 0x7f020057;
        public static final int moreapp_eastrail72 = 0x7f02005a;
        public static final int moreapp_hash72 = 0x7f02005f;
        public static final int moreapp_lccircuit = 0x7f020061;
        public static final int moreapp_md5_72 = 0x7f020063;
        public static final int moreapp_octobalance72 = 0x7f020065;
        public static final int moreapp_ohms_72 = 0x7f020067;
        public static final int moreapp_oil = 0x7f020068;
        public static final int moreapp_ratio_72 = 0x7f02006b;
        public static final int moreapp_rlfilter = 0x7f02006d;
        public static final int moreapp_series_par72 = 0x7f02006f;
        public static final int moreapp_sha1_72 = 0x7f020071;
        public static final int moreapp_star_delta72 = 0x7f020073;
        public static final int moreapp_stopwatch72 = 0x7f020074;
        public static final int moreapp_westrail72 = 0x7f020076;
        public static final int about = 0x7f02004b;
        public static final int icon_close48 = 0x7f02004f;
    }

    public static final class id {
        public static final int ll_adswall = 0x7f0c0069;
        public static final int ll_close = 0x7f0c006a;
        public static final int textView1 = 0x7f0c006b;
        public static final int imageView1 = 0x7f0c006c;

        public static final int tv_sectionname = 0x7f0c0080;
        public static final int ll_data = 0x7f0c0081;
        public static final int moreapp_title = 0x7f0c0082;
        public static final int moreapp_desc_tv = 0x7f0c0083;

        public static final int moreapp_lv = 0x7f0c0084;

        public static final int ll_section = 0x7f0c007f;
    }

    public static final class layout {
        public static final int activity_adswall = 0x7f040019;
        public static final int listadapter_datasheet = 0x7f040029;
        public static final int moreapp_activity_moreapp = 0x7f04002a;
        public static final int moreapp_list_moreapp = 0x7f04002b;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080018;
        public static final int activity_vertical_margin = 0x7f08004c;
    }

    public static final class string {
        public static final int MOREAPP_CANNOT_LAUNCH_GOOGLE_PLAY = 0x7f06001c;
        public static final int MOREAPP_MORE_APP = 0x7f06001d;
    }
}
