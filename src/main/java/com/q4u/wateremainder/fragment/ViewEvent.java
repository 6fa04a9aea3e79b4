/*
 * Holds one text message, set at construction and read back through getMessage.
 */
package com.q4u.wateremainder.fragment;

public class ViewEvent {

    public String message;

    public ViewEvent(String message) {
        this.message = message;
    }
    public String getMessage() {
        return message;
    }
}
