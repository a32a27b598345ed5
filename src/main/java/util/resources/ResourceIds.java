package util.resources;

/**
 * Declares the final class ResourceIds with no fields or methods.
 */
public final class ResourceIds {}
