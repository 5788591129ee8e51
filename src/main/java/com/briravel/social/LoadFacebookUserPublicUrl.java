/*
 * Opens a Facebook profile page in a WebView for a person passed in through the launching Intent.
 * onCreate checks the extras for a fixed series of keys in order, reads the first match as a
 * Parcelable model and appends its Facebook id to the Facebook base address. For an appointment,
 * the logged-in user's id decides whether the sender's or the receiver's id is used. For a poll,
 * the id arrives Base64-encoded and is decoded first. A progress bar tracks page loading, Callback
 * keeps link navigation inside the WebView, and slide animations run on entry and exit.
 */
package com.briravel.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.DiscussionForumInfo;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.MutualFriends;
import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.been.PollInfo;
import com.zenbetra.social.been.ScheduleQuestionPopular;
import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;

import java.io.UnsupportedEncodingException;

/**
 * It is using for open Attendea Facebook Profile with public Url 
 * */

public class LoadFacebookUserPublicUrl extends Activity{
    private WebView webview; 
    private Context mContext;
    private ProgressBar progressBar;
    /**
     * Set only when the attendee_facebook extra is present; the model fields below start as empty
     * instances and are replaced only when their own key matches.
     */
    private AttendeeInfo attendeeInfo;
    private GeneralHelper generalHelper;
    
    // object for the bookmark list model class
    private BookmarkListUser bookmarkListUser=new BookmarkListUser();
    
    // object for the note fetch all list model class
    private FetchAllNote fetchAllNote=new FetchAllNote();
    
   // object for the popular schedule question model class
    private ScheduleQuestionPopular scheduleQuestionPopular=new ScheduleQuestionPopular();
    
    // object for the recent schedule question model class
    private ScheduleQuestionRecent scheduleQuestionRecent=new ScheduleQuestionRecent();
    
    
    // object for the note discussion forum all list model class
    private DiscussionForumInfo discussionForuInfo=new DiscussionForumInfo();
    
    
    // object for the mutual friends model class
    private MutualFriends mutualFriends=new MutualFriends();
    
    // object for the polls fetch all list model class
    private PollInfo pollInfo=new PollInfo();
    // object for the appointment model class
    private MyAppointmentInfoBeen appointmentInfoBeen=new MyAppointmentInfoBeen();
    
    
    
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
   // The title bar is removed before setContentView, which window features require.
   requestWindowFeature(Window.FEATURE_NO_TITLE);
	// Slide-in animation on entry; onBackPressed plays the matching exit.
	overridePendingTransition(R.anim.pull_in_from_right,R.anim.hold);
   setContentView(R.layout.event_webview);
   
   mContext=LoadFacebookUserPublicUrl.this;
   
   generalHelper=new GeneralHelper(mContext);
   
   progressBar=(ProgressBar)findViewById(R.id.progressBar);
   
   webview = (WebView) findViewById(R.id.webview);
    // The bar is shown whenever a load is below 100 and hidden at 100. For example, progress 30
    // makes a hidden bar visible at 30, and 100 sets the value and then hides it.
    webview.setWebChromeClient(new WebChromeClient() {
    public void onProgressChanged(WebView view, int progress) {
        if(progress < 100 && progressBar.getVisibility() == ProgressBar.GONE){
        progressBar.setVisibility(ProgressBar.VISIBLE);
        }
        progressBar.setProgress(progress);
        if(progress == 100) {
            progressBar.setVisibility(ProgressBar.GONE);
        }
    }
});
   
    webview.getSettings().setJavaScriptEnabled(true);
  
