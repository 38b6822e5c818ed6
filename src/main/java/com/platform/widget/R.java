package com.platform.widget;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int arrow_down_line = 2131230802;
        public static int arrow_up = 2131230804;
        public static int bg_neg_widget_vertical = 2131230806;
        public static int bg_positive_widget_vertical = 2131230807;
        public static int bg_widget_horizontal = 2131230808;
        public static int bg_widget_vertical = 2131230809;
        public static int gold = 2131230876;
        public static int ic_clock = 2131230885;
        public static int logo_white = 2131230894;
        public static int preview_gold_widget = 2131230909;
        public static int preview_silver_widget = 2131230910;
        public static int refresh_line = 2131230911;
        public static int silver = 2131230918;
        public static int widget_horizontal_preview = 2131230927;

        private drawable() {
        }
    }

    public static final class layout {
        public static int widget_initial_layout = 2131494090;

        private layout() {
        }
    }

    public static final class string {
        public static int gold_price_widget_description = 2131689557;
        public static int gold_price_widget_horizontal_description = 2131689558;
        public static int gold_price_widget_horizontal_title = 2131689559;
        public static int gold_price_widget_title = 2131689560;
        public static int silver_price_widget_description = 2131689643;
        public static int silver_price_widget_title = 2131689644;

        private string() {
        }
    }

    public static final class xml {
        public static int gold_price_widget_horizontal_info = 2131886082;
        public static int gold_price_widget_info = 2131886083;
        public static int silver_price_widget_info = 2131886086;

        private xml() {
        }
    }
}
