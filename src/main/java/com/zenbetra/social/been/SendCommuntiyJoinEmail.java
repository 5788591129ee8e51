package com.zenbetra.social.been;

import org.json.JSONObject;

/**
 * The answer to a request for a community join code: its status and message.
 */
public class SendCommuntiyJoinEmail {

    private String status;
    private String msg;

    public SendCommuntiyJoinEmail(JSONObject answer) {
        status = answer.optString("status");
        msg = answer.optString("msg");
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
