package com.dornenor.jetraiderslite;

import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.ideaworks3d.marmalade.LoaderActivity;

public class MainActivityLite extends LoaderActivity
{
	private static MainActivityLite m_Activity;
	
	// other variables
	public LicenseChecker mChecker;
	public APKExpansionPolicy policy;
		
	// 20 bytes of salt for the obfuscator
	private static final byte[] SALT = new byte[] 
	{			
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	
	public LicenseCheckerCallback mLicenseCheckerCallback;

	private class MyLicenseCheckerCallback implements LicenseCheckerCallback
	{
		@Override
		public void allow(int reason)
		{
			// Callbacks bail out once the activity is finishing, so native code receives no result
			// then.
			if (isFinishing())
			{
				// Don't update UI if Activity is finished.
				return;
			}

			// Set application as valid
			Log.i("Marmalade", "LicenseCheck GOOD");

			String expansionURL = policy.getExpansionURL(0);
			String fileName = policy.getExpansionFileName(0);
			long fileSize = policy.getExpansionFileSize(0);

			if (expansionURL != null) {
				// Fields are joined with '|' in the order URL, file name, size.
				String EXPANSION_INFO = expansionURL + "|" + fileName + "|" + fileSize;
				Log.i("Marmalade", "EXPANSION_INFO: " + EXPANSION_INFO);
				// Without an expansion URL the literal text "null" is sent instead.
				mainExpansionFileCallback(EXPANSION_INFO);
			} else
				mainExpansionFileCallback("null");

			// Callback for external storage directory
			String EXTERNAL_DIR = "not mounted";
			// The path is reported only when storage is mounted; otherwise "not mounted" is sent.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				EXTERNAL_DIR = Environment.getExternalStorageDirectory().toString();

			Log.i("Marmalade", "EXTERNAL_DIR: " + EXTERNAL_DIR);
			externalStorageDirectoryCallback(EXTERNAL_DIR);

			// Result 0 means licensed, and it is sent after both info callbacks.
			licenseResult(0);			
		}

		@Override
		public void dontAllow(int reason)
		{
			if (isFinishing())
			{
				// Don't update UI if Activity is finished.
				return;
			}
			
			Log.d("Marmalade", "Failed license check reason" + reason);

			// Result 1 means not allowed; the reason code is only logged.
			licenseResult(1);
		}

		/**
		 * Any error code outside 1..6 gives native result 8.
		 */
		@Override
		public void applicationError(int errorCode)
		{
			if (isFinishing())
			{
				// Don't update if Activity is finished.
				return;
			}

			// Map library error codes 1..6 to native results 2..7
			if (errorCode == 1)
				licenseResult(2);
			else if (errorCode == 2)
				licenseResult(3);
			else if (errorCode == 3)
				licenseResult(4);
			else if (errorCode == 4)
				licenseResult(5);
			else if (errorCode == 5)
				licenseResult(6);
			else if (errorCode == 6)
				licenseResult(7);
			else
				licenseResult(8);
		}
	}
	
	native public void licenseResult(int ret);

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
	
	/**
	 * Starts an asynchronous check; the outcome arrives through MyLicenseCheckerCallback. Each
	 * call replaces the callback, policy and checker.
	 */
	public void checkLicense(String publicKey)
	{
		String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

		// Construct the LicenseCheckerCallback. The library calls this when done.
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();

		policy = new APKExpansionPolicy(this,
				new AESObfuscator(SALT, getPackageName(), deviceId));
		
		// Construct the LicenseChecker with a policy.
		mChecker = new LicenseChecker(this, policy, publicKey);
		// Invoke checkAccess() on the LicenseChecker.
		mChecker.checkAccess(mLicenseCheckerCallback);
		Log.i("Marmalade", "checkLicense(): DONE");
	}
	
	public void checkLicenseForced(String publicKey)
	{
		String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

		// Construct the LicenseCheckerCallback. The library calls this when done.
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();

		policy = new APKExpansionPolicy(this,
				new AESObfuscator(SALT, getPackageName(), deviceId));
		
		// Clears the policy's stored state first, so earlier saved results are not reused.
		policy.resetPolicy();
		
		// Construct the LicenseChecker with a policy.
		mChecker = new LicenseChecker(this, policy, publicKey);
		// Invoke checkAccess() on the LicenseChecker.
		
		mChecker.checkAccess(mLicenseCheckerCallback);
		Log.i("Marmalade", "checkLicenseForced(): DONE");
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();

		// mChecker is null until a license check has been started
		if (mChecker != null)
			mChecker.onDestroy();
	}	
	
	native public void externalStorageDirectoryCallback(String path);
	
	native public void mainExpansionFileCallback(String info);
}
