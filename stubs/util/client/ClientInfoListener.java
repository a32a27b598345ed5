// Stand-in for the token SDK's client-info listener (util.client.ClientInfoListener); only passed along here.
package util.client;

public interface ClientInfoListener {
}
