/*
 * Runs the activity's licence checks under Robolectric against the always-refusing licence stub
 * and asserts the exact ordered calls the shadow records. Answers are posted to the main looper,
 * so tests idle it to deliver them or call the activity's callback directly to simulate other
 * answers.
 */
package com.dornenor.jetraiderslite;

import static com.dornenor.jetraiderslite.ShadowMainActivityLite.calls;
import static org.junit.Assert.assertEquals;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLiteTest
{
	private Main main;

	@Before
	public void start()
	{
		// The recorded list is static and shared by every test, so it is emptied before each
		// activity is built.
		calls.clear();
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Any well-formed key works, since the stub only checks that the Base64 X.509 bytes parse as
	 * RSA.
	 */
	private static String key() throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
	}

	@Test
	public void checksAreRefusedOrFailOnABadKey() throws Exception
	{
		main.checkLicense(key());
		main.checkLicenseForced(key());
		// An empty key decodes to no bytes and fails parsing, so the stub reports error 5,
		// recorded as result 6.
		main.checkLicense("");
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("licenseResult 1", "licenseResult 1", "licenseResult 6"), calls);
	}

	@Test
	public void licensedAnswerSendsExpansionThenStorageThenResult() throws Exception
	{
		main.checkLicense(key());
		// Storage state is read when the answer arrives, so it is switched between the two allow
		// calls.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main.mLicenseCheckerCallback.allow(0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		main.mLicenseCheckerCallback.allow(0);
		String mounted = "externalStorageDirectoryCallback " + Environment.getExternalStorageDirectory();
		assertEquals(List.of("mainExpansionFileCallback null", mounted, "licenseResult 0",
				"mainExpansionFileCallback null", "externalStorageDirectoryCallback not mounted",
				"licenseResult 0"), calls);
	}

	@Test
	public void errorCodesMapToResults() throws Exception
	{
		main.checkLicense(key());
		for (int code = 0; code <= 7; code++)
			main.mLicenseCheckerCallback.applicationError(code);
		// Codes 1 to 6 give one more than the code; 0 and 7 both give 8.
		assertEquals(List.of("licenseResult 8", "licenseResult 2", "licenseResult 3", "licenseResult 4",
				"licenseResult 5", "licenseResult 6", "licenseResult 7", "licenseResult 8"), calls);
	}

	@Test
	public void noAnswerAfterFinishingOrDestroy() throws Exception
	{
		main.checkLicense(key());
		main.finish();
		// Idling would deliver the pending refusal unless finishing suppresses it.
		ShadowLooper.idleMainLooper();
		main.mLicenseCheckerCallback.allow(0);
		main.mLicenseCheckerCallback.applicationError(1);
		ActivityController<Main> other = Robolectric.buildActivity(Main.class).setup();
		other.get().checkLicense(key());
		other.destroy();
		Robolectric.buildActivity(Main.class).setup().destroy();
		ShadowLooper.idleMainLooper();
		// Answers reaching finished or destroyed activities record nothing.
		assertEquals(List.of(), calls);
	}
}
