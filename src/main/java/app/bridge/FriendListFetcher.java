package app.bridge;

import com.facebook.AccessToken;

import vn.fenrotix.gamebai.FacebookServiceAndroid;

/**
 * Sets the token, then requests friends only if that permission was granted. Otherwise it reports
 * an error.
 */
class FriendListFetcher implements Runnable {
	final LoginCallback host;
	private final AccessToken token;
	private final String tag;
	private final boolean forceRequest;
	private final int limit;

	FriendListFetcher(
			LoginCallback loginCallback,
			AccessToken token, String tag, boolean forceRequest, int limit) {
		host = loginCallback;
		this.token = token;
		this.tag = tag;
		this.forceRequest = forceRequest;
		this.limit = limit;
	}

    @Override
    public void run() {
    	try {
	    	if (token != null) {
	            // Sets the process-wide current token before the permission check and the call
	            // that follow.
	            AccessToken.setCurrentAccessToken(token);
	            if (FacebookServiceAndroid.hasGrantedUserFriends(tag)) {
	            	try {
	            		// Reflective call; rethrows the cause of any failure
	            		ReflectiveClassLoaderProxy.loadClass("o.ERMFLaj").getMethod("lRDKPMm", String.class, boolean.class, String.class, int.class).invoke(null, tag, forceRequest, null, limit);
	            	} catch (Throwable e) {
	            		// Unwraps the reflection wrapper so that the target's own exception
	            		// propagates.
	            		throw e.getCause();
	            	}
	            } else {
	                // Friends permission not granted
	                FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
	            }    	
	    	} else {
		        FacebookServiceAndroid.onFBFriendListReturn(FacebookServiceAndroid.CD_ERROR);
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
