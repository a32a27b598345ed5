/*
 * Holds the server URL; reading url before assigning it throws.
 */
package com.dratarel.djp.domain.model.config

class Server {
    lateinit var url: String
}
