/*
 * ItemBuffer specialized to UpMessage items, adding no members of its own.
 */
package util.network;

import util.protocol.UpMessage;

public final class EnvironmentInfo extends ItemBuffer<UpMessage> {}
