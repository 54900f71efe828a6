package model;

import com.galdalix.expert.statistics.FragmentLifeCycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activities the analytics has seen enter and not yet destroyed (by simple name, one entry
 * per activity), with the fragment tracker of each.
 */
public class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    public final List<String> activityNames = new ArrayList<>();
    public final Map<String, FragmentLifeCycle> activityLifecycles = new HashMap<>();

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }
}
