package app.bridge;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class FriendInviteTask implements Runnable {
    final GameRequestCallback client;

    FriendInviteTask(final GameRequestCallback client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Reports a cancel with null data; client is not used here.
        FacebookServiceAndroid.onFBFriendInvited(FacebookServiceAndroid.CD_CANCEL, null);
    }
}
