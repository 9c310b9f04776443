package hik.common.isms.irdsservice;

public final class R {

    private R() {
    }

    public static final class xml {

        public static final int util_code_provider_paths = 2132017156;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int[] SkinBackgroundHelper = {android.R.attr.background};
        public static final int SkinBackgroundHelper_android_background = 0;
        public static final int[] SkinCompatImageView = {android.R.attr.src, R.attr.srcCompat};
        public static final int SkinCompatImageView_android_src = 0;
        public static final int SkinCompatImageView_srcCompat = 1;
        public static final int[] SkinCompatProgressBar = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
        public static final int SkinCompatProgressBar_android_indeterminateDrawable = 0;
        public static final int SkinCompatProgressBar_android_progressDrawable = 1;
        public static final int[] SkinCompatTextHelper = {android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
        public static final int SkinCompatTextHelper_android_drawableBottom = 2;
        public static final int SkinCompatTextHelper_android_drawableEnd = 6;
        public static final int SkinCompatTextHelper_android_drawableLeft = 3;
        public static final int SkinCompatTextHelper_android_drawableRight = 4;
        public static final int SkinCompatTextHelper_android_drawableStart = 5;
        public static final int SkinCompatTextHelper_android_drawableTop = 1;
        public static final int SkinCompatTextHelper_android_textAppearance = 0;
        public static final int[] SkinTextAppearance = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, R.attr.textAllCaps};
        public static final int SkinTextAppearance_android_shadowColor = 5;
        public static final int SkinTextAppearance_android_shadowDx = 6;
        public static final int SkinTextAppearance_android_shadowDy = 7;
        public static final int SkinTextAppearance_android_shadowRadius = 8;
        public static final int SkinTextAppearance_android_textColor = 3;
        public static final int SkinTextAppearance_android_textColorHint = 4;
        public static final int SkinTextAppearance_android_textSize = 0;
        public static final int SkinTextAppearance_android_textStyle = 2;
        public static final int SkinTextAppearance_android_typeface = 1;
        public static final int SkinTextAppearance_textAllCaps = 9;

        private styleable() {
        }
    }

    public static final class style {

        public static final int ActivityTranslucent = 2131886080;

        public static final int DialogTransparent = 2131886305;

        private style() {
        }
    }

    public static final class string {

        public static final int app_name = 2131820571;

        public static final int isms_date_days_ago = 2131822769;

        public static final int isms_date_friday = 2131822770;

        public static final int isms_date_hours_ago = 2131822771;

        public static final int isms_date_just_now = 2131822772;

        public static final int isms_date_minutes_ago = 2131822773;

        public static final int isms_date_monday = 2131822774;

        public static final int isms_date_saturday = 2131822775;

        public static final int isms_date_sunday = 2131822776;

        public static final int isms_date_thursday = 2131822777;

        public static final int isms_date_tuesday = 2131822778;

        public static final int isms_date_wednesday = 2131822779;

        public static final int isms_date_yesterday = 2131822780;

        private string() {
        }
    }

    public static final class attr {

        public static final int srcCompat = 2130969416;
        public static final int textAllCaps = 2130969491;

        private attr() {
        }
    }
}
