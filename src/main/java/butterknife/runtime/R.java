package butterknife.runtime;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903079;
        public static final int font = 2130903218;
        public static final int fontProviderAuthority = 2130903220;
        public static final int fontProviderCerts = 2130903221;
        public static final int fontProviderFetchStrategy = 2130903222;
        public static final int fontProviderFetchTimeout = 2130903223;
        public static final int fontProviderPackage = 2130903224;
        public static final int fontProviderQuery = 2130903225;
        public static final int fontStyle = 2130903226;
        public static final int fontWeight = 2130903227;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034323;
        public static final int notification_icon_bg_color = 2131034324;
        public static final int ripple_material_light = 2131034339;
        public static final int secondary_text_default_material_light = 2131034341;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099749;
        public static final int compat_button_inset_vertical_material = 2131099750;
        public static final int compat_button_padding_horizontal_material = 2131099751;
        public static final int compat_button_padding_vertical_material = 2131099752;
        public static final int compat_control_corner_material = 2131099753;
        public static final int notification_action_icon_size = 2131099816;
        public static final int notification_action_text_size = 2131099817;
        public static final int notification_big_circle_margin = 2131099818;
        public static final int notification_content_margin_start = 2131099819;
        public static final int notification_large_icon_height = 2131099820;
        public static final int notification_large_icon_width = 2131099821;
        public static final int notification_main_column_padding_top = 2131099822;
        public static final int notification_media_narrow_margin = 2131099823;
        public static final int notification_right_icon_size = 2131099824;
        public static final int notification_right_side_padding_top = 2131099825;
        public static final int notification_small_icon_background_padding = 2131099826;
        public static final int notification_small_icon_size_as_large = 2131099827;
        public static final int notification_subtext_size = 2131099828;
        public static final int notification_top_pad = 2131099829;
        public static final int notification_top_pad_large_text = 2131099830;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165383;
        public static final int notification_bg = 2131165384;
        public static final int notification_bg_low = 2131165385;
        public static final int notification_bg_low_normal = 2131165386;
        public static final int notification_bg_low_pressed = 2131165387;
        public static final int notification_bg_normal = 2131165388;
        public static final int notification_bg_normal_pressed = 2131165389;
        public static final int notification_icon_background = 2131165390;
        public static final int notification_template_icon_bg = 2131165391;
        public static final int notification_template_icon_low_bg = 2131165392;
        public static final int notification_tile_bg = 2131165393;
        public static final int notify_panel_notification_icon_bg = 2131165394;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230739;
        public static final int action_divider = 2131230741;
        public static final int action_image = 2131230742;
        public static final int action_text = 2131230748;
        public static final int actions = 2131230749;
        public static final int async = 2131230759;
        public static final int blocking = 2131230767;
        public static final int chronometer = 2131230792;
        public static final int forever = 2131230846;
        public static final int icon = 2131230854;
        public static final int icon_group = 2131230855;
        public static final int info = 2131230859;
        public static final int italic = 2131230862;
        public static final int line1 = 2131230902;
        public static final int line3 = 2131230903;
        public static final int normal = 2131230932;
        public static final int notification_background = 2131230933;
        public static final int notification_main_column = 2131230934;
        public static final int notification_main_column_container = 2131230935;
        public static final int right_icon = 2131230961;
        public static final int right_side = 2131230964;
        public static final int tag_transition_group = 2131231047;
        public static final int text = 2131231048;
        public static final int text2 = 2131231049;
        public static final int time = 2131231056;
        public static final int title = 2131231057;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296265;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131361900;
        public static final int notification_action_tombstone = 2131361901;
        public static final int notification_template_custom_big = 2131361908;
        public static final int notification_template_icon_group = 2131361909;
        public static final int notification_template_part_chronometer = 2131361913;
        public static final int notification_template_part_time = 2131361914;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624035;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689756;
        public static final int TextAppearance_Compat_Notification_Info = 2131689757;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689759;
        public static final int TextAppearance_Compat_Notification_Time = 2131689762;
        public static final int TextAppearance_Compat_Notification_Title = 2131689764;
        public static final int Widget_Compat_NotificationActionContainer = 2131689883;
        public static final int Widget_Compat_NotificationActionText = 2131689884;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, R.attr.alpha};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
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
