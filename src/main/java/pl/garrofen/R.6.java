package pl.garrofen;

public final class R {

    public static final class string {
        private string() {}

        public static int userusername = 0x7f1306f4;
        public static int userwelcome = 0x7f1306f5;
        public static int userwhatsApp = 0x7f1306f6;
        public static int userwhatsAppHint = 0x7f1306f7;
        public static int userwhatsAppNumber = 0x7f1306f8;
        public static int userwrongCredentials = 0x7f1306f9;
        public static int whiteSpace = 0x7f1306fb;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f14000c;
        public static int AutoPayButtonStyle = 0x7f14000d;
        public static int AutoPayButtonStyleSmall = 0x7f14000e;
        public static int AutoPayEditTextStyle = 0x7f14000f;
        public static int BottomNavigationViewTextAppearance = 0x7f140128;
        public static int ButtonStyle = 0x7f140129;
        public static int CheckBoxStyle = 0x7f14012d;
        public static int ChooseCaloricButtonStyle = 0x7f14012e;
        public static int DayNightBaseTheme = 0x7f140132;
        public static int DeliveryAddressTextView = 0x7f140133;
        public static int DeliveryAddressTextViewDetails = 0x7f140134;
        public static int DrawerItem = 0x7f140136;
        public static int EditTextTheme = 0x7f140137;
        public static int EditTextThemeLight = 0x7f140138;
        public static int ErrorMessage = 0x7f140139;
        public static int OutlinedButtonStyle = 0x7f14015f;
        public static int RemindersSettingsTextView = 0x7f140175;
        public static int SelectDeliveryDaysCheckBoxStyle = 0x7f140187;
        public static int SlideNavigationViewStyle = 0x7f1401c6;
        public static int SmallButtonStyle = 0x7f1401c7;
        public static int SmallDeliveryAddressTextView = 0x7f1401c8;
        public static int SmallDeliveryAddressTextViewDetails = 0x7f1401c9;
        public static int SpinnerStyle = 0x7f1401ca;
        public static int StartActivityTheme = 0x7f1401cb;
        public static int StartActivityThemeGray = 0x7f1401cc;
        public static int TabLayoutCommonTextAppearance = 0x7f140200;
        public static int TabLayoutText = 0x7f140201;
        public static int TabLayoutTextSubtitleStyle = 0x7f140202;
        public static int TabLayoutTextTitleStyle = 0x7f140203;
        public static int TextInputEditTextStyle = 0x7f140281;
        public static int TextInputLayoutHint = 0x7f140282;
        public static int TextInputLayoutStyle = 0x7f140283;
        public static int TextViewStyle = 0x7f140284;
        public static int TextViewStyleLight = 0x7f140285;
        public static int ToolbarTheme = 0x7f140362;
        public static int UserDataTextView = 0x7f140363;
        public static int UserDataTextViewLabel = 0x7f140364;
    }

    public static final class styleable {
        private styleable() {}

        public static int CardRowButton_android_text;
        public static int CardRowButton_crbIcon = 1;
        public static int CounterView_colorOnPositiveNumber;
        public static int CounterView_maximalNumber = 1;
        public static int CounterView_minimalNumber = 2;
        public static int CounterView_startNumber = 3;
        public static int CustomToolbar_left_action_icon;
        public static int CustomToolbar_right_action_icon = 1;
        public static int CustomToolbar_toolbar_title = 2;
        public static int LoadingButton_android_text;
        public static int LoadingButton_buttonStyle = 1;
        public static int LoadingButton_lbIsLoading = 2;
        public static int SpannableCheckBox_android_fontFamily = 2;
        public static int SpannableCheckBox_android_text = 1;
        public static int SpannableCheckBox_android_textSize;
        public static int SpannableCheckBox_isObligatory = 3;

        public static int[] CardRowButton = {0x0101014f , 0x7f03019f};
        public static int[] CounterView = {0x7f03012e , 0x7f0303a4 , 0x7f0303b1 , 0x7f0304bf};
        public static int[] CustomToolbar = {0x7f03033e , 0x7f03044e , 0x7f030592};
        public static int[] LoadingButton = {0x0101014f , 0x7f0300a4 , 0x7f03033d};
        public static int[] SpannableCheckBox = {0x01010095 , 0x0101014f , 0x010103ac , 0x7f0302bb};
    }
}
