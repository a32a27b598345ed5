package util.resources;

/**
 * Declares the final class ResourceCache with no fields or methods.
 */
public final class ResourceCache {}
