/*
 * A fragment shown inside a host activity that reads a title and a URL from that activity's
 * intent, shows the title in the bar and loads the URL with JavaScript on. Companion puts those
 * two extras on the host intent when opening the page, and Launcher adds a mask that can drop the
 * title. When the title is empty, the chrome client shows each page's own title as the page
 * reports it.
 */
package com.calsalix.lib_common.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalix.lib_common.databinding.LayoutBaseWebViewBinding;
import com.calsalix.lib_common.ext.ContextExtensionKt;

import kotlin.Unit;

/**
 * A web page under a title bar. With no title given, the page's own title is shown.
 */
public class BaseWebViewFragment extends BaseBindingFragment<LayoutBaseWebViewBinding> {
    private static final String EXTRA_TITLE = "web_title";
    private static final String EXTRA_URL = "web_url";
    public static final Companion Companion = new Companion();

    @Override
    public LayoutBaseWebViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutBaseWebViewBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Read from the activity's intent rather than fragment arguments, because Companion puts
        // the extras on the host intent.
        String title = requireActivity().getIntent().getStringExtra(EXTRA_TITLE);
        binding.titleBar.setTitle(title);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title was read once at startup, so a given title stays as pages load; null and
                // "" both count as empty.
                if (TextUtils.isEmpty(title)) {
                    binding.titleBar.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        binding.webView.loadUrl(requireActivity().getIntent().getStringExtra(EXTRA_URL));
    }

    public static final class Companion {
        private Companion() {
        }

        public void startActivity(Context context, String title, String url) {
            // The lambda adds both extras to the intent before launch and returns Unit to fit the
            // Kotlin function type.
            ContextExtensionKt.startActivity(context, new BaseWebViewFragment(), intent -> {
                intent.putExtra(EXTRA_TITLE, title);
                intent.putExtra(EXTRA_URL, url);
                return Unit.INSTANCE;
            });
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        // Calls Companion.startActivity, with no title when bit 2 of the mask is set.
        public static void startActivityDefault(Companion companion, Context context, String title, String url, int mask, Object marker) {
            // Example: a mask of 2 or 3 clears the title while 1 keeps it; marker is never read.
            if ((mask & 2) != 0) {
                title = null;
            }
            companion.startActivity(context, title, url);
        }
    }
}
