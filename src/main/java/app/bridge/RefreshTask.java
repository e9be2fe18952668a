/*
 * Posted to the GL thread by WebViewCallbacks.onPageFinished to report a finished load to the
 * owner's view.
 */
package app.bridge;

class RefreshTask implements Runnable {
	final WebViewCallbacks client;

	RefreshTask(final WebViewCallbacks client) {
		this.client = client;
	}

	@Override
	public void run() {
		this.client.owner.view.onLoadFinished();
	}
}
