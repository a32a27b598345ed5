// Stands in for the anti-fraud SDK's resolve request (util.requests.ResolveRequest), which is not in the tree.
package util.requests

class ResolveRequest(val key: String)
