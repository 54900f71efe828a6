/*
 * Declares a LifecycleObserver type with no methods, so registering it observes nothing.
 */
package com.galdalix.expert.statistics;

import androidx.lifecycle.LifecycleObserver;

public class FragmentLifecycleObserver implements LifecycleObserver{
}
