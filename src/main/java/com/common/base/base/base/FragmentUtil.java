/*
 * Static helpers that build and commit fragment transactions for BaseFragment screens, tagging
 * each added fragment and back-stack entry with its getClassName. addFragment stacks a fragment
 * over the one shown in the same container, switchFragment shows or adds a target and hides the
 * current one, and showFragment is a switch followed by a separate hide.
 */
package com.common.base.base.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Fragment transactions of BaseFragment. */
public class FragmentUtil {

    public static class Transactions {

        /** Adds fragment over current, in current's container, hiding current. */
        public static void addFragment(FragmentManager manager, BaseFragment fragment, Fragment current, boolean addToBackStack) {
            // current.getId() is the container view id current was added with, so the new fragment
            // lands in the same container and current is hidden rather than removed.
            FragmentTransaction transaction = manager.beginTransaction()
                    .add(current.getId(), fragment, fragment.getClassName())
                    .hide(current);
            // The back-stack name is the same tag, so a back press undoes both the add and the
            // hide, showing current again.
            if (addToBackStack) {
                transaction.addToBackStack(fragment.getClassName());
            }
            transaction.commit();
        }

        /**
         * replace removes every fragment in containerId before adding fragment; current is not
         * read.
         */
        public static void replaceFragment(int containerId, FragmentManager manager, BaseFragment current, BaseFragment fragment) {
            manager.beginTransaction().replace(containerId, fragment, fragment.getClassName()).commit();
        }

        /** Shows target in the container (added the first time), hiding current. */
        public static void switchFragment(int containerId, FragmentManager manager, BaseFragment current, BaseFragment target,
                                          boolean addToBackStack, boolean allowStateLoss) {
            FragmentTransaction transaction = manager.beginTransaction();
            // Hides nothing when current is null (the first show) or is the target itself, so the
            // target is not hidden and shown in one transaction.
            if (current != null && current != target) {
                transaction.hide(current);
            }
            // A fragment added once is only shown afterwards, keeping its view and state; adding
            // it a second time would throw IllegalStateException.
            if (target.isAdded()) {
                transaction.show(target);
            } else {
                transaction.add(containerId, target, target.getClassName());
            }
            if (addToBackStack) {
                transaction.addToBackStack(target.getClassName());
            }
            // commitAllowingStateLoss lets the switch go through after the activity has saved its
            // state, where commit throws; the switch may then be lost when the activity is
            // restored.
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        }

        public static void showFragment(FragmentManager manager, BaseFragment fragment, Fragment current) {
            // With null as current the switch hides nothing, so the hide of current runs as a
            // second, separately committed transaction.
            switchFragment(current.getId(), manager, null, fragment, false, false);
            manager.beginTransaction().hide(current).commit();
        }

        public static void removeFragment(FragmentManager manager, Fragment fragment) {
            manager.beginTransaction().remove(fragment).commit();
        }
    }
}
