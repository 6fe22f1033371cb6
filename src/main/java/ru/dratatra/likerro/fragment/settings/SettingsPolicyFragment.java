/*
 * Displays the policy page in a WebView, with a progress bar that tracks loading and disappears
 * when loading completes. JavaScript is enabled, and the app name with a build string is appended
 * to the default user agent.
 */
package ru.dratatra.likerro.fragment.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;

public class SettingsPolicyFragment extends BaseFragment {

    public static SettingsPolicyFragment newInstance() {
        return new SettingsPolicyFragment();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("");

        final ProgressBar progressBar = view.findViewById(R.id.webViewProgress);
        WebView webViewAgreement = view.findViewById(R.id.webViewAgreement);

        WebSettings webSettings = webViewAgreement.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(
                webViewAgreement.getSettings()
                .getUserAgentString()
                + " Likerro/1.2.198.336");

        // A fully transparent background lets the fragment layout show behind the page.
        webViewAgreement.setBackgroundColor(0x00000000);

        webViewAgreement.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Below 100 the bar advances; at 100 it is hidden, and nothing here shows it
                // again.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Setting even an empty WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webViewAgreement.setWebViewClient(new WebViewClient() {});
        webViewAgreement.loadUrl(Likerro.getPolicyUrl());
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_agreement;
    }
}
