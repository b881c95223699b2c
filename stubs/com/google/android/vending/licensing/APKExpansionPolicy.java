package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the License Verification Library's expansion-file policy. The refusing licence
 * service names no expansion file and leaves nothing stored.
 */
public class APKExpansionPolicy
{
	public APKExpansionPolicy(Context context, AESObfuscator obfuscator)
	{
	}

	public String getExpansionURL(int index)
	{
		return null;
	}

	public String getExpansionFileName(int index)
	{
		return null;
	}

	public long getExpansionFileSize(int index)
	{
		return -1;
	}

	public void resetPolicy()
	{
	}
}
