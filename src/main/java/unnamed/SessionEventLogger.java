package unnamed;

/**
 * Sends session records through a transport obtained lazily from a provider. Each call builds a
 * JSON-encoded transport for a fixed stream name and schedules the record at default priority.
 */
public final class SessionEventLogger {
    public final TransportFactoryProvider transportFactory;

    public SessionEventLogger(TransportFactoryProvider transportFactoryProvider) {
        transportFactoryProvider.getClass();
        this.transportFactory = transportFactoryProvider;
    }

    public final void logSessionEvent(SessionRecord sessionRecord) {
        // The factory is read on every call rather than once in the constructor.
        TransportSource transportSource = (TransportSource) this.transportFactory.get();
        EncodingName encodingName = new EncodingName("json");
        // The transformer captures this logger and is passed as the payload converter for the
        // transport.
        ValueTransformer valueTransformer = new ValueTransformer(this, (byte) 5);
        ((TransportSourceImpl) transportSource).getTransport("FIREBASE_APPQUALITY_SESSION", encodingName, valueTransformer).schedule(new PrioritizedEvent(sessionRecord, EventPriority.DEFAULT, null), new ThreadCleanup((byte) 24));
    }
}
