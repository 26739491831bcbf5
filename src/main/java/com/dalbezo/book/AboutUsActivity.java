package com.dalbezo.book;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

import java.io.IOException;
import java.io.InputStream;

public class AboutUsActivity extends Activity 
{	
	/**
	 * Reads the whole asset into one buffer sized by available() and decodes it with the platform
	 * default charset; on an IOException the trace is printed and an empty string is returned, so
	 * the text view ends up blank instead of the screen failing.
	 */
	private String load_resource_strings()
	{		
		String Text= "";
		
		try {
			
		  InputStream is = getAssets().open("sources.txt");
		  int size = is.available();
	  
		  byte[] buffer = new byte[size];		  
		  is.read(buffer);
	  
		  is.close();
	  
		  Text = new String(buffer);

		}
		catch (IOException ex) 
		{
		  ex.printStackTrace();
		}
		
		return Text;
	}
	
	public void OnClickClose(View v)
	{
		finish();	
	}
	
	/**
	 * Each go handler tries the store app's URI first; startActivity throws when no activity can
	 * handle that intent, and the catch retries with a web URI that a browser can open.
	 */
	public void goataribox(View v)
	  {
		  try {   
			   startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.atariran")));
			   
		  	   }
	   catch(Exception e) {   
	           startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://bazaar.com/details?id=com.atariran")));}
	  }
	public void gobluesms(View v)
	{
		try {   
			   startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.bluesms")));
			   
		  	   }
	   catch(Exception e) {   
	           startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://cafebazaar.ir/app/com.bluesms/?l=fa")));}
	}
	public void gomicrobox(View v)
	{
		try {   
			   startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.microbox")));
			   
		  	   }
	   catch(Exception e) {   
	           startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://cafebazaar.ir/app/com.microbox/?l=fa")));}
	}
	public void gomisscallsms(View v)
	{
		try {   
			   startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.misscallsms")));
			   
		  	   }
	   catch(Exception e) {   
	           startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://cafebazaar.ir/app/com.misscallsms/?l=fa")));}
	}
	public void gosegabox(View v)
	{
		try {   
			   startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.segabox")));
			   
		  	   }
	   catch(Exception e) {   
	           startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://cafebazaar.ir/app/com.segabox/?l=fa")));}
	}
	public void goshakeme(View v)
	{
		try {   
			   startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.shakeme")));
			   
		  	   }
	   catch(Exception e) {   
	           startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://cafebazaar.ir/app/com.shakeme/?l=fa")));}
	}
		
	@Override
    protected void onCreate(Bundle savedInstanceState) 
        {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must run before setContentView or the platform throws, while
            // the drawable for that feature is set only after the content exists.
            requestWindowFeature(Window.FEATURE_LEFT_ICON);            
            setContentView(R.layout.labout);
            
            ((TextView)this.findViewById(R.id.resource_str)).setText(load_resource_strings());
            this.getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, android.R.drawable.ic_dialog_info); 
            
	          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	          WindowManager.LayoutParams params = getWindow().getAttributes();
    		  // The stored brightness is an int out of 255, but screenBrightness takes 0 to 1; the
    		  // float cast keeps the division from truncating, so the default 100 gives about 0.39
    		  // instead of 0.
    		  params.screenBrightness = (float)prefs.getInt("PrefGeneral_Brightness", 100) / 255;
    		  getWindow().setAttributes(params);
		 
		    if(prefs.getBoolean("PrefGeneral_isAwake", true))
		    	this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		    else this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
        }
}
