package com.galnotor.stylishtext.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.google.android.gms.ads.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {

    @Test
    public void buildsANewRequestOnEachCall() {
        c_2 first = AdRequestFactory.buildAdRequest(RuntimeEnvironment.getApplication());
        assertNotNull(first);
        assertNotSame(first, AdRequestFactory.buildAdRequest(RuntimeEnvironment.getApplication()));
    }
}
