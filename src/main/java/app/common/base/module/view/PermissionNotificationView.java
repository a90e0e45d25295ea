/*
 * Shows one explanation panel per instance over the activity's android.R.id.content. Showing first
 * removes any earlier panel, then inflates the layout, sets both texts and adds the panel at full
 * width. Hiding detaches the panel and drops the binding.
 */
package app.common.base.module.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.midezo.face.databinding.LayoutViewPermissionNotificationBinding;

/**
 * Explains a permission request in a panel over the top of the activity's content.
 */
public class PermissionNotificationView {
    private LayoutViewPermissionNotificationBinding binding;

    public void showNotificationView(Activity activity, String title, String subTitle) {
        hideNotificationView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Inflated with attachToParent false so that addView below can give it MATCH_PARENT width
        // and WRAP_CONTENT height.
        binding = LayoutViewPermissionNotificationBinding.inflate(activity.getLayoutInflater(), content, false);
        binding.tvTitle.setText(title);
        binding.tvSubTitle.setText(subTitle);
        content.addView(binding.getRoot(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hideNotificationView(Activity activity) {
        // When no panel is shown, or it was already detached, this only clears the binding.
        if (binding != null && binding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        binding = null;
    }
}
