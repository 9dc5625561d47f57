/*
 * Starts the Cordova web container activity and loads its configured start page once the base
 * setup has run.
 */
package cn.dranovo.h5app;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {        
        super.onCreate(savedInstanceState);

        // Set by <content src="index.html" /> in config.xml
        loadUrl(launchUrl);
        
    }
}
