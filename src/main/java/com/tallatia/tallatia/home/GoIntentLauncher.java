/*
 * Pass-through activity that retargets the intent it received at HomeActivity, keeping its action,
 * data and extras, then starts it and finishes at once. onNewIntent does the same with an intent
 * delivered to a running instance.
 */
package com.tallatia.tallatia.home;

import android.content.Intent;
import android.os.Bundle;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import androidx.appcompat.app.AppCompatActivity;
import logging.Logger2;

public class GoIntentLauncher extends AppCompatActivity
{
    /*--------------------------------------------
     *------------- Activity lifecycle -------------
     *--------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger2.e("go intent launcher - onCreate");

        // Set the launcher layout
        setContentView(R.layout.activity_intent_launcher);

        // Forward the launching intent to HomeActivity
        Intent intent = getIntent();
        // setFlags replaces any flags the incoming intent carried. CLEAR_TOP closes the activities
        // above an existing HomeActivity in the task so that it comes forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent newIntent)
    {
        super.onNewIntent(newIntent);
        // Forward the new intent to HomeActivity
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same intent object is reused, so whatever extras the new intent brought reach
        // HomeActivity unchanged.
        newIntent.setClass(this, HomeActivity.class);
        startActivity(newIntent);
        finish();
    }
}
