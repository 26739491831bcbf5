/*
 * Lists rows of the main table from the database named db in a CardAdapter, optionally narrowed to
 * favorites and to pages whose text contains a search query. onCreate reads any search intent,
 * applies the brightness and keep-awake preferences, stores itself in the static context and adds
 * two action bar items. It then creates the adapter, fills it with loadItems and attaches it to
 * the list. In search mode each row is checked against an HTML asset for the same page number,
 * decrypted with TextCipher. It also starts one-time notification tasks, each guarded by its own
 * preference flag.
 */
package com.dalbezo.book;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.view.WindowManager;
import android.widget.ListView;

import com.dalbezo.vaghaiehmah.R;
import com.utils.ActionBar;
import com.utils.DatabaseCopier;
import com.utils.TextCipher;
import com.utils.TextNormalizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class MainActivity extends Activity
{
	/**
	 * These public static fields outlive the instance and can be reached from other classes;
	 * context must be set in onCreate before loadItems opens the database through it, and adapter
	 * is replaced on every create.
	 */
	public static Context context;
	public static Boolean searchMode = false;
	public static Boolean activityType;
	public static CardAdapter adapter;
	String searchQuery;
	
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);	
	    // If the activity was already running,
	    // handle the search intent here.
        handleIntent(intent);  
    }
  
    /**
     * A search intent gets a SearchMode extra added to the same Intent object; onCreate calls this
     * before it reads that extra, which is how a search launch turns search mode on. The query
     * text is kept in searchQuery for pageMatchesQuery.
     */
    private void handleIntent(Intent intent) {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
        	intent.putExtra("SearchMode", true);
        	
            searchQuery = intent.getStringExtra(SearchManager.QUERY);
        }
    }
    
    @Override
    public boolean onSearchRequested() {
        Bundle bundle = new Bundle();
        bundle.putString("extra", "");
        // Opens the search UI with an empty initial query that is not preselected, and passes the
        // bundle as app search data.
        startSearch("", false, bundle, false);
        return false;
    }
    
    private boolean pageMatchesQuery(int pagenum)
    {
    	String content = null;
    	
    	try {
            // Page numbers are zero-padded to two digits, so page 7 reads content/page07.html and
            // page 123 reads content/page123.html; Locale.US keeps the digits ASCII whatever the
            // device locale is.
            String filePath = "content/page" + String.format(Locale.US, "%02d", pagenum) + ".html";
		    
		    InputStream is = getAssets().open(filePath);
		    int size = is.available();
		  
		    byte[] buffer = new byte[size];		  
		    is.read(buffer);
		  
		    is.close();
		  
		    content = new String(buffer);
		  } catch (IOException ex) {
		    ex.printStackTrace();
		  }		
		
		try{ // Decrypt a message
			// The first character is dropped before decrypting. Any failure here is swallowed,
			// which leaves content as it stood when the failure happened.
			content = content.substring(1);
			TextCipher textCipher = new TextCipher();
			content = textCipher.decrypt(content);    
		} catch(Exception ex) {}
    	
		// remove html tags
		String text = Html.fromHtml(content).toString();		
		// The tag-stripped text and the query both pass through TextNormalizer.normalize before
		// the substring test, and the searchQuery field keeps its normalized form afterward.
		text = TextNormalizer.normalize(text);
    	
    	// perform the search
		searchQuery = TextNormalizer.normalize(searchQuery);
		if (text.contains(searchQuery))
			return true;
    	
    	return false;
    }
    
    private void loadItems() 
    {
       // Copies the database into place, then opens it read-write under the same name; the open
       // goes through the static context, so onCreate must set that first.
       DatabaseCopier.copyDatabase(this, "db", null);
       SQLiteDatabase db = context.openOrCreateDatabase("db", SQLiteDatabase.OPEN_READWRITE, null); 
       SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	   
       Boolean favPages = prefs.getBoolean("FavActivity", false);
      
       Cursor cursor = db.rawQuery("SELECT * from main " + " ORDER BY id ", null);
       int count = cursor.getCount();
       // The count is saved as MaxPages before any filtering, so it counts every row, not only the
       // listed ones.
       prefs.edit().putInt("MaxPages", count).commit();
       	
       for (int i = 0; i<count ; i++)  
       {
    		// Rows are walked by cursor position in id order. Position i is the zero-based index
    		// given to PageItem, while pageMatchesQuery gets i+1, so the first row is checked
    		// against page01.
    		if (cursor.moveToPosition(i)) 
      	    {  			
    			Boolean fav = false;
		  	     
    			if (cursor.getInt(cursor.getColumnIndex("fav")) == 1)
    				fav = true;
    			
    			// The filters stack: in search mode a page that does not match is skipped first,
    			// then, with the FavActivity preference on, only rows whose fav column is 1 are
    			// added; with neither filter, every row is added.
    			if (searchMode)
    			{
    				if (!pageMatchesQuery(i+1))
    					continue;
    				
    				if(favPages)
	   	  	  		{
	   	  	  			   
	   	  	  			  if (cursor.getInt(cursor.getColumnIndex("fav")) == 1)  
	   	  	  			      adapter.add(new PageItem(i,cursor.getString(cursor.getColumnIndex("content")), fav));
	   	  	  		}
	   	  	        else adapter.add(new PageItem(i,cursor.getString(cursor.getColumnIndex("content")), fav));
    			}
    			else
    			{
	   	  			if(favPages)
	   	  			{
	   	  			   if (cursor.getInt(cursor.getColumnIndex("fav")) == 1)  
	   	  			      adapter.add(new PageItem(i,cursor.getString(cursor.getColumnIndex("content")), fav));
	   	  			}
	   	  			else adapter.add(new PageItem(i,cursor.getString(cursor.getColumnIndex("content")), fav));
    			}
	   	  	}
       }
       
       cursor.close();  
       db.close();  
   	} 
    
    
    final NotificationCompat.Builder buildFakeDamageNotification() 
   	{
   		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
   		
   		// The PendingIntent wraps a view intent for the store URI of the package id, and with
   		// setAutoCancel the notification is removed once tapped.
   		PendingIntent startIntent = PendingIntent.getActivity(this, 0,
	              new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.fakedamage")), 0);
   		
   		builder
   		.setAutoCancel(true)
   		.setDefaults(Notification.DEFAULT_ALL)
   		.setWhen(System.currentTimeMillis())
   		.setSmallIcon(R.drawable.ic_fakedamage)
   		.setTicker("\u0648\u06cc\u0631\u0648\u0633 \u062c\u0639\u0644\u06cc\n\u0628\u0647\u062a\u0631\u064a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0631\u0627\u064a \u0634\u0648\u062e\u06cc \u06a9\u0631\u062f\u0646 \u0648 \u062a\u0631\u0633\u0627\u0646\u062f\u0646 \u062f\u0648\u0633\u062a\u0627\u0646\n\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062f\u0631 \u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f.")
   		.setContentTitle("\u0648\u06cc\u0631\u0648\u0633 \u062c\u0639\u0644\u06cc")
   		.setContentText("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062f\u0631 \u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f.")
   		.setDefaults(5)
   		.setContentIntent(startIntent) 
   		.setContentInfo("Info");
   		return builder;
   	}
       
    private void notifyFirstTime() 
    {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Boolean isFirstTimeNotify = prefs.getBoolean("isFirstTimeNotify", true);
		// The flag is committed as false before the task starts, so later launches skip it even if
		// the task does not run to the end; commit writes synchronously.
		if (isFirstTimeNotify)
		{
			// set shared pref
			prefs.edit().putBoolean("isFirstTimeNotify", false).commit();
			// start notification task
			new Thread(new FirstNotificationTask(this)).start();
		}
	}
    
    
    /**
     * Built the same way as buildFakeDamageNotification, but with its own icon, texts and store
     * URI.
     */
    final NotificationCompat.Builder buildAtariNotification() 
   	{
   		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
   		
   		PendingIntent startIntent = PendingIntent.getActivity(this, 0,
	              new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.atariran")), 0);
   		
   		builder
   		.setAutoCancel(true)
   		.setDefaults(Notification.DEFAULT_ALL)
   		.setWhen(System.currentTimeMillis())
   		.setSmallIcon(R.drawable.ataribox)
   		.setTicker("\u0622\u062a\u0627\u0631\u06cc \u0628\u0627\u06a9\u0633\n\u062f\u0648\u0631\u0627\u0646 \u062e\u0648\u0634 \u06a9\u0648\u062f\u06a9\u06cc \u0631\u0627 \u0628\u0627 \u0622\u062a\u0627\u0631\u06cc \u0628\u0627\u06a9\u0633 \u0632\u0646\u062f\u0647 \u06a9\u0646\u06cc\u062f.\n\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062f\u0631 \u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f.")
   		.setContentTitle("\u0622\u062a\u0627\u0631\u06cc \u0628\u0627\u06a9\u0633")
   		.setContentText("\u0628\u0631\u0627\u06cc \u0645\u0634\u0627\u0647\u062f\u0647 \u062f\u0631 \u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f.")
   		.setDefaults(5)
   		.setContentIntent(startIntent) 
   		.setContentInfo("Info");
   		return builder;
   	}
   
    private void notifyFirstTime2() 
    {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Uses its own key, isFirstTimeNotify2, so this reminder task runs once independently of
		// the first notification.
		Boolean isFirstTimeNotify2 = prefs.getBoolean("isFirstTimeNotify2", true);
		if (isFirstTimeNotify2)
		{
			// set shared pref
			prefs.edit().putBoolean("isFirstTimeNotify2", false).commit();
			// start notification task
			new Thread(new ReminderNotificationTask(this)).start();
		}
	}
    
    
    public ActionBar setupActionBar() 
    {
		final ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		
		actionBar.addAction(new FinishMenuItem(MainActivity.this, MainActivity.this, 0));
		actionBar.addAction(new SearchMenuItem(MainActivity.this, MainActivity.this, 1));
		
		return actionBar;
    }
	   
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // handle search
        handleIntent(getIntent());
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    prefs.edit().putBoolean("first_release", false).commit();
        
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = (float)prefs.getInt("PrefGeneral_Brightness", 100) / 255;
        getWindow().setAttributes(params);    
	   
	    if(prefs.getBoolean("PrefGeneral_isAwake", true))
	    	this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    else this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        context = this;
        Intent intent = getIntent();

        // These extras are read after handleIntent has run, so a search launch sees the SearchMode
        // extra it added; ActivityType defaults to true.
        searchMode = intent.getBooleanExtra("SearchMode",false);
        activityType = intent.getBooleanExtra("ActivityType",true);
         
	       setupActionBar();
        
        ListView lv = (ListView)findViewById(R.id.MainList);
        
	    // The adapter must exist before loadItems adds to it, and it is attached to the list only
	    // after it has been filled.
	    adapter = new CardAdapter(MainActivity.this); 
        loadItems(); // load items from db
        
        lv.setAdapter(adapter);	
        
        
        
	    if(!prefs.getBoolean("first_release", true))
	    {
	    	// Each notify method checks and clears its own flag, so these calls start their tasks
	    	// at most once.
	    	notifyFirstTime();
	    	notifyFirstTime2();
	    }
        
        
    }
    
}
