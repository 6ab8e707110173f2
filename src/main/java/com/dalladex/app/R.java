package com.dalladex.app;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int alius_background=0x7f05001b;

    public static int alius_violet=0x7f05001c;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background=0x7f070063;

    public static int ic_launcher_foreground=0x7f070064;

    public static int ic_launcher_legacy=0x7f070065;

    public static int ic_launcher_monochrome=0x7f070066;

    public static int ic_stat_alius=0x7f070067;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0d0000;

    public static int ic_launcher_round=0x7f0d0001;
  }

  public static final class plurals {
    private plurals() {}

    public static int servers_count=0x7f0e0000;
  }

  public static final class string {
    private string() {}

    public static int about_bot=0x7f0f001b;

    public static int about_build=0x7f0f001c;

    public static int about_core=0x7f0f001d;

    public static int about_core_value=0x7f0f001e;

    public static int about_description=0x7f0f0023;

    public static int about_licenses=0x7f0f001f;

    public static int about_privacy=0x7f0f0020;

    public static int about_site=0x7f0f0021;

    public static int about_support=0x7f0f0022;

    public static int app_name=0x7f0f0026;

    public static int auto_update_daily=0x7f0f0027;

    public static int auto_update_from_sub=0x7f0f0028;

    public static int auto_update_from_sub_desc=0x7f0f0029;

    public static int auto_update_hourly=0x7f0f002a;

    public static int auto_update_note=0x7f0f002b;

    public static int auto_update_title=0x7f0f002c;

    public static int cd_back=0x7f0f0034;

    public static int cd_close=0x7f0f0035;

    public static int cd_connect=0x7f0f0036;

    public static int cd_disconnect=0x7f0f0037;

    public static int cd_selected=0x7f0f0038;

    public static int cd_settings=0x7f0f0039;

    public static int date_pattern=0x7f0f003c;

    public static int dns_custom=0x7f0f003f;

    public static int dns_custom_hint=0x7f0f0040;

    public static int dns_from_subscription=0x7f0f0041;

    public static int dns_from_subscription_desc=0x7f0f0042;

    public static int dns_note=0x7f0f0043;

    public static int dns_yandex=0x7f0f0044;

    public static int home_all_servers=0x7f0f0046;

    public static int home_hint_connecting=0x7f0f0047;

    public static int home_hint_connecting_balancer=0x7f0f0048;

    public static int home_hint_off=0x7f0f0049;

    public static int home_lte_action=0x7f0f004a;

    public static int home_lte_text=0x7f0f004b;

    public static int home_lte_title=0x7f0f004c;

    public static int home_status_connected=0x7f0f004d;

    public static int home_status_connecting=0x7f0f004e;

    public static int home_status_disconnecting=0x7f0f004f;

    public static int home_status_failed=0x7f0f0050;

    public static int home_status_off=0x7f0f0051;

    public static int home_via=0x7f0f0052;

    public static int language_en=0x7f0f0055;

    public static int language_ru=0x7f0f0056;

    public static int language_system=0x7f0f0057;

    public static int logs_all=0x7f0f0058;

    public static int logs_clear=0x7f0f0059;

    public static int logs_copy=0x7f0f005a;

    public static int logs_empty=0x7f0f005b;

    public static int logs_note=0x7f0f005c;

    public static int logs_share=0x7f0f005d;

    public static int notif_channel=0x7f0f00a2;

    public static int notif_channel_desc=0x7f0f00a3;

    public static int notif_connected=0x7f0f00a4;

    public static int notif_connecting=0x7f0f00a5;

    public static int notif_disconnect=0x7f0f00a6;

    public static int onboarding_buy=0x7f0f00a7;

    public static int onboarding_paste=0x7f0f00a8;

    public static int onboarding_scan=0x7f0f00a9;

    public static int onboarding_subtitle=0x7f0f00aa;

    public static int onboarding_title=0x7f0f00ab;

    public static int onboarding_title_accent=0x7f0f00ac;

    public static int onboarding_trial=0x7f0f00ad;

    public static int ping_best_ms=0x7f0f00ae;

    public static int ping_failed=0x7f0f00af;

    public static int ping_method=0x7f0f00b0;

    public static int ping_method_desc=0x7f0f00b1;

    public static int ping_method_value=0x7f0f00b2;

    public static int ping_ms=0x7f0f00b3;

    public static int ping_test_on_open=0x7f0f00b4;

    public static int ping_timeout=0x7f0f00b5;

    public static int ping_timeout_value=0x7f0f00b6;

    public static int ping_url=0x7f0f00b7;

    public static int routing_all=0x7f0f00ba;

    public static int routing_all_desc=0x7f0f00bb;

    public static int routing_except_ru=0x7f0f00bc;

    public static int routing_except_ru_desc=0x7f0f00bd;

    public static int routing_from_panel=0x7f0f00be;

    public static int routing_from_panel_desc=0x7f0f00bf;

    public static int routing_geo_title=0x7f0f00c0;

    public static int routing_geo_update=0x7f0f00c1;

    public static int routing_geo_updated=0x7f0f00c2;

    public static int servers_balancer_tag=0x7f0f00c5;

    public static int servers_empty=0x7f0f00c6;

    public static int servers_ping_all=0x7f0f00c7;

    public static int servers_pinging=0x7f0f00c8;

    public static int servers_search_hint=0x7f0f00c9;

    public static int servers_title=0x7f0f00ca;

    public static int servers_unsupported=0x7f0f00cb;

    public static int settings_about=0x7f0f00cc;

    public static int settings_always_on=0x7f0f00cd;

    public static int settings_auto_update=0x7f0f00ce;

    public static int settings_auto_update_from_sub=0x7f0f00cf;

    public static int settings_change_subscription=0x7f0f00d0;

    public static int settings_dns=0x7f0f00d1;

    public static int settings_dns_value=0x7f0f00d2;

    public static int settings_every_hours=0x7f0f00d3;

    public static int settings_footer=0x7f0f00d4;

    public static int settings_kill_switch_off=0x7f0f00d5;

    public static int settings_kill_switch_on=0x7f0f00d6;

    public static int settings_language=0x7f0f00d7;

    public static int settings_logs=0x7f0f00d8;

    public static int settings_off=0x7f0f00d9;

    public static int settings_ping=0x7f0f00da;

    public static int settings_ping_value=0x7f0f00db;

    public static int settings_refresh=0x7f0f00dc;

    public static int settings_routing=0x7f0f00dd;

    public static int settings_section_app=0x7f0f00de;

    public static int settings_section_connection=0x7f0f00df;

    public static int settings_section_subscription=0x7f0f00e0;

    public static int settings_split=0x7f0f00e1;

    public static int settings_system=0x7f0f00e2;

    public static int settings_title=0x7f0f00e3;

    public static int settings_traffic_reset=0x7f0f00e4;

    public static int settings_updated_minutes=0x7f0f00e5;

    public static int settings_updated_never=0x7f0f00e6;

    public static int settings_version=0x7f0f00e7;

    public static int settings_vpn=0x7f0f00e8;

    public static int split_all=0x7f0f00ea;

    public static int split_all_desc=0x7f0f00eb;

    public static int split_apps=0x7f0f00ec;

    public static int split_except=0x7f0f00ed;

    public static int split_except_desc=0x7f0f00ee;

    public static int split_hint=0x7f0f00ef;

    public static int split_only=0x7f0f00f0;

    public static int split_only_desc=0x7f0f00f1;

    public static int split_search=0x7f0f00f2;

    public static int split_selected=0x7f0f00f3;

    public static int sub_support=0x7f0f00f8;

    public static int sub_traffic=0x7f0f00f9;

    public static int sub_unlimited=0x7f0f00fa;

    public static int sub_until=0x7f0f00fb;

    public static int traffic_multiplier=0x7f0f0101;

    public static int unit_gb=0x7f0f0102;

    public static int unit_kbps=0x7f0f0103;

    public static int unit_mb=0x7f0f0104;

    public static int unit_mbps=0x7f0f0105;

    public static int unit_tb=0x7f0f0106;

    public static int vpn_auto_connect=0x7f0f0107;

    public static int vpn_auto_connect_desc=0x7f0f0108;

    public static int vpn_kill_switch=0x7f0f0109;

    public static int vpn_kill_switch_desc=0x7f0f010a;

    public static int vpn_on_boot=0x7f0f010b;

    public static int vpn_on_boot_desc=0x7f0f010c;

    public static int vpn_reconnect=0x7f0f010d;

    public static int vpn_reconnect_desc=0x7f0f010e;

    public static int vpn_system_desc=0x7f0f010f;

    public static int vpn_system_open=0x7f0f0110;

    public static int vpn_system_title=0x7f0f0111;
  }

  public static final class style {
    private style() {}

    public static int Theme_DallaDex=0x7f1000f8;
  }

  public static final class xml {
    private xml() {}

    public static int locales_config=0x7f120000;
  }
}
