/*
 * Adds a remotely configured text label on top of an activity's window and generates random codes.
 * setupBadge reads the text from RemoteConfig and attaches a TextView with a fixed id to the decor
 * view, above the activity's content. bringBadgeToFront finds that id again to lift the label over
 * views added later. dpToPx sizes the label's margins.
 */
package sdk.lib.trackz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalix.lib_trackz.R;

import java.util.Random;

import HfS3h7lZ2IE5klPxKPAk.zhfDBw4PEMI15rJdGeZA.v7sLctyR3OWlglz6g4rO.qlunON1M9ceXR0z1WMqt.RemoteConfig;

public class CustomBadge {

    private static final String LOG_TAG = "TrackZ-CustomBadge";

    public static void bringBadgeToFront(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        // Nothing happens if setupBadge has not yet added the label.
        TextView badge = rootView.findViewById(R.id.trackz_custom_badge);
        if (badge != null) {
            badge.bringToFront();
        }
    }

    public static void setupBadge(Activity activity) {
        if (activity == null) {
            Log.i(LOG_TAG, "setupBadge: activity is null");
            return;
        }
        Log.d(LOG_TAG, "setupBadge: activity class name: " + activity.getClass().getSimpleName());

        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        // 如果已经存在，就不再添加
        if (rootView.findViewById(R.id.trackz_custom_badge) != null) {
            Log.i(LOG_TAG, "setupBadge: already exists");
            return;
        }

        final String badge = RemoteConfig.getConfigValue(activity, "track_custom_badge_key", "");
        // Null or empty text ends setup without adding any view.
        if (TextUtils.isEmpty(badge)) {
            Log.i(LOG_TAG, "setupBadge: empty");
            return;
        }

        TextView badgeView = new TextView(activity);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp, so at density 2.0 they become 200 px top and 40 px left; the
        // padding below is in raw pixels.
        layoutParams.topMargin = dpToPx(activity, 100);
        layoutParams.leftMargin = dpToPx(activity, 20);

        badgeView.setId(R.id.trackz_custom_badge);
        badgeView.setText(badge);
        badgeView.setTextSize(14);
        badgeView.setTextColor(Color.parseColor("#BDBDBD"));
        badgeView.setPadding(40, 40, 40, 40);
        badgeView.setElevation(100);

        rootView.addView(badgeView, layoutParams);
        Log.i(LOG_TAG, "setupBadge: " + badge);
    }

    public static String generateCode() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // 确保第一个字符是数字
        sb.append("0123456789".charAt(random.nextInt(10)));
        // 随机生成剩余的字符
        for (int i = 1; i < 8; i++) {
            int choice = random.nextInt(62); // 0-9, a-z, A-Z
            // Values 0-51 pick one of the 52 letters, and 52-61 pick a digit through choice - 52;
            // for example, 55 gives '3'.
            if (choice < 52) {
                sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(choice));
            } else {
                sb.append("0123456789".charAt(choice - 52));
            }
        }
        // The shuffle can move the leading digit, so the code always holds at least one digit but
        // may start with a letter.
        return shuffle(sb.toString());
    }

    private static String shuffle(String input) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(input);
        for (int i = 0; i < sb.length(); i++) {
            // Swaps only rearrange characters and never drop them.
            int swapIndex = random.nextInt(sb.length());
            char temp = sb.charAt(i);
            sb.setCharAt(i, sb.charAt(swapIndex));
            sb.setCharAt(swapIndex, temp);
        }
        return sb.toString();
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest integer: 15 dp at density 1.5 is 22.5,
        // which gives 23.
        return (int) (dp * displayMetrics.density + 0.5f);
    }
}
