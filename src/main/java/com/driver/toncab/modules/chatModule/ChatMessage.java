package com.driver.toncab.modules.chatModule;

/**
 * One chat message as stored under ref_TripChat/{trip}/messages: the text, who sent it (their
 * Firebase id and name, is_user false for the driver) and when (server format, GMT).
 */
public class ChatMessage {
    /**
     * Public fields and a no-argument constructor let the realtime database map these fields by
     * name.
     */
    public String message;
    public String user_id;
    public String user_name;
    public String time;
    public boolean is_user;
}
