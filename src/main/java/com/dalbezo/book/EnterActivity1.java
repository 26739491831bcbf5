/*
 * Acts as a welcome screen that shows help text read from the raw help resource, beside a checkbox
 * whose listener is a WelcomeCheckListener. When the CheckBoxWelcome preference is already true,
 * onCreate also starts HomeActivity and finishes this screen. The back key is ignored, so the user
 * leaves through the buttons: cancel finishes, OK shakes the welcome image and hands off to
 * WelcomeDelayTask on a new thread, and two more buttons open store listings with a web fallback.
 */
package com.dalbezo.book;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

import java.io.InputStream;

public class EnterActivity1 extends Activity
{
	SharedPreferences prefs;
	
	@Override
	public void onBackPressed() {
		// do nothing.
	}
	
	public void onCommentCancelClick(View v)
	{
		finish();
	}
	
	public void onCommentOKClick(View v) 
	{
    	// The animation is reset and any running one cleared, so a repeated tap restarts the shake
    	// from its first frame; the delay task then runs off the UI thread, leaving the shake free
    	// to play.
    	Animation animationShake = AnimationUtils.loadAnimation(EnterActivity1.this, R.anim.shake);
        animationShake.reset();
    	ImageView IV = (ImageView)findViewById(R.id.ImageViewWelcome);
    	IV.clearAnimation();
    	IV.startAnimation(animationShake);
    	
		new Thread(new WelcomeDelayTask(EnterActivity1.this)).start();
	};
	
	public void onFakedamgeClick(View v)
	{
		try {   
          startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.fakedamage")));
        }
		catch(Exception e) {   
          startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://bazaar.com/details?id=com.fakedamage")));}
	 }
		
	
	public void onAtariBoxClick(View v)
	{
		try {   
          startActivity(new Intent("android.intent.action.VIEW", Uri.parse("bazaar://details?id=com.atariran")));
        }
		catch(Exception e) {   
          startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://bazaar.com/details?id=com.atariran")));}
	 }
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.enter1);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag defaults to false when it has never been written, so the welcome screen stays
        // until something stores true under that key.
        boolean not_first_release = prefs.getBoolean("CheckBoxWelcome", false); 
        if (not_first_release)
        {
        	 startActivity(new Intent(EnterActivity1.this, HomeActivity.class));
	         finish();	 
        }
        
        CheckBox chkbx = (CheckBox)this.findViewById(R.id.CheckBoxWelcome);
        chkbx.setOnCheckedChangeListener(new WelcomeCheckListener(EnterActivity1.this));
        
        
        TextView textView_welcome = (TextView)findViewById(R.id.TextViewWelcome);
        
        // read the help text from raw resources
 		String str = null;
 		InputStream is = null;
 		try{
 			Resources res= getResources();
 			is = res.openRawResource(R.raw.help);
 			// The buffer is sized from available(). Any failure while opening or reading replaces
 			// the text with a fixed error message, and the finally block closes the stream whether
 			// or not reading worked.
 			byte[] buffer = new byte[is.available()];
 			is.read(buffer);
 			str = new String(buffer);
 			
 			// show it
 	        textView_welcome.setText(str);	
 		}
 		catch(Exception ex){ textView_welcome.setText("Error: can't show help.");}
 		finally { try { if (is != null) is.close(); } catch (Exception e) {} }

    }
}
