package com.evvemex.evvemex.eventbus;

/**
 * Message posted on the global bus: a type (MyStatus.LOGIN_STATUS, Constant.MESSAGE_TYPE) and a
 * text.
 */
public class EventMessage {
    private int msgType;
    private String message;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
