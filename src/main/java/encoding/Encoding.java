package encoding;

/**
 * The wire encoding of stored events. Referring to EventStore.ENCODING loads the store's class.
 */
public final class Encoding {
}
