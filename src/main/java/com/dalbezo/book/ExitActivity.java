/*
 * Shows the exit screen with the same nine-package product list as the second intro screen, filled
 * into an ExitProductAdapter from raw text resources. The back key is ignored. Cancel just
 * finishes, while OK opens this app's own store page, built from getPackageName(), falls back to a
 * web page when that start throws, and then finishes.
 */
package com.dalbezo.book;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalbezo.vaghaiehmah.R;

import java.io.InputStream;

public class ExitActivity extends Activity 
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
		// The store URI is built from this app's own package name, and finish() follows the try
		// and catch, so the screen closes whichever of the two intents was started.
		String packageName = getPackageName();
		try{
		//Open the specific App Page in Bazaar
		startActivity(new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + packageName)));
	    	}
		 catch(Exception e) {   
             startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/" + packageName + "/?l=fa")));}
		 
		finish();
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.exit);
            
            ListView lv = (ListView)findViewById(R.id.ProductList);
    		
    		adapter = new ExitProductAdapter(ExitActivity.this);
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
 		
 		// A description that fails to load stays an empty string, and the row is added anyway.
 		adapter.add(new Product(product_icon, str, package_name));
	}
	

}
