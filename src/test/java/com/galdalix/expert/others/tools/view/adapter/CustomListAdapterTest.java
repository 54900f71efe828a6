/*
 * Binds a CustomListAdapter to a RecyclerView in a Robolectric activity. It checks that each row
 * shows its item's name in tv_name and that a row click reports that row's position.
 */
package com.galdalix.expert.others.tools.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.base.model.cases.IListModel;
import com.galdalix.expert.others.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomListAdapterTest {

    @Test
    public void eachRowShowsItsItemNameAndReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each lambda implements IListModel's single abstract method with the name its row should
        // show.
        List<IListModel> items = Arrays.asList(() -> "内科", () -> "外科");
        CustomListAdapter adapter = new CustomListAdapter(activity, items);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((position, view) -> clicked.add(position));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand at 480×800 makes the RecyclerView create its rows
        // without waiting for a frame; 800 px fits both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("内科", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("外科", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Positions are zero-based, so the second row reports 1.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }
}
