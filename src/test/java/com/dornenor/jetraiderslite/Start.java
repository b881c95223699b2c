/*
 * Builds the activity, checks the publicKey property's key, forced when the forced property is
 * true, lets the posted answer arrive, then destroys and prints the recorded calls.
 */
package com.dornenor.jetraiderslite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: checks -DpublicKey (forced with -Dforced=true) and prints what reaches native code.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run()
	{
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		// A missing property gives an empty key, which the stub rejects.
		String publicKey = System.getProperty("publicKey", "");
		if (Boolean.getBoolean("forced"))
			controller.get().checkLicenseForced(publicKey);
		else
			controller.get().checkLicense(publicKey);
		ShadowLooper.idleMainLooper();
		controller.destroy();
		System.out.println(ShadowMainActivityLite.calls);
	}
}
