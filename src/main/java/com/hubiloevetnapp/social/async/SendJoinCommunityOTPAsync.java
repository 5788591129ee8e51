/*
 * Sends the email, the code the user typed, the stored event id and the logged-in user id, all
 * gathered in the constructor, then calls the service in the background. A JSON answer is wrapped
 * in SendCommuntiyJoinOTP with no status check, so acceptance or rejection of the code is judged
 * by the receiver. An answer that does not parse is logged and never reaches the interface.
 */
package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.SendCommuntiyJoinOTP;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the emailed code for joining the stored event's community. The email is sent as given
 * (Base64). The answer goes to the interface; without an answer nothing is called.
 */
public class SendJoinCommunityOTPAsync extends AsyncTask<Void, Void, SendCommuntiyJoinOTP> {

    public interface SendJoinOTPInterface {
        void onCompleteSendEMail(SendCommuntiyJoinOTP sendCommuntiyJoinOTP);
    }

    private SendJoinOTPInterface sendJoinOTPInterface;
    private String requestUrl;

    public SendJoinCommunityOTPAsync(String email, Context context, SendJoinOTPInterface sendJoinOTPInterface, String otp) {
        this.sendJoinOTPInterface = sendJoinOTPInterface;
        GeneralHelper generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            // The code is sent exactly as the caller passes it, as a string, with no trimming or
            // length check here.
            jsonObject.put("otp", otp);
            // Read at construction, so an event id stored later does not change this request.
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestUrl = UtilityEventApp.URL_FOR_JOIN_COMMUNITY_OTP + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected SendCommuntiyJoinOTP doInBackground(Void... params) {
        String response = GeneralHelper.callWS(requestUrl);
        try {
            // Wrapped whatever the status, so a wrong code still reaches the interface as a parsed
            // answer.
            return new SendCommuntiyJoinOTP(new JSONObject(response));
        } catch (JSONException e) {
            AppUtill.showErrorLog("Join code answer unreadable: " + response);
            return null;
        }
    }

    @Override
    protected void onPostExecute(SendCommuntiyJoinOTP sendCommuntiyJoinOTP) {
        // Null only when parsing failed in doInBackground; the interface then is not called.
        if (sendCommuntiyJoinOTP != null) {
            sendJoinOTPInterface.onCompleteSendEMail(sendCommuntiyJoinOTP);
        }
    }
}
