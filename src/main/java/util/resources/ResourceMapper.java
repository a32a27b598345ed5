package util.resources;

/**
 * Declares the final class ResourceMapper with no fields or methods.
 */
public final class ResourceMapper {}
