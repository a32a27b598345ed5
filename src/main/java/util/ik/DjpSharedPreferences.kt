package util.ik

import javax.inject.Qualifier

/**
 * Marks the SharedPreferences store of the digital-journey module (auth token, extra headers).
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DjpSharedPreferences
