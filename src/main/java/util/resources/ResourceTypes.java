package util.resources;

/**
 * Declares the final class ResourceTypes with no fields or methods.
 */
public final class ResourceTypes {}
