/*
 * Mutable event holding an int type code and an untyped payload; content stays null unless set,
 * and a receiver has to cast it to whatever the sender put in.
 */
package com.soldalix.gowithtravel.utils.eventbus;

/**
 * 事件总线消息: msgType为事件码 (如105未授权, 107微信token), content为附带的数据
 */
public class EventMessage {
    private int msgType;
    private Object content;

    public EventMessage() {
    }

    public EventMessage(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
