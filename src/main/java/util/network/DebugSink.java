/*
 * ItemBuffer specialized to UpRequestsPoolItem entries, adding no members of its own.
 */
package util.network;

public final class DebugSink extends ItemBuffer<UpRequestsPoolItem> {}
