/*
 * Stand-in for Facebook's game-request dialog (an outside service, not rebuilt here). Showing it
 * starts the dialog activity for a result; the result's "to" extra, the invited ids, becomes the
 * Result that the registered callback receives (see CallbackManager).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
    public static final int REQUEST_CODE = 64213;
    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.register(REQUEST_CODE, callback,
                data -> new Result(data.getStringArrayListExtra("to")));
    }

    public void show(GameRequestContent content) {
        Intent intent = new Intent("com.facebook.GAME_REQUEST").putExtra("message", content.getMessage())
                .putStringArrayListExtra("to", new ArrayList<>(content.getRecipients()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static final class Result {
        private final List<String> recipients;

        Result(List<String> recipients) {
            this.recipients = recipients == null ? new ArrayList<>() : recipients;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }
}
