package lib.mylibutils;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int anim_fade_in_mylibutils = 2130771981;

        public static int anim_fade_out_mylibutils = 2130771983;
    }

    public static final class drawable {
        private drawable() {}

        public static int base_bg_text_loading = 2131165307;
    }

    public static final class id {
        private id() {}

        public static int baseRootLayoutLoading = 2131230840;

        public static int baseTextMessageLayoutLoading = 2131230841;
    }

    public static final class layout {
        private layout() {}

        public static int base_layout_loading = 2131427367;

        public static int base_layout_loading_no_alpha = 2131427368;

        public static int layout_next_between_view = 2131427405;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131689516;

        public static int message_network_not_available = 2131689640;

        public static int message_permission_denied = 2131689642;

        public static int message_permission_denied_remember = 2131689643;
    }
}
