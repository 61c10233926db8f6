// Stand-in for AppMetrica's safe runnable (no registry serves it): runs runSafely() and drops any Throwable,
// as billing.BillingConnector expects of the task it puts on the worker executor.
package concurrency;

public abstract class SafeRunnable implements Runnable {

    public abstract void runSafely() throws Throwable;

    @Override
    public final void run() {
        try {
            runSafely();
        } catch (Throwable ignored) {
        }
    }
}
