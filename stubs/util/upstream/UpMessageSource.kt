// Stands in for the anti-fraud SDK's source of up messages (util.upstream.UpMessageSource), which is not in the tree.
package util.upstream

import util.protocol.UpMessage

interface UpMessageSource {
    fun toUpMessage(): UpMessage
}
