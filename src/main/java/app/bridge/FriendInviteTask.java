package app.bridge;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class FriendInviteTask implements Runnable {
    final FbSessionHost client;

    FriendInviteTask(final FbSessionHost client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Reports fixed code 2 with null data; client is not used here.
        FacebookServiceAndroid.onFBFriendInvited(2, null);
    }
}
