/*
 * Concrete TransportContext. Its Builder adds a public extras field to the inherited name and
 * priority and passes all three to the constructor in build().
 */
package transport;

import priority.PriorityMapping;

/**
 * The TransportContext that TransportContext.builder() builds; its builder takes the extras.
 */
public final class TransportContextImpl extends TransportContext {
    TransportContextImpl(String backendName, PriorityMapping priority, byte[] extras) {
        super(backendName, priority, extras);
    }

    public static final class Builder extends TransportContext.Builder {
        public byte[] extras;

        public TransportContext build() {
            return new TransportContextImpl(backendName, priority, extras);
        }
    }
}
