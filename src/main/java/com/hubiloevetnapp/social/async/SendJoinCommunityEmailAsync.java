/*
 * Builds the whole request URL in the constructor from the given email, the stored event id and
 * the logged-in user id, then calls the service in the background. Any answer that parses as JSON
 * is wrapped in SendCommuntiyJoinEmail whatever its status, so the caller reads success or refusal
 * from that object. Only an answer that does not parse is logged and dropped.
 */
package com.hubiloevetnapp.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.SendCommuntiyJoinEmail;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to email a code for joining the stored event's community. The email is sent as
 * given (Base64). The answer goes to the interface; without an answer nothing is called.
 */
public class SendJoinCommunityEmailAsync extends AsyncTask<Void, Void, SendCommuntiyJoinEmail> {

    public interface SendJoinEmailInterface {
        void onCompleteSendEMail(SendCommuntiyJoinEmail sendCommuntiyJoinEmail);
    }

    private SendJoinEmailInterface sendJoinEmailInterface;
    private String requestUrl;

    public SendJoinCommunityEmailAsync(String email, Context context, SendJoinEmailInterface sendJoinEmailInterface) {
        this.sendJoinEmailInterface = sendJoinEmailInterface;
        GeneralHelper generalHelper = new GeneralHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            // Preferences are read here, when the task is made, so the ids sent are those stored
            // at construction, not at execute time.
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestUrl = UtilityEventApp.URL_FOR_JOIN_COMMUNITY_EMAIL + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected SendCommuntiyJoinEmail doInBackground(Void... params) {
        String response = GeneralHelper.callWS(requestUrl);
        try {
            // A refused status is passed on like a success; checking it is left to the receiver.
            return new SendCommuntiyJoinEmail(new JSONObject(response));
        } catch (JSONException e) {
            AppUtill.showErrorLog("Join email answer unreadable: " + response);
            return null;
        }
    }

    @Override
    protected void onPostExecute(SendCommuntiyJoinEmail sendCommuntiyJoinEmail) {
        // Null comes only from the catch above, so the interface is skipped just when the answer
        // did not parse.
        if (sendCommuntiyJoinEmail != null) {
            sendJoinEmailInterface.onCompleteSendEMail(sendCommuntiyJoinEmail);
        }
    }
}
