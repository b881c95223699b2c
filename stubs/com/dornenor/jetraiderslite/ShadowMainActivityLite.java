package com.dornenor.jetraiderslite;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game's native code: receives MainActivityLite's native methods under
 * Robolectric and keeps each call, in order, as "name argument".
 */
@Implements(MainActivityLite.class)
public class ShadowMainActivityLite extends ShadowActivity
{
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	public void licenseResult(int ret)
	{
		calls.add("licenseResult " + ret);
	}

	@Implementation
	public void externalStorageDirectoryCallback(String path)
	{
		calls.add("externalStorageDirectoryCallback " + path);
	}

	@Implementation
	public void mainExpansionFileCallback(String info)
	{
		calls.add("mainExpansionFileCallback " + info);
	}
}
