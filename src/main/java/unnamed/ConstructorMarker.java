package unnamed;

/**
 * Marks the synthetic constructor of a companion object.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
