/*
 * Stand-in for the game's web-view helper (org.go3k.utilities), written from the app.bridge tasks
 * that use it. The game shows, moves, loads and goes back in one web view through it, each step
 * posted to the UI thread as one task, and it keeps what the page reports: the title text, the
 * HTTP error status, whether it can go back and how many loads finished.
 */
package org.go3k.utilities;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

import app.bridge.GoBackTask;
import app.bridge.LoadUrlTask;
import app.bridge.ReloadTask;
import app.bridge.ViewLayoutUpdater;
import app.bridge.WebViewLayoutTask;

public class ZYWebView implements View.OnKeyListener {
    public static Cocos2dxActivity activity;
    public WebView webView;
    public LinearLayout layout;
    public String title;
    public int statusCode;
    public boolean canGoBack;
    public int loadsFinished;

    public static void setActivity(Cocos2dxActivity cocos2dxActivity) {
        activity = cocos2dxActivity;
    }

    public static void setTitle(ZYWebView view, String title) {
        view.title = title;
    }

    public static void setStatusCode(ZYWebView view, int statusCode) {
        view.statusCode = statusCode;
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public void onLoadFinished() {
        loadsFinished++;
    }

    public void show(int x, int y, int width, int height) {
        activity.runOnUiThread(new WebViewLayoutTask(this, x, y, width, height));
    }

    public void setRect(int x, int y, int width, int height) {
        activity.runOnUiThread(new ViewLayoutUpdater(this, x, y, width, height));
    }

    public void loadUrl(String url) {
        activity.runOnUiThread(new LoadUrlTask(this, url));
    }

    public void goBack() {
        activity.runOnUiThread(new GoBackTask(this));
    }

    public void reload() {
        activity.runOnGLThread(new ReloadTask(this));
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !webView.canGoBack()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            webView.goBack();
        }
        return true;
    }
}
