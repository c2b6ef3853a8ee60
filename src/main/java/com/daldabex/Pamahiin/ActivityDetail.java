/*
 * Shows one entry from a list passed in the launching Intent. The Intent carries the whole list of
 * HashMaps plus a position, and onCreate reads that entry's content, usage text, yes/no
 * percentages, vote count and id, then fills the views. Plain-text content is revealed one
 * character at a time through typeText and the shared TypewriterTask, which reads and advances the
 * fields fullText, revealedCount, charDelay, detailView and handler. Content with simple HTML tags
 * is rendered at once instead. jokeId and app are assigned late in onCreate, and the rating
 * handlers and the share and vote listeners read them to report events.
 */
package com.daldabex.Pamahiin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ActivityDetail extends Activity {
	
	private int position;
	private Context context;
	
	/**
	 * Replaced in onCreate by the entry's "v" value, or by 3 when that value is missing or not a
	 * number.
	 */
	private int voteCount = 1;	 
	
	TextView detailView;
	long charDelay;
	String jokeId;
	private int yesPercent;
	private int noPercent;	
	protected FedApplication app;	
	private String jokeTitle;
	private String url;
	/**
	 * Number of characters of fullText currently shown; reset to 0 by typeText and advanced by
	 * TypewriterTask on each tick.
	 */
	int revealedCount;
	private String content;
	private AdView adView;

	/**
	 * The full list of entry maps received from the Intent; only the map at position is read.
	 */
	ArrayList subList = new ArrayList();
	List items = new ArrayList();
	
	/**
	 * Created with the looper of the thread constructing the activity, so the typewriter ticks run
	 * on the UI thread and may update detailView.
	 */
	Handler handler = new Handler();
	/**
	 * One Runnable instance is reused, so removeCallbacks in typeText and onDestroy can cancel
	 * exactly the pending tick.
	 */
	Runnable typewriter = new TypewriterTask(this);
	CharSequence fullText = "";

	private void refresh(){
	} 

	/**
	 * Logs a Rate_No event labelled with jokeId, wiggles the tapped view and shows a thank-you
	 * toast; the stored percentages and the bars are not changed. ButtonRate_YES below does the
	 * same with Rate_Yes.
	 */
	public void ButtonRate_NO(View view){
		app.trackEvent( "App", "Rate_No", jokeId, null );
		refresh();
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));				
		Toast.makeText(getApplicationContext(),
        		"OK, salamat po sa vote :)",
        		Toast.LENGTH_SHORT).show();
	}
	public void ButtonRate_YES(View view){
		app.trackEvent( "App", "Rate_Yes", jokeId, null );
		refresh();
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));	
		Toast.makeText(getApplicationContext(),
        		"OK, salamat po sa vote :)",
        		Toast.LENGTH_SHORT).show();
	}	
	public void Button_Click_Chart_NO(View view){
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));					
	}
	public void Button_Click_Chart_YES(View view){
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wiggle));	
	}		
	public void setCharDelay(long millis){
		charDelay = millis;
	}
	/**
	 * Restarts the effect by clearing the view, resetting the counter and removing any pending
	 * tick before posting the first one, so two calls never leave two tick chains running. The
	 * first character appears after charDelay ms; with 30 ms a 100-character text is complete
	 * after about 3 s.
	 */
	public void typeText(CharSequence text){
		fullText = text;
		revealedCount = 0;
		detailView.setText("");
		
		handler.removeCallbacks(typewriter);		
		handler.postDelayed(typewriter, charDelay);
	}	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_detail_joke);
		context = this;

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();		
		jokeTitle = extras.getString("joke_title");
		position = extras.getInt("position");
		
		// getInt("position") returns 0 when the extra is absent, so a missing position selects the
		// first entry.
		subList = (ArrayList) intent.getSerializableExtra("sublist");
		
		content = (String) ((HashMap) subList.get(position)).get("content");
		url = (String) ((HashMap) subList.get(position)).get("u");
		// per_yes and per_no must be integer strings; a missing or non-numeric value throws here,
		// unlike "v" below, which has a fallback.
		yesPercent = Integer.parseInt((String) ((HashMap) subList.get(position)).get("per_yes"));
		noPercent = Integer.parseInt((String) ((HashMap) subList.get(position)).get("per_no"));
		try {
			voteCount = Integer.parseInt((String) ((HashMap) subList.get(position)).get("v"));
		} catch (Exception ex) {
			voteCount = 3;
		}	
		
		TextView votersCountView = (TextView) findViewById(R.id.txVotersCount);
	    DecimalFormat decimalFormat = new DecimalFormat("#,###");
	    String str_vote_count = decimalFormat.format(voteCount);	    
	    votersCountView.setText(str_vote_count);
		
		TextView titleView = (TextView) findViewById(R.id.txtTitle);		
		titleView.setText(jokeTitle);
		detailView = (TextView) findViewById(R.id.txtDetail);
	    
		final TextView usage = (TextView) findViewById(R.id.txtUsage);
		
		TextView lblUsage = (TextView) findViewById(R.id.lblUsage);
		
		new DetailInitializer(this);
		
		 // Pattern, check for HTML to decide if typewrite effect needed
		String HTML_PATTERN = "<(b|i|font)(>| )";
		Pattern pattern = Pattern.compile(HTML_PATTERN);
		boolean hasHtml = pattern.matcher(content).find();

		if (hasHtml){			
			// Windows line breaks become <br /> because Html.fromHtml treats raw newlines as
			// ordinary whitespace.
			detailView.setText(Html.fromHtml(content.replaceAll("\r\n", "<br />")));
		}else{
			// typewriter effect
			setCharDelay(30);
			typeText(content);							
		}
		
		// chart & graph
		ImageView yesBar = (ImageView) findViewById(R.id.imgBarYes);
		ImageView noBar = (ImageView) findViewById(R.id.imgBarNo);
        Log.d("fed, perc2", String.valueOf((float) (yesPercent/10)));
        Log.d("fed, perc2", String.valueOf((float) (noPercent/10)));	        
        TextView rate_yes = (TextView) findViewById(R.id.txRate_YES);
        TextView rate_no = (TextView) findViewById(R.id.txRate_NO);
        rate_yes.setText("OO (" + yesPercent + "%)");
        rate_no.setText("Hindi (" + noPercent + "%)");
        
        // The third argument is the layout weight, computed by integer division: per_yes 73 gives
        // weight 7, and any value below 10 gives 0, so the two bars are sized against each other
        // in steps of ten percent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, yesPercent/10);
        layoutParams.setMargins(10,  0, 10, 0);
        yesBar.setLayoutParams(layoutParams);
        layoutParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, noPercent/10);
        layoutParams.setMargins(10,  0, 10, 0);        
        noBar.setLayoutParams(layoutParams);
        

        pattern = Pattern.compile(HTML_PATTERN);
		// The usage text is parsed the same way as content, but both it and its label are hidden
		// right after.
		hasHtml = pattern.matcher(url).find();
		
		if (hasHtml){
			usage.setText(Html.fromHtml(url.replaceAll("\r\n", "<br />")));
		}else{
			usage.setText(url);					
		}	    		
		usage.setVisibility(View.GONE); 
	    lblUsage.setVisibility(View.GONE);
	    
	    jokeId = (String) ((HashMap) subList.get(position)).get("id");
	    
		app = (FedApplication)getApplication();	
		
		ImageButton share = (ImageButton) findViewById(R.id.btnShare);
	    share.setOnClickListener(new ShareDetailListener(this));

	    ImageButton vote = (ImageButton) findViewById(R.id.btnVote);
	    vote.setOnClickListener(new VoteClickListener(this));
	    
	    // analytics Track screen
	    app.trackScreen( "/Detail/" + jokeId );  

		// Ad setup failures, such as a layout without an adView, are caught and logged, so the
		// rest of the screen still works.
		try {
		    // Look up the AdView as a resource and load a request.
			this.adView = (AdView) this.findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder()
		    .build();
			this.adView.loadAd(adRequest);
		} catch (Exception ex) {
			
			Log.e("ad err", ex.getMessage());			
		}			    		    
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public void onDestroy() {		
		 if (adView!= null) {
		      adView.destroy();
		 }
		 // Stops a typewriter that is still running, so it does not keep posting ticks for a
		 // destroyed activity.
		 try {
			handler.removeCallbacks( typewriter ); 
		 } catch (Exception ex) {
		 }
		super.onDestroy();		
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
	/**
	 * Uses the social app's own scheme wrapping the page URL when that app's package is installed
	 * and enabled; otherwise the plain web URL is opened. NameNotFoundException only means the
	 * package is absent, and the web URI is kept.
	 */
	public void openFBPage(View view){
	    app.trackEvent( "App", "open FB page via detail", "detail", null );

		Toast.makeText(this, 
				getString(R.string.message_open_fb), Toast.LENGTH_LONG).show();
        
		Intent intent = null;
        String facebookUrl = "https://www.social-page.example/app-page/";
        String facebookUrlScheme = "fb://facewebmodal/f?href=" + facebookUrl;
        Uri uri = Uri.parse(facebookUrl);
        try
        {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            
            if(applicationInfo.enabled){
                uri = Uri.parse(facebookUrlScheme);
            }
        }
        catch (PackageManager.NameNotFoundException ignored) {
        }
        
        intent = new Intent(Intent.ACTION_VIEW, uri);
	     startActivity(intent); 	    	    	  
	}	
}
