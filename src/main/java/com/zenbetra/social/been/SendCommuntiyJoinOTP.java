package com.zenbetra.social.been;

import org.json.JSONObject;

/**
 * The answer to a community join code check: its status.
 */
public class SendCommuntiyJoinOTP {

    private String status;

    public SendCommuntiyJoinOTP(JSONObject answer) {
        status = answer.optString("status");
    }

    public String getStatus() {
        return status;
    }
}
