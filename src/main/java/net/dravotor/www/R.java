package net.dravotor.www;

/**
 * 密封类，防止被第三方实例化该对象。
 */
public final class R {
    
    public static final class drawable {
        private drawable(){}
        public static int dcloud_custom_rich_dialog_button_text_selecter = 2131165344;
        public static int dcloud_dialog_shape = 2131165347;
        public static int icon = 2131165406;
        public static int push = 2131165675;
        public static int push_small = 2131165676;
    }

    public static final class id {
        private id(){}
        public static int btn_custom_privacy_cancel = 2131230810;
        public static int btn_custom_privacy_sure = 2131230811;
        public static int ll_buttons_default = 2131231704;
        public static int ll_content_layout = 2131231706;
        public static int tv_custom_privacy_title = 2131231883;
        public static int tv_privacy_content = 2131231893;
    }

    public static final class layout {
        private layout(){}
        public static int dcloud_custom_privacy_dialog_layout = 2131427386;
        public static int dcloud_custom_privacy_second_dialog_layout = 2131427387;
    }

    public final static class string{
        private string(){}
        public static int app_name = 2131689500;
    }

    public final static class style{
        private style(){}
        public static int DCloudActivityTheme = 2131755174;
        public static int DCloudTranslucentTheme = 2131755177;
    }
    private R() {}

}
