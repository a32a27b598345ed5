/*
 * ItemBuffer specialized to Response2 items, adding no members of its own.
 */
package util.network;

import util.protocol.Response2;

public final class Collector extends ItemBuffer<Response2> {}
