/*
 * Keeps link navigation inside the WebView: each requested URL is loaded in the same view, and
 * returning true stops the system from handing it to another app.
 */
package birds.sounds.puzzle.wallpaper.Sounds;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebClient extends WebViewClient
{
    final WebActivity activity;
    UrlOverrideWebClient(WebActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
