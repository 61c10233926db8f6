/*
 * Base for stubs that pass 0 to the BaseBinder constructor.
 */
package ipc;

import app.collection.BaseBinder;

public abstract class BaseStub extends BaseBinder {
    protected BaseStub() {
        super(0);
    }
}
