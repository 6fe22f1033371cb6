/*
 * Shows the agreement page in a WebView with JavaScript enabled, and clears the activity title
 * while it does. A progress bar tracks page loading and is removed once progress reaches 100. The
 * URL comes from Likerro.getAgreementUrl.
 */
package ru.dratatra.likerro.fragment.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;

public class SettingsAgreementFragment extends BaseFragment {

    public static SettingsAgreementFragment newInstance() {
        return new SettingsAgreementFragment();
    }

    public SettingsAgreementFragment() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("");

        final ProgressBar progressBar = view.findViewById(R.id.webViewProgress);

        final WebView webView = view.findViewById(R.id.webViewAgreement);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the WebView's default user agent and appends an app identifier token to it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " Likerro/1.2.198.336");
        // A fully transparent background lets the layout behind show through until the page draws.
        webView.setBackgroundColor(0x00000000);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Values below 100 move the bar. At 100 the bar is hidden with GONE and is not
                // shown again for later loads in this view.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Setting an empty WebViewClient makes link navigation load inside this WebView instead of
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {});

        webView.loadUrl(Likerro.getAgreementUrl());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_agreement;
    }
}
