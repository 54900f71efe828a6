package model;

import androidx.fragment.app.Fragment;

/** A fragment seen created by the analytics: its activity's class name, its own simple name and itself. */
public class FragmentRecord {
    public String activityClassName;
    public String fragmentSimpleName;
    public Fragment fragment;
}
