package lib.mystyle;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int scale_down = 2130772018;

        public static int scale_up = 2130772019;
    }

    public static final class drawable {
        private drawable() {}

        public static int btn_1 = 2131165322;

        public static int btn_10 = 2131165323;

        public static int btn_11 = 2131165324;

        public static int btn_11_corners_small = 2131165325;

        public static int btn_11_square = 2131165326;

        public static int btn_12 = 2131165327;

        public static int btn_13 = 2131165328;

        public static int btn_14 = 2131165329;

        public static int btn_15 = 2131165330;

        public static int btn_16 = 2131165331;

        public static int btn_17 = 2131165332;

        public static int btn_18 = 2131165333;

        public static int btn_19 = 2131165334;

        public static int btn_2 = 2131165335;

        public static int btn_20 = 2131165336;

        public static int btn_21 = 2131165337;

        public static int btn_22 = 2131165338;

        public static int btn_23 = 2131165339;

        public static int btn_24 = 2131165340;

        public static int btn_25 = 2131165341;

        public static int btn_25_square = 2131165342;

        public static int btn_26 = 2131165343;

        public static int btn_27 = 2131165344;

        public static int btn_28 = 2131165345;

        public static int btn_29 = 2131165346;

        public static int btn_3 = 2131165347;

        public static int btn_4 = 2131165348;

        public static int btn_5 = 2131165349;

        public static int btn_6 = 2131165350;

        public static int btn_7 = 2131165351;

        public static int btn_8 = 2131165352;

        public static int btn_9 = 2131165353;
    }

    public static final class layout {
        private layout() {}

        public static int layout_test = 2131427409;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131689516;
    }
}