    // Without extras, or when none of the keys below is present, nothing loads and the WebView
    // stays blank.
    if(getIntent().getExtras()!=null)
    {
    // Keys are tested in this order and only the first match is used, so an Intent carrying two of
    // them shows the earlier one.
    if(getIntent().getExtras().containsKey("attendee_facebook"))
    {
    	attendeeInfo=getIntent().getExtras().getParcelable("attendee_facebook");
    	
    	
   	 WebSettings webSettings = webview.getSettings();
        // Every branch installs a new Callback and enables zoom before loading, so each profile
        // opens inside this WebView.
        webview.setWebViewClient(new Callback());// Webclient
        webSettings.setBuiltInZoomControls(true);
       
        // The Facebook id becomes the path after the base address; an empty id loads the base
        // address alone.
        String profileURL="https://www.facebook.com/"+attendeeInfo.getFb_id();
        webview.loadUrl(profileURL);
    }else if (getIntent().getExtras().containsKey("bookmark_attendee_facebook")) 
    {
    	bookmarkListUser=getIntent().getExtras().getParcelable("bookmark_attendee_facebook");
    	
    	
    	 WebSettings webSettings = webview.getSettings();
	        webview.setWebViewClient(new Callback());// Webclient
	        webSettings.setBuiltInZoomControls(true);
	       
	        String profileURL="https://www.facebook.com/"+bookmarkListUser.getFb_id();
	        webview.loadUrl(profileURL);
    	
	}else if (getIntent().getExtras().containsKey("note_attendee_facebook")) 
    {
    	fetchAllNote=getIntent().getExtras().getParcelable("note_attendee_facebook");
    	
    	
    	 WebSettings webSettings = webview.getSettings();
	        webview.setWebViewClient(new Callback());// Webclient
	        webSettings.setBuiltInZoomControls(true);
	       
	        String profileURL="https://www.facebook.com/"+fetchAllNote.getFb_id();
	        webview.loadUrl(profileURL);
    	
	}else if (getIntent().getExtras().containsKey("popular_attendee_facebook")) 
    {
		scheduleQuestionPopular=getIntent().getExtras().getParcelable("popular_attendee_facebook");
    	
    	
    	 WebSettings webSettings = webview.getSettings();
	        webview.setWebViewClient(new Callback());// Webclient
	        webSettings.setBuiltInZoomControls(true);
	       
	        String profileURL="https://www.facebook.com/"+scheduleQuestionPopular.getFb_id();
	        webview.loadUrl(profileURL);
    	
	}else if (getIntent().getExtras().containsKey("discussion_attendee_facebook")) 
    {
		discussionForuInfo=getIntent().getExtras().getParcelable("discussion_attendee_facebook");
    	
    	
    	 WebSettings webSettings = webview.getSettings();
	        webview.setWebViewClient(new Callback());// Webclient
	        webSettings.setBuiltInZoomControls(true);
	       
	        String profileURL="https://www.facebook.com/"+discussionForuInfo.getFb_id();
	        webview.loadUrl(profileURL);
    	
	}else if (getIntent().getExtras().containsKey("recent_attendee_facebook")) 
    {
		scheduleQuestionRecent=getIntent().getExtras().getParcelable("recent_attendee_facebook");
    	
    	
    	 WebSettings webSettings = webview.getSettings();
	        webview.setWebViewClient(new Callback());// Webclient
	        webSettings.setBuiltInZoomControls(true);
	       
	        String profileURL="https://www.facebook.com/"+scheduleQuestionRecent.getFb_id();
	        webview.loadUrl(profileURL);
    	
	}else if(getIntent().getExtras().containsKey("attendee_mutual_connection_pref")) 
	{
		mutualFriends=getIntent().getExtras().getParcelable("attendee_mutual_connection_pref");
    	
    	
    	 WebSettings webSettings = webview.getSettings();
	        webview.setWebViewClient(new Callback());// Webclient
	        webSettings.setBuiltInZoomControls(true);
	       
	        String profileURL="https://www.facebook.com/"+mutualFriends.getFb_id();
	        webview.loadUrl(profileURL);
    	}else if(getIntent().getExtras().containsKey("attendee_approved_list_pref")) 
		{
			appointmentInfoBeen=getIntent().getExtras().getParcelable("attendee_approved_list_pref");
	    	
	    	
			// When the logged-in user is the appointment's receiver, the sender's profile is
			// shown; in every other case the receiver's is shown. The comparison ignores case.
			if (generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(appointmentInfoBeen.getRecevier_id())) {
				 WebSettings webSettings = webview.getSettings();
			        webview.setWebViewClient(new Callback());// Webclient
			        webSettings.setBuiltInZoomControls(true);
			       
			   
			       
			        String profileURL="https://www.facebook.com/"+appointmentInfoBeen.getSender_fb_id();
			        webview.loadUrl(profileURL);
			}
			else 
			{
				 WebSettings webSettings = webview.getSettings();
			        webview.setWebViewClient(new Callback());// Webclient
			        webSettings.setBuiltInZoomControls(true);
			       
			   
			       
			        String profileURL="https://www.facebook.com/"+appointmentInfoBeen.getReceiver_fb_id();
			        webview.loadUrl(profileURL);
				
			}
		}else if(getIntent().getExtras().containsKey("polls_attendee_activity_class_pref")){
			pollInfo=getIntent().getExtras().getParcelable("polls_attendee_activity_class_pref");
	    	
			
			// the poll's Facebook id arrives Base64-encoded
			String base64 = pollInfo.getFb_id().trim();
			String text = "";

			// Decoded bytes are read as UTF-8; if that charset were rejected, text would stay
			// empty and only the base address would load.
			try {
			    byte[] data = Base64.decode(base64, Base64.DEFAULT);
			    text = new String(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			    e.printStackTrace();
			}
			 WebSettings webSettings = webview.getSettings();
		        webview.setWebViewClient(new Callback());// Webclient
		        webSettings.setBuiltInZoomControls(true);
		       
		   
		       
		        String profileURL="https://www.facebook.com/"+text;
		        webview.loadUrl(profileURL);
		}
    }
	}
    
    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load each clicked link itself
     * instead of handing it to another app; onPageFinished only defers to the default.
     */
    private class Callback extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return (false);
        }
        

        @Override
        public void onPageFinished(WebView view, String url) {
        	super.onPageFinished(view, url);
         }
    } 

 @Override
 public void onBackPressed() {
 	super.onBackPressed();
 	// Runs after finishing, so the previous screen holds while this one slides out to the right.
 	overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
 }
}
