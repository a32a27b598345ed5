// Stand-in for the token SDK's queued message (util.auth4.Message); only stored and handed back here.
package util.auth4;

class Message {
}
