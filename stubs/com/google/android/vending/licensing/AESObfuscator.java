package com.google.android.vending.licensing;

/**
 * Stand-in for the License Verification Library's obfuscator of stored licence data. The refusing
 * licence service gives nothing to store, so nothing is obfuscated.
 */
public class AESObfuscator
{
	public AESObfuscator(byte[] salt, String applicationId, String deviceId)
	{
	}
}
