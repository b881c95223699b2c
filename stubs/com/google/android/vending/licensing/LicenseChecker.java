package com.google.android.vending.licensing;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

/**
 * Stand-in for the License Verification Library with the Google Play licence service behind it,
 * which always refuses. The answer is posted on the main looper.
 */
public class LicenseChecker
{
	private static final int ERROR_INVALID_PUBLIC_KEY = 5;
	private static final int NOT_LICENSED = 0x0231;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final String mPublicKey;

	public LicenseChecker(Context context, APKExpansionPolicy policy, String encodedPublicKey)
	{
		mPublicKey = encodedPublicKey;
	}

	public void checkAccess(LicenseCheckerCallback callback)
	{
		mHandler.post(() -> {
			try
			{
				KeyFactory.getInstance("RSA").generatePublic(
						new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT)));
			}
			catch (Exception e)
			{
				callback.applicationError(ERROR_INVALID_PUBLIC_KEY);
				return;
			}
			callback.dontAllow(NOT_LICENSED);
		});
	}

	public void onDestroy()
	{
		mHandler.removeCallbacksAndMessages(null);
	}
}
