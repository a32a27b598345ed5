package util.resources;

/**
 * Its static warmUp method returns at once, doing no work.
 */
public final class ResourcesWarmup {
    public static void warmUp() {}
}
