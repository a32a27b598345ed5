package util.resources;

/**
 * Declares the final class ResourceParser with no fields or methods.
 */
public final class ResourceParser {}
