/*
 * Keeps only the requested permissions that match the server's permitted wildcard patterns and
 * returns them as an ArrayList.
 */
package util.network

import util.control.RequestState

class PermissionFilterImpl(private val serverConfiguration: RequestState) : PermissionFilter {
    override fun filterPermissions(permissions: Set<String>): ArrayList<String> =
        ArrayList(permissions.filterByWildcards(serverConfiguration.permittedPermissions()))
}
