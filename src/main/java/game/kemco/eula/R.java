package game.kemco.eula;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int consent_webview = 0x7f020000;
        public static final int dialog_consent_reset = 0x7f020001;
        public static final int dialog_pp_close = 0x7f020002;
        public static final int dialog_text_pp = 0x7f020003;
        public static final int eula_bt_close = 0x7f020004;
        public static final int eula_webview = 0x7f020005;
        public static final int progressBarLayout = 0x7f020006;

        private id() {
        }
    }

    public static final class layout {
        public static final int consent_activity = 0x7f030000;
        public static final int eula_activity = 0x7f030001;
        public static final int prybacy_dialog = 0x7f030003;

        private layout() {
        }
    }

    public static final class string {
        public static final int consent_reset_form_message = 0x7f06009a;
        public static final int dialog_text_pp = 0x7f0600ae;
        public static final int dialog_text_reset = 0x7f0600af;
        public static final int err_not_access = 0x7f0600b0;
        public static final int err_not_access_title = 0x7f0600b1;
        public static final int eula2_no = 0x7f0600b2;
        public static final int eula2_yes = 0x7f0600b3;
        public static final int eula_end_button = 0x7f0600b4;
        public static final int kemcoeula_version = 2131100334;
        public static final int toast_mes_backkey = 2131101023;

        private string() {
        }
    }
}
