package util.annotation

/**
 * Marks a class that the host app uses directly; its members are the module's public API.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class PublicApi
