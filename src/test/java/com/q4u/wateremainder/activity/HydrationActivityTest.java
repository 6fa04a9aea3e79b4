/*
 * Checks that tapping letGo on the intro starts HomeActivity next and finishes the intro.
 */
package com.q4u.wateremainder.activity;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HydrationActivityTest extends AppTestCase {

    @Test
    public void letGoOpensTheOnboardingAndClosesTheIntro() {
        HydrationActivity intro = start(HydrationActivity.class);
        tap(intro, R.id.letGo);

        startedNext(HomeActivity.class);
        assertTrue(intro.isFinishing());
    }
}
