/*
 * Plain holder for one stored virtual assistant message, made of getter and setter pairs with no
 * checks. Each String field is null and each int is 0 until it is set.
 */
package com.zenbetra.social.been;

/**
 * One virtual assistant message of a user, as stored in the VirtualAssistant table.
 */
public class VirtualAssistantDataHelper {

    /**
     * The only int fields are id and content_type; the rest are held as text.
     */
    private int id;
    private int content_type;
    private String msg;
    private String state;
    private String time;
    private String sender;
    /**
     * Height and width are strings, not numbers, so any arithmetic on them needs a parse first.
     */
    private String height;
    private String width;
    private String user_id;
    /**
     * is_html is a String, not a boolean, so callers compare its text.
     */
    private String is_html;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_html() {
        return is_html;
    }

    public void setIs_html(String is_html) {
        this.is_html = is_html;
    }
}
