/*
 * Holds final references to an RSA public key, a signature byte array and a KeyPayload. Each
 * getter returns the same reference that was passed to the constructor.
 */
package util.crypto6;

import java.security.interfaces.RSAPublicKey;

public class SignedPayload
{
	private final RSAPublicKey publicKey;
	private final byte[] signature;
	private final KeyPayload payload;

	public SignedPayload(RSAPublicKey publicKey, byte[] signature, KeyPayload payload)
	{
		this.publicKey = publicKey;
		this.signature = signature;
		this.payload = payload;
	}

	public KeyPayload getPayload()
	{
		return payload;
	}

	public RSAPublicKey getPublicKey()
	{
		return publicKey;
	}

	public byte[] getSignature()
	{
		return signature;
	}
}
