/*
 * Declares an empty annotation type ACTION, kept only in source, inside an otherwise empty class.
 */
package com.q4u.wateremainder.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EventMessage {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ACTION {
    }


}
