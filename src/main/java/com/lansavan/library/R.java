package com.lansavan.library;

public final class R {

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130903165;
        public static final int font = 2130903224;
        public static final int fontProviderAuthority = 2130903226;
        public static final int fontProviderCerts = 2130903227;
        public static final int fontProviderFetchStrategy = 2130903228;
        public static final int fontProviderFetchTimeout = 2130903229;
        public static final int fontProviderPackage = 2130903230;
        public static final int fontProviderQuery = 2130903231;
        public static final int fontStyle = 2130903232;
        public static final int fontWeight = 2130903233;
        public static final int keylines = 2130903262;
        public static final int layout_anchor = 2130903265;
        public static final int layout_anchorGravity = 2130903266;
        public static final int layout_behavior = 2130903267;
        public static final int layout_dodgeInsetEdges = 2130903304;
        public static final int layout_insetEdge = 2130903314;
        public static final int layout_keyline = 2130903315;
        public static final int statusBarBackground = 2130903483;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034230;
        public static final int notification_icon_bg_color = 2131034231;
        public static final int notification_material_background_media_default_color = 2131034232;
        public static final int primary_text_default_material_dark = 2131034238;
        public static final int ripple_material_light = 2131034247;
        public static final int secondary_text_default_material_dark = 2131034249;
        public static final int secondary_text_default_material_light = 2131034250;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099730;
        public static final int compat_button_inset_vertical_material = 2131099731;
        public static final int compat_button_padding_horizontal_material = 2131099732;
        public static final int compat_button_padding_vertical_material = 2131099733;
        public static final int compat_control_corner_material = 2131099734;
        public static final int notification_action_icon_size = 2131099828;
        public static final int notification_action_text_size = 2131099829;
        public static final int notification_big_circle_margin = 2131099830;
        public static final int notification_content_margin_start = 2131099831;
        public static final int notification_large_icon_height = 2131099832;
        public static final int notification_large_icon_width = 2131099833;
        public static final int notification_main_column_padding_top = 2131099834;
        public static final int notification_media_narrow_margin = 2131099835;
        public static final int notification_right_icon_size = 2131099836;
        public static final int notification_right_side_padding_top = 2131099837;
        public static final int notification_small_icon_background_padding = 2131099838;
        public static final int notification_small_icon_size_as_large = 2131099839;
        public static final int notification_subtext_size = 2131099840;
        public static final int notification_top_pad = 2131099841;
        public static final int notification_top_pad_large_text = 2131099842;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165509;
        public static final int notification_bg = 2131165510;
        public static final int notification_bg_low = 2131165511;
        public static final int notification_bg_low_normal = 2131165512;
        public static final int notification_bg_low_pressed = 2131165513;
        public static final int notification_bg_normal = 2131165514;
        public static final int notification_bg_normal_pressed = 2131165515;
        public static final int notification_icon_background = 2131165516;
        public static final int notification_template_icon_bg = 2131165517;
        public static final int notification_template_icon_low_bg = 2131165518;
        public static final int notification_tile_bg = 2131165519;
        public static final int notify_panel_notification_icon_bg = 2131165520;
    }

    public static final class id {
        public static final int action0 = 2131230774;
        public static final int action_container = 2131230782;
        public static final int action_divider = 2131230784;
        public static final int action_image = 2131230785;
        public static final int action_text = 2131230791;
        public static final int actions = 2131230792;
        public static final int async = 2131230838;
        public static final int blocking = 2131230866;
        public static final int bottom = 2131230871;
        public static final int cancel_action = 2131230886;
        public static final int chronometer = 2131230919;
        public static final int end = 2131231049;
        public static final int end_padder = 2131231050;
        public static final int forever = 2131231080;
        public static final int icon = 2131231114;
        public static final int icon_group = 2131231115;
        public static final int info = 2131231148;
        public static final int italic = 2131231155;
        public static final int left = 2131231210;
        public static final int line1 = 2131231217;
        public static final int line3 = 2131231218;
        public static final int media_actions = 2131231283;
        public static final int none = 2131231320;
        public static final int normal = 2131231321;
        public static final int notification_background = 2131231323;
        public static final int notification_main_column = 2131231324;
        public static final int notification_main_column_container = 2131231325;
        public static final int right = 2131231459;
        public static final int right_icon = 2131231460;
        public static final int right_side = 2131231461;
        public static final int start = 2131231551;
        public static final int status_bar_latest_event_content = 2131231553;
        public static final int tag_transition_group = 2131231569;
        public static final int text = 2131231631;
        public static final int text2 = 2131231632;
        public static final int time = 2131231638;
        public static final int title = 2131231641;
        public static final int top = 2131231655;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int status_bar_notification_info_maxnum = 2131296265;
    }

    public static final class layout {
        public static final int notification_action = 2131362004;
        public static final int notification_action_tombstone = 2131362005;
        public static final int notification_media_action = 2131362006;
        public static final int notification_media_cancel_action = 2131362007;
        public static final int notification_template_big_media = 2131362008;
        public static final int notification_template_big_media_custom = 2131362009;
        public static final int notification_template_big_media_narrow = 2131362010;
        public static final int notification_template_big_media_narrow_custom = 2131362011;
        public static final int notification_template_custom_big = 2131362012;
        public static final int notification_template_icon_group = 2131362013;
        public static final int notification_template_lines_media = 2131362014;
        public static final int notification_template_media = 2131362015;
        public static final int notification_template_media_custom = 2131362016;
        public static final int notification_template_part_chronometer = 2131362017;
        public static final int notification_template_part_time = 2131362018;
    }

    public static final class string {
        public static final int app_name = 2131492911;
        public static final int status_bar_notification_info_overflow = 2131493232;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558655;
        public static final int TextAppearance_Compat_Notification_Info = 2131558656;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558657;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558658;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558659;
        public static final int TextAppearance_Compat_Notification_Media = 2131558660;
        public static final int TextAppearance_Compat_Notification_Time = 2131558661;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558662;
        public static final int TextAppearance_Compat_Notification_Title = 2131558663;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558664;
        public static final int Widget_Compat_NotificationActionContainer = 2131558784;
        public static final int Widget_Compat_NotificationActionText = 2131558785;
        public static final int Widget_Support_CoordinatorLayout = 2131558799;
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = new int[]{2130903262, 2130903483};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = new int[]{16842931, 2130903265, 2130903266, 2130903267, 2130903304, 2130903314, 2130903315};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = new int[]{2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903224, 2130903232, 2130903233};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
