/*
 * Runnable that calls onLoadFinished on the given web view; unlike RefreshTask, it holds the view
 * directly.
 */
package app.bridge;

import org.go3k.utilities.ZYWebView;

public class ReloadTask implements Runnable {
	final ZYWebView webView;
	
	public ReloadTask(final ZYWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public void run() {
		this.webView.onLoadFinished();
	}
}
