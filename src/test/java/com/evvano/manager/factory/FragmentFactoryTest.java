/*
 * Checks FragmentFactory's page mapping. Pages 1 to 4 give the call, friend, other and me
 * fragments, and asking again returns the same instance. Indices 0, 5 and -1 give null and leave
 * no entry in fragmentCache.
 */
package com.evvano.manager.factory;

import android.support.v4.app.Fragment;

import com.evvano.manager.fragment.CallFragment;
import com.evvano.manager.fragment.FriendFragment;
import com.evvano.manager.fragment.MeFragment;
import com.evvano.manager.fragment.OtherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {

    @Test
    public void givesOneCachedFragmentPerPageAndNullForOtherIndices() {
        Class<?>[] kinds = {CallFragment.class, FriendFragment.class, OtherFragment.class, MeFragment.class};
        for (int page = 1; page <= 4; page++) {
            Fragment fragment = FragmentFactory.getFragment(page);
            // kinds is indexed from 0 while pages count from 1, hence page - 1.
            assertEquals(kinds[page - 1], fragment.getClass());
            assertSame(fragment, FragmentFactory.getFragment(page));
        }
        for (int page : new int[]{0, 5, -1}) {
            assertNull(FragmentFactory.getFragment(page));
            // An out-of-range lookup must not store a null in the cache under that key.
            assertFalse(FragmentFactory.fragmentCache.containsKey(page));
        }
    }
}
