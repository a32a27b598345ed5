/*
 * Empty subclass used as a type tag: startFingerprintAuthentication runs LOGIN fingerprint checks
 * for its instances.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

public abstract class AbstractIpqrOathOtpCalculator extends AbstractOathOtpCalculator
{
}
