package app.bridge;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

class LoginErrorTask implements Runnable {
    final LoginCallback owner;

    LoginErrorTask(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A failed login leaves no friends list to fetch; status 1 is reported.
        FacebookServiceAndroid.onFBFriendListReturn(1);
    }
}
