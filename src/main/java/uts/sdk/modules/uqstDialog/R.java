package uts.sdk.modules.uqstDialog;

/**
 * 密封类，防止被第三方实例化该对象。
 */
public final class R {
    
    public static final class drawable {
        private drawable(){}
        public static int button_negtive = 2131165276;
        public static int button_positive = 2131165277;
        public static int button_shape = 2131165278;
        public static int error = 2131165399;
        public static int succeed = 2131165695;
        public static int uqst_dialog_bg = 2131165735;
    }

    public static final class id {
        private id(){}
        public static int image = 2131231003;
        public static int message = 2131231714;
        public static int negtive = 2131231724;
        public static int positive = 2131231740;
        public static int title = 2131231868;
    }

    public static final class layout {
        private layout(){}
        public static int uqst_dialog = 2131427629;
    }

    public final static class style{
        private style(){}
        public static int CustomDialog = 2131755173;
    }
    private R() {}

}
