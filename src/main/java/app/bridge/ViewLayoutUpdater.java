/*
 * Captures margins and a size at construction. When run, it copies them onto the web view's layout
 * params and reapplies those params. It does nothing if the layout or the web view is missing.
 */
package app.bridge;

import android.widget.LinearLayout;

import org.go3k.utilities.ZYWebView;

public class ViewLayoutUpdater implements Runnable {
	final ZYWebView view;
    private final int leftMargin;
    private final int topMargin;
    private final int width;
    private final int height;
    
	
    public ViewLayoutUpdater(ZYWebView view, int leftMargin, int topMargin, int width, int height) {
        this.view = view;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.width = width;
        this.height = height;
    }
    
	@Override
	public void run() {
		if (view.layout == null || view.webView == null) {
            return;
        } else {
            // The cast requires the web view to sit in a LinearLayout; any other params type
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.webView.getLayoutParams();
            params.leftMargin = leftMargin;
            params.topMargin = topMargin;
            params.width = width;
            params.height = height;
            view.webView.setLayoutParams(params);
        }        
	}
	
}
