/*
 * Adds nothing of its own, so it runs MainActivityLite's license check unchanged.
 */
package com.dornenor.jetraiderslite;

/**
 * An override of onCreate or onDestroy added here must call super.
 */
public class Main extends MainActivityLite
{
	  
	
}
