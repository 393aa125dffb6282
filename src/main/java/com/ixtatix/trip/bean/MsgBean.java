/*
 * Holds one page of system messages, each with a name, content and send time. No setters exist, so
 * only field-based mapping or reflection fills data and the Msg fields; each stays null until
 * then.
 */
package com.ixtatix.trip.bean;

import java.util.List;

/**
 * A page of system messages.
 */
public class MsgBean {

    private List<Msg> data;

    public List<Msg> getData() {
        return data;
    }

    public static class Msg {

        private String name;
        private String content;
        private String send_time;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getSend_time() {
            return send_time;
        }
    }
}
