package signin;

import api.ApiSpec;
import callbacks.SignInCallbacks;

/**
 * A client for the sign-in API.
 */
public interface SignInClient extends ApiSpec.Client {

	/**
	 * Starts sign-in and reports through the callbacks.
	 */
	void requestSignIn(SignInCallbacks callbacks);

	void disconnectClient();

}
