/*
 * Carries the backend name, priority and extras that events are sent with, all final. builder()
 * returns the concrete TransportContextImpl builder, because only that subclass's builder can set
 * extras and build.
 */
package transport;

import priority.PriorityMapping;

/**
 * The backend and priority that events are sent with, and the backend's extras.
 */
public abstract class TransportContext {
    public final String backendName;
    public final PriorityMapping priority;
    public final byte[] extras;

    /**
     * Package-private, so instances come only from subclasses in this package, such as
     * TransportContextImpl.
     */
    TransportContext(String backendName, PriorityMapping priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new TransportContextImpl.Builder();
    }

    public abstract static class Builder {
        String backendName;
        PriorityMapping priority;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(PriorityMapping priority) {
            this.priority = priority;
            return this;
        }
    }
}
