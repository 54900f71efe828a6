/*
 * Writes a PersonalBaseInfo, including its nested address bean and a string list, to a Parcel and
 * reads it back through CREATOR. The test checks that set fields survive and unset ones come back
 * null.
 */
package com.common.base.model.peopleCenter;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PersonalBaseInfoTest {
    @Test public void parcelRoundTrip() {
        PersonalBaseInfo info = new PersonalBaseInfo();
        info.name = "name";
        info.gender = "F";
        info.userAddressCommand = new PersonalBaseInfo.UserAddressCommandBean();
        info.userAddressCommand.cityCode = "3301";
        info.userAddressCommand.addressType = "LIVE";
        info.skilledDiseases = Arrays.asList("a", "b");
        info.nickname = "nick";
        // The parcel is rewound before reading and recycled only after the copy has been made.
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        // Writing leaves the position at the end, so without this rewind the creator would read
        // from past the data.
        p.setDataPosition(0);
        PersonalBaseInfo back = PersonalBaseInfo.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals("name", back.name);
        assertEquals("F", back.gender);
        assertEquals("3301", back.userAddressCommand.cityCode);
        assertEquals("LIVE", back.userAddressCommand.addressType);
        // birthPlace and medicalSkillFields are never set, so they must read back as null and not
        // as empty values.
        assertNull(back.birthPlace);
        assertEquals(Arrays.asList("a", "b"), back.skilledDiseases);
        assertNull(back.medicalSkillFields);
        assertEquals("nick", back.nickname);
    }
}
