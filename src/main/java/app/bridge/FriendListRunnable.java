package app.bridge;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class FriendListRunnable implements Runnable {
    final LoginCallback owner;

    FriendListRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Always reports a cancel. owner is held but not read here.
        FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_CANCEL);
    }
}
