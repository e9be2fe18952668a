/*
 * Reports a finished game request to FacebookServiceAndroid as a success, carrying the recipient
 * ids.
 */
package app.bridge;

import com.facebook.share.widget.GameRequestDialog;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class FriendInviteRunnable implements Runnable {
    final GameRequestCallback host;
    private final GameRequestDialog.Result result;

    FriendInviteRunnable(GameRequestCallback host, GameRequestDialog.Result result) {
        this.host = host;
        this.result = result;
    }

    /**
     * Reports success with the request's recipient IDs copied into a String array.
     */
    @Override
    public void run() {
        // The array is sized from the same recipient list it is filled from, so its length equals
        // the number of recipients.
        FacebookServiceAndroid.onFBFriendInvited(FacebookServiceAndroid.CD_SUCCESS, this.result.getRequestRecipients().toArray(new String[this.result.getRequestRecipients().size()]));
    }
}
