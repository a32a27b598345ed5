package util.resources;

/**
 * Declares the final class ResourceFlags with no fields or methods.
 */
public final class ResourceFlags {}
