package g3.module.libfacebookads;

public final class R {
    private R() {}
    public static final class id {
        public static int ad_choices_container=0x7f08005a;
        public static int ad_layout_install = 0x7f08005c;
        public static int ad_unit=0x7f080061;
        public static int native_ad_body=0x7f08019e;
        public static int native_ad_call_to_action=0x7f08019f;
        public static int native_ad_container=0x7f0801a0;
        public static int native_ad_icon=0x7f0801a1;
        public static int native_ad_media=0x7f0801a2;
        public static int native_ad_social_context=0x7f0801a3;
        public static int native_ad_sponsored_label=0x7f0801a4;
        public static int native_ad_title=0x7f0801a5;
        private id() {}

    }
    public static final class layout {
        public static int facebook_native_ad_180_layout=0x7f0b003f;
        public static int facebook_native_ad_50dp_layout=0x7f0b0040;
        public static int facebook_native_ad_full_layout=0x7f0b0041;
        public static int facebook_native_ad_larger_layout=0x7f0b0042;
        public static int facebook_native_ad_small_layout=0x7f0b0043;
        private layout() {}

    }
}
