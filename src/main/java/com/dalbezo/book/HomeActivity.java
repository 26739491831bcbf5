/*
 * Acts as the main menu. Each of four click handlers shakes its own image and starts a different
 * delay task on a new thread, and back leaves for ExitActivity with a slide transition. Window
 * brightness and the keep-screen-on flag come from default shared preferences and are applied
 * again in onResume, so a change made on another screen takes effect when the user returns here.
 */
package com.dalbezo.book;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalbezo.vaghaiehmah.R;

public class HomeActivity extends Activity
{
	SharedPreferences prefs;
	
	public void OnClick1(View v)
	{
		// Reset and clearAnimation let a repeated tap restart the shake, and the task runs on its
		// own thread so the UI thread stays free while the animation plays; the other three
		// handlers follow the same steps.
		Animation animationShake = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake);
		animationShake.reset();
    	ImageView IV = (ImageView)findViewById(R.id.imgFehrest);
    	IV.clearAnimation();
    	IV.startAnimation(animationShake);
    	
		new Thread(new FavoritesDelayTask(HomeActivity.this)).start();
	}
	
	public void OnClick2(View v)
	{	
		Animation animationShake = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake);
        animationShake.reset();
    	ImageView IV = (ImageView)findViewById(R.id.imgFav);
    	IV.clearAnimation();
    	IV.startAnimation(animationShake);
    	
		new Thread(new AllPagesDelayTask(HomeActivity.this)).start();
	}

	public void OnClick3(View v)
	{
		Animation animationShake = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake);
        animationShake.reset();
    	ImageView IV = (ImageView)findViewById(R.id.imgSetting);
    	IV.clearAnimation();
    	IV.startAnimation(animationShake);
    	
		new Thread(new SettingsDelayTask(HomeActivity.this)).start();
	}
	
	public void OnClick4(View v)
	{
		Animation animationShake = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.shake);
        animationShake.reset();
    	ImageView IV = (ImageView)findViewById(R.id.imgAbout);
    	IV.clearAnimation();
    	IV.startAnimation(animationShake);
    	
		new Thread(new AboutDelayTask(HomeActivity.this)).start();
	}
	
	@Override
	public void onBackPressed()
	{
		  startActivity(new Intent(this, ExitActivity.class));
		  // The transition override has to come right after startActivity to apply to this switch;
		  // finishing then removes the menu so it is not left under the exit screen.
		  overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);		
		  finish(); 
	}
	 
  	 @Override
     protected void onCreate(Bundle savedInstanceState) 
     {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.home);
         prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
         WindowManager.LayoutParams params = getWindow().getAttributes();
         // Dividing the 0 to 255 preference by 255 as a float maps it onto the window's 0 to 1
         // range; the default 100 becomes about 0.39.
         params.screenBrightness = (float)prefs.getInt("PrefGeneral_Brightness", 100) / 255;
         getWindow().setAttributes(params);       
         
         
     }
  	 @Override
     protected void onResume() 
   	 { 	   
 	   super.onResume();
 	   
 	   WindowManager.LayoutParams params = getWindow().getAttributes();
 	   // Both settings are read fresh on every resume, and keep-screen-on defaults to true when it
 	   // has never been stored.
 	   SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
 	   params.screenBrightness = (float)prefs.getInt("PrefGeneral_Brightness", 100) / 255;
 	    getWindow().setAttributes(params);  
 	   
 	    if(prefs.getBoolean("PrefGeneral_isAwake", true))
	    	this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    else this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   	 
   	 }
 	   
}
