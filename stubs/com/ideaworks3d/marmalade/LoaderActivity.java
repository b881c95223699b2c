package com.ideaworks3d.marmalade;

import android.app.Activity;

/**
 * Stand-in for the Marmalade engine's loader activity: a plain Activity, no engine behind it.
 */
public class LoaderActivity extends Activity
{
}
