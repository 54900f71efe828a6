/*
 * Keeps a live list, in creation order, of the fragments created under one FragmentManager, so
 * that ActivityLifecycleTracker can find the visible one. Creating a fragment adds a record unless
 * its class is one of the listed helper or dialog fragments. Destroying a fragment removes the
 * records for that exact instance.
 */
package com.galdalix.expert.statistics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import model.FragmentRecord;

/**
 * fragment生命周期监听
 */
public class FragmentLifeCycle extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * getFragments returns this list itself, so callers see later additions and removals.
     */
    private List<FragmentRecord> fragments = new LinkedList<>();

    public List<FragmentRecord> getFragments() {
        return fragments;
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        // Filtered by simple class name so that these fragments never become the reported page.
        if ("SupportRequestManagerFragment".equals(f.getClass().getSimpleName())
                || "RxPermissionsFragment".equals(f.getClass().getSimpleName())
                ||"RecognizerDialogFragment".equals(f.getClass().getSimpleName())
               || "VouchersDialogFragment".equals(f.getClass().getSimpleName())||
                "ReferenceContentDialogFragment".equals(f.getClass().getSimpleName())||
                "AiGuideDialogFragment".equals(f.getClass().getSimpleName())
        ) {
            return;
        }
        FragmentRecord fragmentRecord = new FragmentRecord();
        fragmentRecord.activityClassName = f.getActivity().getClass().getName();
        fragmentRecord.fragmentSimpleName = f.getClass().getSimpleName();
        fragmentRecord.fragment = f;
        fragments.add(fragmentRecord);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        Iterator<FragmentRecord> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            // Compares by identity, so only the records for this instance are removed. Removal
            // goes through the iterator, which avoids a ConcurrentModificationException.
            if (iterator.next().fragment == f) {
                iterator.remove();
            }
        }
    }
}
