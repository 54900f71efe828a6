/*
 * Builds the age picker on a plain activity with a submit listener that records number, unit and
 * both wheel indexes, and a cancel listener that records a marker. Submitting after setting the
 * wheels reports the values at those indexes and dismisses the picker. A second show followed by
 * cancel adds the marker after the first entry.
 */
package com.lorvario.ai.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The age picker: the age set on the wheels is what submit reports; cancel is reported. */
@RunWith(RobolectricTestRunner.class)
public class OptionsPickerViewTest {

    @Test
    public void submitReportsTheAgeSetAndCancelIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        OptionsPickerView picker = new OptionsPickerView.Builder(activity,
                (number, numberIndex, unit, unitIndex) -> picked.add(number + unit + "@" + numberIndex + "," + unitIndex),
                () -> picked.add("cancel")).build();
        // setupWheels fills the wheels before setCurrentItems picks index 4 on the number wheel
        // and index 1 on the unit wheel.
        picker.setupWheels();
        picker.setCurrentItems(4, 1);
        picker.show();
        assertTrue(picker.isShowing());
        picker.findViewById(com.bigkoo.pickerviews.R.id.btnSubmit).performClick();
        // Index 4 on the number wheel reports 5 here, index 1 the unit shown, and both indexes
        // come back unchanged.
        assertEquals(List.of("5月@4,1"), picked);
        assertFalse(picker.isShowing());

        picker.show();
        picker.findViewById(com.bigkoo.pickerviews.R.id.btnCancel).performClick();
        assertEquals("cancel", picked.get(1));
    }
}
