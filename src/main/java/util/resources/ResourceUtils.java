package util.resources;

/**
 * Declares the final class ResourceUtils with no fields or methods.
 */
public final class ResourceUtils {}
