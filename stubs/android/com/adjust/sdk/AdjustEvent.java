// Stand-in for the Adjust SDK v4 AdjustEvent (not served by the Maven registry): an event token.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
