/*
 * Closing offers Unit to a channel this object creates and exposes as a public field.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelCloser implements CloseableResource {

    public final SignalChannel channel = ComposeUtils.newChannel(0, 7, null);

    @Override
    public final void close() {
        channel.offer(Unit.INSTANCE);
    }
}
