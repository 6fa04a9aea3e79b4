package com.q4u.wateremainder.activity;

import android.view.View;

import com.q4u.wateremainder.AppTestCase;
import com.q4u.wateremainder.R;
import com.q4u.wateremainder.engine.TransLaunchFullAdsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SplashActivityV3Test extends AppTestCase {

    @Test
    public void firstLaunchWaitsForStartThenRoutes() {
        SplashActivityV3 splash = start(SplashActivityV3.class);
        idleFor(2000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layoutStart).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_tnc).getVisibility());

        splash.findViewById(R.id.layoutStart).performClick();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
