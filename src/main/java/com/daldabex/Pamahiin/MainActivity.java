/*
 * Start screen whose public handlers take a View and each open something outside or deeper in the
 * app: the category list, the store page for this app or a related one, the publisher's store
 * search, a share chooser, a website named by the tapped text, or the social page. The related-app
 * and more-apps paths start the store intent through Handler.postDelayed after a short wait. Store
 * intents catch ActivityNotFoundException and show a toast instead. app is set in onCreate and
 * used by every tracking call.
 */
package com.daldabex.Pamahiin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

/**
 * Main activity.
 *
 */
public class MainActivity extends Activity {
	private Context context;
	private AdView adView;
	protected FedApplication app;
	
	/**
	 * Picks a package name from the tapped image's tag: "1" to "5" select the matching string
	 * resource, "more_apps" hands off to openMoreApps, and any other tag falls back to the first
	 * resource. A null tag makes the string switch throw NullPointerException.
	 */
	public void OpenRelatedApp(View view) {
		String tag = (String) ((ImageView) view).getTag();
		String appPackage;
		
		switch (tag){
		case "1":
			appPackage = this.getResources().getString(R.string.app_rel_1);
			break;
		case "2":
			appPackage = this.getResources().getString(R.string.app_rel_2);			
			break;
		case "3":
			appPackage = this.getResources().getString(R.string.app_rel_3);			
			break;
		case "4":
			appPackage = this.getResources().getString(R.string.app_rel_4);			
			break;
		case "5":
			appPackage = this.getResources().getString(R.string.app_rel_5);			
			break;	
		case "more_apps":
			 // openMoreApps runs after 50 ms and posts its own store intent after another 700 ms,
			 // so the search opens about 750 ms after the tap.
			 new Handler().postDelayed(new Runnable() {
		          @Override
		          public void run() {
		        	  openMoreApps(null);
		          }
		        }, 50);

		        // Logs /RelatedApp/more_apps and returns before the animation setup, so this path
		        // plays no wiggle.
		        app.trackScreen( "/RelatedApp/" + tag );
			return;			
		default:
			appPackage = this.getResources().getString(R.string.app_rel_1);			
			break;					
		}
	    app.trackScreen( "/RelatedApp/" + appPackage );  	
		
        // Load the animation like this:
        Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.wiggle);
        // The store intent is scheduled when the animation starts, not when it ends, and fires 100
        // ms later while the wiggle may still be playing.
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {                
            	openAppLinkDelayed(appPackage);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

        });
        ( (ImageView) view ).startAnimation(anim);	
	}	
	public void openAppLinkDelayed(String appPackage){
		 new Handler().postDelayed(new Runnable() {
	          @Override
	          public void run() {
	              Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
	              openURL.setData(Uri.parse("market://details?id=" + appPackage));
	              try {
	                  startActivity(openURL);
	              } catch (ActivityNotFoundException e) {
	                  Toast.makeText(MainActivity.this, " Unable to find market app", Toast.LENGTH_LONG).show();
	              }
	          }
	        }, 100);
		
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = ((FedApplication)getApplication());
		context = this;
		this.setContentView(R.layout.activity_main);		
	    app.trackScreen( "/" );  			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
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
	 * Same routing as ActivityDetail.openFBPage: the social app's scheme when that app is
	 * installed and enabled, otherwise the web URL. The tracking label here is "home".
	 */
	public void openFBPage(View view){
	    app.trackEvent( "App", "open FB page", "home", null );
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
    public void show_page_category(View view){
        Intent intent = new Intent(getApplicationContext(), CategoryList.class);
        startActivity(intent);				
    }    
	/**
	 * The success toast follows startActivity, so it shows only when an app accepted the market
	 * link; otherwise the catch shows the error toast.
	 */
	public void openRating(View view){
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(intent);
			Toast.makeText(this, 
			R.string.rate_message, Toast.LENGTH_LONG).show();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, 
			" Unable to find market app", Toast.LENGTH_LONG).show();
		}
	}
	public void openSite(View v){
	    final TextView textView = (TextView) v;
	    String url = "http://" + textView.getText().toString();
	    
        Intent websiteIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)); 
        startActivity(websiteIntent); 		    
		
	}
	/**
	 * Plain-text share whose subject and body come from the share_title and share_home string
	 * resources, offered through a chooser titled "Share using".
	 */
	public void openShareHome(View view){
		
		Resources resources = getResources();
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_title));
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, resources.getString(R.string.share_home));
		
		startActivity(Intent.createChooser(shareIntent, "Share using"));		
	}
    /**
     * The view argument is not read, which lets OpenRelatedApp pass null. The screen is tracked at
     * once, while the store search for the dev_name publisher opens 700 ms later.
     */
    public void openMoreApps(View view){
		 new Handler().postDelayed(new Runnable() {
	          @Override
	          public void run() {
	              Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
	              openURL.setData(Uri.parse("market://search?q=pub:" + getResources().getString(R.string.dev_name)));
	              try {
	                  startActivity(openURL);
	              } catch (ActivityNotFoundException e) {
	                  Toast.makeText(MainActivity.this, " Unable to find market app", Toast.LENGTH_LONG).show();
	              }
	          }
	        }, 700); 
	      app.trackScreen( "/MoreApps" );
    } 
}
