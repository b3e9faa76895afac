/*
 * Every SSL error reported for a page in the WebView cancels that load through handler.cancel().
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavia.activity.WebViewActivity;

public class SslCheckingWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    public SslCheckingWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
