/*
 * Holds a pending request so that it can be handed out as a request source.
 */
package unnamed;

public final class DelegatingWrapper implements RequestSource {
    public final PendingRequest request;

    public DelegatingWrapper(PendingRequest pendingRequest) {
        this.request = pendingRequest;
    }
}
