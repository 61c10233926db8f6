/*
 * Consumer that appends each MsgUserData it receives to the shared builder via
 * NotifyHelper.appendMessage; any other element type fails the cast.
 */
package app.notify;

import java.util.function.Consumer;

import ru.ixmevia.lib.msguser.MsgUserData;

public final class MsgUserAppender implements Consumer {

    public final StringBuilder builder;

    public MsgUserAppender(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        NotifyHelper.appendMessage(this.builder, (MsgUserData) obj);
    }
}
