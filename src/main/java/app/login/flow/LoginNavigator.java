/*
 * Starts login screens from the stored Activity. One-key login is passed to a new CodeRequest, and
 * its flow begins with checkEnv. WeChat and verification-code screens open through a launcher the
 * caller supplies, so their results return to that caller. The account variants also put a boolean
 * extra under the key "haveAccount".
 */
package app.login.flow;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.core.common.login.CodeRequest;

import com.hhjz.adlib.login.LoginVerifyCodeActivity;
import com.hhjz.adlib.login.LoginWxActivity;

public class LoginNavigator {
    public Activity activity;

    public boolean termsAccepted = false;

    public LoginNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Uses the activity passed in here, not the stored field, so the caller can run the check from
     * a different screen.
     */
    public void oneKeyLogin(Activity activity, String sdkAuthInfo, int logoResId, CodeRequest.FooterHolder callback) {
        new CodeRequest(activity, sdkAuthInfo, logoResId, callback).checkEnv();
    }

    public void launchWxLogin(ActivityResultLauncher<Intent> launcher, Class<? extends LoginWxActivity> activityClass) {
        launcher.launch(new Intent(activity, activityClass));
    }

    public void launchVerifyCodeWithAccount(ActivityResultLauncher launcher, Class<? extends LoginVerifyCodeActivity> activityClass, boolean isHaveAccount) {
        launcher.launch(new Intent(activity, activityClass).putExtra("haveAccount", isHaveAccount));
    }

    public void launchWxLoginWithAccount(ActivityResultLauncher launcher, Class<? extends LoginWxActivity> activityClass, boolean isHaveAccount) {
        launcher.launch(new Intent(activity, activityClass).putExtra("haveAccount", isHaveAccount));
    }

    public void launchVerifyCode(ActivityResultLauncher<Intent> launcher, Class<? extends LoginVerifyCodeActivity> activityClass) {
        launcher.launch(new Intent(activity, activityClass));
    }
}
