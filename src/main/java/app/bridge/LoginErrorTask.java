package app.bridge;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class LoginErrorTask implements Runnable {
    final LoginCallback owner;

    LoginErrorTask(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A failed login leaves no friends list to fetch; an error is reported.
        FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
    }
}
