package hik.common.isms.corewrapper;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int isms_date_yesterday = 2131822780;
        public static final int isms_date_just_now = 2131822772;
        public static final int isms_date_minutes_ago = 2131822773;
        public static final int isms_date_hours_ago = 2131822771;
        public static final int isms_date_days_ago = 2131822769;

        public static final int isms_date_monday = 2131822774;
        public static final int isms_date_saturday = 2131822775;
        public static final int isms_date_sunday = 2131822776;
        public static final int isms_date_thursday = 2131822777;
        public static final int isms_date_tuesday = 2131822778;
        public static final int isms_date_wednesday = 2131822779;
        public static final int isms_date_friday = 2131822770;

        private string() {
        }
    }

    public static final class xml {
        public static final int util_code_provider_paths = 2132017156;

        private xml() {
        }
    }

    public static final class style {
        public static final int ActivityTranslucent = 2131886080;
        public static final int DialogTransparent = 2131886305;

        private style() {
        }
    }

    public static final class attr {
        public static final int srcCompat = 0x7f040348;
        public static final int textAllCaps = 0x7f040393;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] SkinBackgroundHelper = {0x010100D4};
        public static final int SkinBackgroundHelper_android_background = 0;
        public static final int[] SkinCompatImageView = {0x01010119, 0x7f040348};
        public static final int SkinCompatImageView_android_src = 0;
        public static final int SkinCompatImageView_srcCompat = 1;
        public static final int[] SkinCompatProgressBar = {0x0101013B, 0x0101013C};
        public static final int SkinCompatProgressBar_android_indeterminateDrawable = 0;
        public static final int SkinCompatProgressBar_android_progressDrawable = 1;
        public static final int[] SkinCompatTextHelper = {0x01010034, 0x0101016D, 0x0101016E, 0x0101016F, 0x01010170, 0x01010392, 0x01010393};
        public static final int SkinCompatTextHelper_android_textAppearance = 0;
        public static final int SkinCompatTextHelper_android_drawableTop = 1;
        public static final int SkinCompatTextHelper_android_drawableBottom = 2;
        public static final int SkinCompatTextHelper_android_drawableLeft = 3;
        public static final int SkinCompatTextHelper_android_drawableRight = 4;
        public static final int SkinCompatTextHelper_android_drawableStart = 5;
        public static final int SkinCompatTextHelper_android_drawableEnd = 6;
        public static final int[] SkinTextAppearance = {0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009A, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x7f040393};
        public static final int SkinTextAppearance_android_textSize = 0;
        public static final int SkinTextAppearance_android_typeface = 1;
        public static final int SkinTextAppearance_android_textStyle = 2;
        public static final int SkinTextAppearance_android_textColor = 3;
        public static final int SkinTextAppearance_android_textColorHint = 4;
        public static final int SkinTextAppearance_android_shadowColor = 5;
        public static final int SkinTextAppearance_android_shadowDx = 6;
        public static final int SkinTextAppearance_android_shadowDy = 7;
        public static final int SkinTextAppearance_android_shadowRadius = 8;
        public static final int SkinTextAppearance_textAllCaps = 9;

        private styleable() {
        }
    }
}
