/*
 * Resolves color, string and dimension resources through the Context stored by ModuleLauncher, so
 * ModuleLauncher.init must have run first.
 */
package com.app.common.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import app.core.ModuleLauncher;

/*
* 各种res工具
* */
public final class ResUtils {
    public final static Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final int getColor(@ColorRes int resId) {
            return ModuleLauncher.getContext().getResources().getColor(resId);
        }

        public final String getString(@StringRes int resId) {
            return ModuleLauncher.getContext().getResources().getString(resId);
        }

        /**
         * getDimensionPixelSize converts the dimension to whole pixels by rounding, and returns at
         * least 1 for any nonzero size.
         */
        public final int getDimens(@DimenRes int id) {
            return ModuleLauncher.getContext().getResources().getDimensionPixelSize(id);
        }
    }

}
