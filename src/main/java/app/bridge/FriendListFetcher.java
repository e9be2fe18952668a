package app.bridge;

import com.facebook.AccessToken;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

/**
 * Sets the token, then requests friends only if that permission was granted. Otherwise it reports
 * result code 1.
 */
class FriendListFetcher implements Runnable {
	final LoginCallback host;
	private final AccessToken token;
	private final String facebookId;
	private final boolean refresh;
	private final int limit;

	FriendListFetcher(
			LoginCallback loginCallback,
			AccessToken token, String facebookId, boolean refresh, int limit) {
		host = loginCallback;
		this.token = token;
		this.facebookId = facebookId;
		this.refresh = refresh;
		this.limit = limit;
	}

    @Override
    public void run() {
    	try {
	    	if (token != null) {
	            // Sets the process-wide current token before the permission check and the call
	            // that follow.
	            AccessToken.setCurrentAccessToken(token);
	            if (FacebookServiceAndroid.hasGrantedUserFriends(facebookId)) {
	            	String str = facebookId;
	            	boolean refresh = this.refresh;
	            	int limit = this.limit;
	            	try {
	            		// Reflective call; rethrows the cause of any failure
	            		ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, boolean.class, String.class, int.class).invoke(null, str, refresh, null, limit);
	            	} catch (Throwable e) {
	            		// Unwraps the reflection wrapper so that the target's own exception
	            		// propagates.
	            		throw e.getCause();
	            	}
	            } else {
	                // Friends permission not granted
	                FacebookServiceAndroid.onFBFriendListReturn(1);
	            }    	
	    	} else {
		        FacebookServiceAndroid.onFBFriendListReturn(1);
	   		}
    	} catch (Throwable undeclared) {
    		throw rethrow(undeclared);
    	}
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    	// The erased generic cast lets checked exceptions escape run(), which cannot declare them.
    	// The return type exists only so that callers can write throw.
    	throw (T) thrown;
    }
	
}
