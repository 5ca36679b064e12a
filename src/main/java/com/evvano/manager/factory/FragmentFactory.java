package com.evvano.manager.factory;

import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.Fragment;

import com.evvano.manager.fragment.CallFragment;
import com.evvano.manager.fragment.FriendFragment;
import com.evvano.manager.fragment.MeFragment;
import com.evvano.manager.fragment.OtherFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one fragment per page index and caches it in a static map, so every later call with
 * that index returns the same instance until it is destroyed, e.g. with its activity; then a new
 * one replaces it.
 */
public class FragmentFactory {

    public static final int CALL_PAGE = 1;
    public static final int FRIEND_PAGE = 2;
    public static final int HOME_PAGE = 3;
    public static final int SETTINGS_PAGE = 4;
    public static Map<Integer, Fragment> fragmentCache = new HashMap<>();

    public static Fragment getFragment(int pageIndex) {
        Fragment fragment = null;
        //先从缓存中取
        if (fragmentCache.containsKey(pageIndex) && fragmentCache.get(pageIndex).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            fragment = fragmentCache.get(pageIndex);
        } else {
            // Any other index returns null and is not cached.
            switch (pageIndex) {
                case CALL_PAGE:
                    fragment = new CallFragment();
                    break;
                case FRIEND_PAGE:
                    fragment = new FriendFragment();
                    break;
                case HOME_PAGE:
                    fragment = new OtherFragment();
                    break;
                case SETTINGS_PAGE:
                    fragment = new MeFragment();
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                //缓存页面
                fragmentCache.put(pageIndex, fragment);
            }
        }
        return fragment;
    }
}
