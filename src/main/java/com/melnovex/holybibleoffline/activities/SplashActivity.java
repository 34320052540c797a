/*
 * Shows the splash layout, checks connectivity, and after three seconds opens MainActivity and
 * finishes itself. When online, it starts a Mint session and writes an empty string through
 * Ramayan_Preference. When offline, it shows a dismissible warning dialog, but the timer still
 * runs and navigation still happens.
 */
package com.melnovex.holybibleoffline.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.splunk.mint.Mint;
import com.melnovex.holybibleoffline.R;
import com.melnovex.holybibleoffline.preferences.Ramayan_Preference;
import com.melnovex.holybibleoffline.utilities.NetworkCheck;

public class SplashActivity extends Activity {


	Ramayan_Preference preference;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);


		preference = new Ramayan_Preference(this);

		if (NetworkCheck.IsConnected(SplashActivity.this)) {
			Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");
			// The stored value is reset to an empty string on every online launch.
			preference.saveRamayanDharmGyaan("");
		}


		// The dialog does not block the delayed navigation below, so the user still reaches
		// MainActivity while offline.
		if (!NetworkCheck.IsConnected(SplashActivity.this)) {
			final AlertDialog alertDialog = new AlertDialog.Builder(
					SplashActivity.this).create();

			// Setting Dialog Message
			alertDialog.setMessage("Please check your internet connection");

			// Setting Icon to Dialog
			alertDialog.setIcon(android.R.drawable.stat_sys_warning);

			// Setting OK Button
			alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.dismiss();
				}
			});
			// Showing Alert Message
			alertDialog.show();

		}

		// The Handler is created on the main thread in onCreate, so run executes there after 3000
		// ms and can start an activity.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Back during the splash has finished it; the user left, so nothing more opens.
				if (isFinishing()) {
					return;
				}
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				// Finishing removes the splash from the back stack, so Back from MainActivity does
				// not return here.
				finish();
			}
		}, 3000);

	}

}
