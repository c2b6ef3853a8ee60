/*
 * Lists the entries of one category. The launching Intent gives a numeric sublist_id and a title,
 * and loadSubList reads the raw resource named "sublist_" plus that id as UTF-8 JSON. It turns
 * each element of its "sublist" array into a HashMap with the string fields title, content, u,
 * per_yes, per_no, v and id. The maps go into items and their titles into titles in the same
 * order, so a row position indexes the matching map. SubListItemClickListener passes items and
 * that position on to ActivityDetail.
 */
package com.daldabex.Pamahiin;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySubList extends ListActivity {

	private int subListId;
	
    /**
     * Must stay in step with titles, because the click listener sends this list and uses the row
     * position as the index.
     */
    ArrayList items = new ArrayList();
    List titles = new ArrayList();    
    private JSONObject json;
    protected FedApplication app;
    
    void loadSubList() throws IOException{
		Bundle extras = getIntent().getExtras();				
		subListId = extras.getInt("sublist_id");
		final String title_select = extras.getString("sublist_title");
		
        TextView titleView = (TextView) findViewById(R.id.txtSubList);
        titleView.setText(title_select);	
        
        app.trackScreen( "/category/" + title_select );        
		
		// Finds the resource by name at run time, e.g. sublist_id 2 looks up raw/sublist_2.
		// getIdentifier returns 0 when no such resource exists, and openRawResource then throws
		// Resources.NotFoundException.
		int identifier = this.getResources().getIdentifier("sublist_" + String.valueOf(subListId), "raw", this.getPackageName());
		
        InputStream inputStream = getResources().openRawResource(identifier); 

        Writer writer = new StringWriter();

        // Copies the stream in 1024-character chunks until read returns -1.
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
        try {
			// Malformed JSON is only logged here; the parse error is not rethrown.
			this.json = new JSONObject(jsonString);
		} catch (JSONException e) {
	        Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
        
        try {
        	JSONArray items = this.json.getJSONArray("sublist");
			for (int i = 0; i < items.length(); i++) {
	            JSONObject c = items.getJSONObject(i);
	            // Storing each json item in variable
	            String jokeTitle = c.getString("title");
	            // getString throws JSONException when any of the seven keys is missing. The loop
	            // then stops and the adapter setup below is skipped, so no rows are shown.
	            String jokeContent = c.getString("content");
	            String url = c.getString("u");
	            
	            HashMap map = new HashMap();
	            map.put("title", jokeTitle);
	            map.put("content", jokeContent);
	            map.put("u", url);	            
	            map.put("per_yes", c.getString("per_yes"));
	            map.put("per_no", c.getString("per_no"));
	            map.put("v", c.getString("v"));
	            map.put("id", c.getString("id"));
	            
	            this.items.add(map);
	            titles.add(jokeTitle);
	        }    	        

			// Rows show titles in the list_category layout; text filtering lets typed keys narrow
			// the rows.
			setListAdapter(new ArrayAdapter(this,R.layout.list_category, titles));
	        ListView lv = getListView();
	        lv.setTextFilterEnabled(true);
	        lv.setOnItemClickListener(new SubListItemClickListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}
    @Override   
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Assigned before loadSubList, which calls app.trackScreen.
        app = ((FedApplication)getApplication());
        
		setContentView(R.layout.ac_sublist);
		try {
			loadSubList();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
        
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }        
	
}
