/*
 * Contract for an owner of subscription handles, which can be added, listed, cleared and released.
 */
package app.subscriptions;

import java.util.List;

import app.handles.SubscriptionHandle;
import app.lifecycle.ReleasableObject;

public interface SubscriptionSource extends ReleasableObject {
    void addSubscription(SubscriptionHandle subscription);
    List getSubscriptions();
    void clearSubscriptions();
}
