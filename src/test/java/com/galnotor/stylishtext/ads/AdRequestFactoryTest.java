/*
 * Checks under Robolectric that AdRequestFactory.buildAdRequest returns a non-null request and a
 * new object on each call with the application context.
 */
package com.galnotor.stylishtext.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {

    @Test
    public void buildsANewRequestOnEachCall() {
        AdRequest first = AdRequestFactory.buildAdRequest(RuntimeEnvironment.getApplication());
        assertNotNull(first);
        // assertNotSame compares references, so returning one shared request would fail here even
        // if its contents matched.
        assertNotSame(first, AdRequestFactory.buildAdRequest(RuntimeEnvironment.getApplication()));
    }
}
