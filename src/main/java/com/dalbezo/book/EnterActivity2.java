/*
 * Shows a second intro screen that lists nine other packages through an ExitProductAdapter; each
 * row is built from an icon, a description read from a raw text resource and a package name. The
 * back key is ignored: cancel finishes, and OK shakes the welcome image before starting
 * SecondDelayTask on a new thread.
 */
package com.dalbezo.book;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalbezo.vaghaiehmah.R;

import java.io.InputStream;

public class EnterActivity2 extends Activity
{
	public ExitProductAdapter adapter;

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
    	Animation animationShake = AnimationUtils.loadAnimation(EnterActivity2.this, R.anim.shake);
        animationShake.reset();
    	ImageView IV = (ImageView)findViewById(R.id.ImageViewWelcome);
    	IV.clearAnimation();
    	IV.startAnimation(animationShake);
    	
		new Thread(new SecondDelayTask(EnterActivity2.this)).start();
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
        {
            super.onCreate(savedInstanceState);
            
            setContentView(R.layout.enter2);
           
            ListView lv = (ListView)findViewById(R.id.ProductList);
		
    		adapter = new ExitProductAdapter(EnterActivity2.this);
    		// The adapter is attached before it is filled, and the list then shows the products in
    		// the order loadProducts adds them.
    		lv.setAdapter(adapter);
    		
    		loadProducts(); //fill the product list
    }
	
	private void loadProducts()
	{
		addProduct(R.drawable.ic_fakedamage, R.raw.fakedamage,"com.fakedamage");
		addProduct(R.drawable.ic_ataribox, R.raw.atari,"com.atariran");
		addProduct(R.drawable.ic_snes, R.raw.snes,"com.snesbox");
		addProduct(R.drawable.ic_sms, R.raw.sega,"com.segabox");
		addProduct(R.drawable.ic_microbox, R.raw.micro,"com.microbox");
		addProduct(R.drawable.ic_shakeme, R.raw.shakeme,"com.shakeme");
		addProduct(R.drawable.ic_misscallsms, R.raw.misscall,"com.misscallsms");
		addProduct(R.drawable.ic_nashrie55, R.raw.nashrie55,"com.nashrie55");
		addProduct(R.drawable.ic_bluesms, R.raw.bluesms,"com.bluesms");
		
	}
	
	/**
	 * If the raw resource cannot be opened or read, the exception is swallowed and the product is
	 * still added with an empty description, so each call adds exactly one row.
	 */
	private void addProduct(int product_icon, int id, String package_name)
	{
 		String str = "";
 		InputStream is = null;
 		try{
 			Resources res= getResources();
 			is = res.openRawResource(id);
 			byte[] buffer = new byte[is.available()];
 			is.read(buffer);
 			str = new String(buffer);
 		}	
 		catch (Exception e) {}
 		finally { try { if (is != null) is.close(); } catch (Exception e) {} }
 		
 		adapter.add(new Product(product_icon, str, package_name));
		
	}
}
