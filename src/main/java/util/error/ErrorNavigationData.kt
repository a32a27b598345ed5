package util.error

/**
 * Data shown on the error screen.
 *
 * @property title Title of the error.
 * @property description Additional information about the error.
 * @property errorCode Error code of the error.
 * @property statusCode Status code of the error.
 */
internal data class ErrorNavigationData(
    val title: String,
    val description: String,
    val errorCode: String,
    val statusCode: String
)
