/*
 * Adds two operations to Api.Client: requestSignIn, which takes a zae callbacks object, and
 * disconnectClient.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.zae;

public interface SignInClient extends Api.Client {

	void requestSignIn(zae callbacks);

	void disconnectClient();

}
