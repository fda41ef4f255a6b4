package com.welveno.android.ad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.welveno.android.ad.core.R;

import unnamed.ActivityWindow;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

@KotlinMetadata(
        d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u00152\u00020\u0001:\u0001\u0015B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\f\u001a\u00020\rH\u0002J\b\u0010\u000e\u001a\u00020\rH\u0002J\u0012\u0010\u000f\u001a\u00020\r2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0014J\b\u0010\u0012\u001a\u00020\rH\u0014J\u0010\u0010\u0013\u001a\u00020\r2\u0006\u0010\u0014\u001a\u00020\tH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016"}, d2 = {"Lcom/welveno/android/ad/activity/AdWebViewActivity;", "Landroid/app/Activity;", "()V", "backButton", "Landroid/widget/ImageView;", "iconClose", "titleView", "Landroid/widget/TextView;", "url", "", "webView", "Landroid/webkit/WebView;", "initView", "", "initWebSetting", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "setTitle", "title", "Companion", "core_release"},
        k = 1,
        mv = {1, 9, 0},
        xi = 48
)
public final class AdWebViewActivity extends Activity {
    public ImageView backButton;
    public TextView titleView;
    public ImageView iconClose;
    public WebView webView;
    @Nullable
    public String url;
    @NotNull
    public static final String ExtraUrl = "url";
    @NotNull
    public static final Companion Companion = new Companion(null);
    public AdWebViewActivity() {
        super();
    }

    public static final void onCloseClick(AdWebViewActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public static final void onBackClick(AdWebViewActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        WebView current = activity.webView;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        if (current.canGoBack()) {
            WebView history = activity.webView;
            if (history == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
            }

            history.goBack();
        } else {
            activity.finish();
        }
    }

    public final void initView() {
        ImageView close = this.iconClose;
        if (close == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconClose");
        }

        close.setOnClickListener((v) -> onCloseClick(AdWebViewActivity.this, v));
        ImageView back = this.backButton;
        if (back == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backButton");
        }

        back.setOnClickListener((v) -> onBackClick(AdWebViewActivity.this, v));
    }

    public final void initWebSetting() {
        String settingsMessage = "getSettings(...)";
        String webViewName = "webView";
        CookieManager cookieManager = CookieManager.getInstance();
        WebView cookieView = this.webView;
        if (cookieView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        cookieManager.setAcceptThirdPartyCookies(cookieView, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebView safeView = this.webView;
            if (safeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(webViewName);
            }

            WebSettings safeSettings = safeView.getSettings();
            safeSettings.setSafeBrowsingEnabled(false);
        }

        WebView focusView = this.webView;
        if (focusView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        focusView.requestFocusFromTouch();
        WebView settingsView = this.webView;
        if (settingsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        WebSettings settings = settingsView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, settingsMessage);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        this.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        WebView clientView = this.webView;
        if (clientView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        // WeChat pay links are handed to the system; every other navigation is swallowed.
        WebViewClient webViewClient = (new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull WebResourceRequest request) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(request, "request");
                String requestUrl = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(requestUrl, "toString(...)");
                if (requestUrl.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri data = Uri.parse(requestUrl);
                    intent.setData(data);
                    Context context = AdWebViewActivity.this;
                    context.startActivity(intent);
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    Context context = AdWebViewActivity.this;
                    context.startActivity(intent);
                }

                return true;
            }

            // Pages with certificate errors are not loaded.
            @Override
            public void onReceivedSslError(@Nullable WebView view, @Nullable SslErrorHandler handler, @Nullable SslError error) {
                if (handler != null) {
                    handler.cancel();
                }

            }
        });
        clientView.setWebViewClient(webViewClient);
        WebView chromeView = this.webView;
        if (chromeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        WebChromeClient webChromeClient = (new WebChromeClient() {
            @Override
            public void onProgressChanged(@NotNull WebView view, int newProgress) {
                Intrinsics.checkNotNullParameter(view, "view");
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(@NotNull WebView view, @NotNull String title) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(title, "title");
                super.onReceivedTitle(view, title);
                AdWebViewActivity.this.setTitle(title);
            }
        });
        chromeView.setWebChromeClient(webChromeClient);
    }

    // Titles that look like addresses are not shown.
    public final void setTitle(String title) {
        String blank = "";
        boolean isEmpty = TextUtils.isEmpty(title);
        if (!isEmpty && !title.startsWith("http") && !title.startsWith("www.")) {
            TextView shown = this.titleView;
            String titleViewName = "titleView";
            if (shown == null) {
                Intrinsics.throwUninitializedPropertyAccessException(titleViewName);
            }

            shown.setText(title);
        } else {
            TextView cleared = this.titleView;
            String titleViewName = "titleView";
            if (cleared == null) {
                Intrinsics.throwUninitializedPropertyAccessException(titleViewName);
            }

            cleared.setText(blank);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWindow.setup(this);
        ActivityWindow.style(this);
        this.setContentView(R.layout.activity_ad_web_view);
        this.url = this.getIntent().getStringExtra(ExtraUrl);
        View found = this.findViewById(R.id.back_button);
        String findMessage = "findViewById(...)";
        Intrinsics.checkNotNullExpressionValue(found, findMessage);
        this.backButton = (ImageView) found;
        found = this.findViewById(R.id.web_view);
        Intrinsics.checkNotNullExpressionValue(found, findMessage);
        this.webView = (WebView) found;
        found = this.findViewById(R.id.title_view);
        Intrinsics.checkNotNullExpressionValue(found, findMessage);
        this.titleView = (TextView) found;
        found = this.findViewById(R.id.icon_close);
        Intrinsics.checkNotNullExpressionValue(found, findMessage);
        this.iconClose = (ImageView) found;
        this.initView();
        this.initWebSetting();
        String startUrl = this.url;
        if (startUrl != null) {
            WebView loader = this.webView;
            if (loader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
            }

            loader.loadUrl(startUrl);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String webViewName = "webView";
        WebView view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        view.clearCache(true);
        view = this.webView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        view.clearHistory();
        ViewGroup group = this.webView;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException(webViewName);
        }

        group.removeAllViews();
        view.destroy();
    }

    @KotlinMetadata(
            d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0004R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\n"},
            d2 = {"Lcom/welveno/android/ad/activity/AdWebViewActivity$Companion;", "", "()V", "ExtraUrl", "", "launch", "", "context", "Landroid/content/Context;", "url", "core_release"},
            k = 1,
            mv = {1, 9, 0},
            xi = 48
    )
    public static final class Companion {
        public Companion() {
        }

        public final void launch(@NotNull Context context, @NotNull String url) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent(context, AdWebViewActivity.class);
            intent.putExtra(ExtraUrl, url);
            context.startActivity(intent);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
