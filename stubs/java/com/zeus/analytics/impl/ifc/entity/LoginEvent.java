// Stand-in for the Zeus SDK's login event.
package com.zeus.analytics.impl.ifc.entity;

public class LoginEvent {
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
