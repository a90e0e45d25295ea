package com.calsalix.lib_common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int formIcon = 0x7f0301cc;
        public static final int formSubTitle = 0x7f0301cd;
        public static final int formTitle = 0x7f0301ce;
        public static final int hasAvatar = 0x7f0301df;
        public static final int hasBottomLine = 0x7f0301e0;
        public static final int hasCheckBox = 0x7f0301e1;
        public static final int hasRightArrow = 0x7f0301e2;
        public static final int rightContent = 0x7f0303cb;
        public static final int rightIcon = 0x7f0303cc;
        public static final int title = 0x7f0304ee;
        public static final int titleBarBg = 0x7f0304ef;
        public static final int titleLeftIconColor = 0x7f0304f3;

        private attr() {
        }
    }

    public static final class color {
        public static final int public_black = 0x7f0502a0;
        public static final int public_form_title_text_color = 0x7f0502a1;
        public static final int public_main_text_color = 0x7f0502a2;
        public static final int public_title_text_color = 0x7f0502a3;
        public static final int public_transparent_color = 0x7f0502a4;
        public static final int public_white = 0x7f0502a5;

        private color() {
        }
    }

    public static final class dimen {
        public static final int home_best_access_arrow_size = 0x7f0600ac;
        public static final int public_content_margin = 0x7f06032d;
        public static final int public_form_height = 0x7f06032e;
        public static final int public_main_text_size = 0x7f06032f;
        public static final int public_title_bar_back_size = 0x7f060330;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int shape_public_form = 0x7f07026d;
        public static final int shape_public_form_dash_line = 0x7f07026e;

        private drawable() {
        }
    }

    public static final class id {
        public static final int check_box = 0x7f0800aa;
        public static final int cl_form_root = 0x7f0800b9;
        public static final int cl_root = 0x7f0800bf;
        public static final int fl_root = 0x7f080128;
        public static final int iv_back = 0x7f080177;
        public static final int iv_form_arrow = 0x7f08017d;
        public static final int iv_form_avatar = 0x7f08017e;
        public static final int iv_icon = 0x7f08017f;
        public static final int iv_right_content = 0x7f080192;
        public static final int statusView = 0x7f08051f;
        public static final int title_bar = 0x7f080551;
        public static final int tv_form_sub_title = 0x7f080597;
        public static final int tv_form_title = 0x7f080598;
        public static final int tv_right_content = 0x7f0805ae;
        public static final int tv_title = 0x7f0805b9;
        public static final int view_form_bottom_line = 0x7f0805d5;
        public static final int web_view = 0x7f0805e7;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_base_web_view = 0x7f0b0107;
        public static final int layout_public_activity = 0x7f0b0122;
        public static final int layout_public_form = 0x7f0b0124;
        public static final int layout_public_title_bar = 0x7f0b0126;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int icon_home_quick_arrow = 0x7f0d0023;
        public static final int icon_public_back = 0x7f0d0026;

        private mipmap() {
        }
    }

    public static final class styleable {
        public static final int PublicForm_formIcon = 0;
        public static final int PublicForm_formSubTitle = 1;
        public static final int PublicForm_formTitle = 2;
        public static final int PublicForm_hasAvatar = 3;
        public static final int PublicForm_hasBottomLine = 4;
        public static final int PublicForm_hasCheckBox = 5;
        public static final int PublicForm_hasRightArrow = 6;
        public static final int PublicTitleBar_rightContent = 0;
        public static final int PublicTitleBar_rightIcon = 1;
        public static final int PublicTitleBar_title = 2;
        public static final int PublicTitleBar_titleBarBg = 3;
        public static final int PublicTitleBar_titleLeftIconColor = 4;
        public static final int[] PublicForm = {
                0x7f0301cc, 0x7f0301cd, 0x7f0301ce, 0x7f0301df,
                0x7f0301e0, 0x7f0301e1, 0x7f0301e2
        };
        public static final int[] PublicTitleBar = {
                0x7f0303cb, 0x7f0303cc, 0x7f0304ee, 0x7f0304ef,
                0x7f0304f3
        };

        private styleable() {
        }
    }
}
