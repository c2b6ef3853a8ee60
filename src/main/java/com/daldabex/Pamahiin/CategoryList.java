/*
 * Category list screen. loadCategories reads the raw category JSON as UTF-8, takes the "category"
 * string of each element of its "category" array, and binds the names to listView through
 * AlternatingRowAdapter with CategoryItemClickListener. By default any parenthesised number in the
 * JSON text is stripped before parsing. Releasing the menu or volume-down key sets keepCounts and
 * reloads, after which the numbers stay. The click listener reads listView, and row positions
 * become sublist ids.
 */
package com.daldabex.Pamahiin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryList extends Activity {
	/**
	 * False until the menu or volume-down key is released; once true it is not reset for this
	 * activity instance.
	 */
	private boolean keepCounts;
	List categories = new ArrayList();
	private JSONObject json;
	ListView listView;
	private AdView adView;
	protected FedApplication app;
	
    void loadCategories() throws IOException{
    	// A new list on every call, so a reload replaces the rows instead of appending to the old
    	// ones.
    	this.categories = new ArrayList();
		InputStream inputStream = getResources().openRawResource(R.raw.category); 

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
                
            }
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
            try {
                inputStream.close();
            } catch (IOException e) {
				e.printStackTrace();
			}
        }
        
		String jsonString = writer.toString();
		
		if (!this.keepCounts) {
			// Removes "(" digits ")" anywhere in the raw text, including inside JSON strings:
			// "Name (12)" becomes "Name " with the space kept. Because of {0,}, an empty "()" is
			// removed too.
			jsonString = jsonString.replaceAll("\\(\\d{0,}\\)", "");
		}
        try {
			this.json = new JSONObject(jsonString);
		} catch (JSONException e) {
	        Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
        
        try {
        	JSONArray items = json.getJSONArray("category");
			for (int i = 0; i < items.length(); i++) {
	            JSONObject c = items.getJSONObject(i);
	            // Storing each json item in variable
	            String name = c.getString("category");
	            categories.add(name);
	        }  
			Log.d("Fed", "1");
	        
			listView = (ListView) findViewById(R.id.list_main); 
	        AlternatingRowAdapter adapter = new AlternatingRowAdapter(
	        		this, 
	        		this,
	        		R.layout.list_category, 
	        		this.categories);
	        listView.setAdapter(adapter);
	        listView.setOnItemClickListener( new CategoryItemClickListener(this) );	        
	        listView.setTextFilterEnabled(true);        	        
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }    

    @Override
	protected void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        
        try {
			// Runs before app is assigned; loadCategories does not use app.
			this.loadCategories();
		} catch (IOException e) {
			e.printStackTrace();
		}

		app = (FedApplication)getApplication();
	    // analytics Track screen
	    app.trackScreen( "/CategoryList" );   		
		
		// Ad setup failures are caught and logged, so the category list still shows.
		try {
		    // Look up the AdView as a resource and load a request.
			this.adView = (AdView) this.findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder()
		    .build();
			this.adView.loadAd(adRequest);
		} catch (Exception ex) {
			
			Log.e("Fed", ex.getMessage());			
		}		    	
        
	}
	
    @Override
	public void onDestroy() {
		 if (adView!= null) {
		      // Destroy the AdView.
		      adView.destroy();
		 }
		super.onDestroy();		
	}
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu and volume-down keys reload the list with counts kept and consume the event;
        // every other key goes to the default handling.
        switch (keyCode){
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        	this.keepCounts = true;
        	try {
				loadCategories();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	break;   		
		default:
			return super.onKeyUp(keyCode, event);
        }
        return true;
    }
    @Override
	public void onPause() {
		if (adView != null){
			adView.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null){
			adView.resume();
		}
	}    	    
	
}
