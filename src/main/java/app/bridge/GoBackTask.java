/*
 * Runnable that steps the wrapped web view back one page, or does nothing while its inner view is
 * null.
 */
package app.bridge;

import org.go3k.utilities.ZYWebView;

public class GoBackTask implements Runnable {
	final ZYWebView webView;
	
	public GoBackTask(final ZYWebView zywebview) {
		webView = zywebview;
	}
	
	@Override
	public void run() {
		if(webView.webView == null) {
			return;
		}
		webView.webView.goBack();
	}
}
