/*
 * Only declares the extractor contract; the class itself has no members and cannot be subclassed.
 */
package platform;

/**
 * A platform value that is reported with the library versions.
 */
public final class VersionComponent {
    /** Takes the value from a Context; an empty string stands for an unknown value. */
    public interface ContextExtractor {
        String extract(Object context);
    }
}
