/*
 * Round-trips ExtendableSavedState through a Parcel and checks that bundles stored under string
 * keys come back intact.
 */
package state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    private static ExtendableSavedState roundTrip(ExtendableSavedState state) {
        Parcel parcel = Parcel.obtain();
        // With no state to write, it writes by hand the layout CREATOR reads: a null parcelable, a
        // zero count, an empty string array and an empty bundle array. This yields an empty
        // instance that the test then fills.
        if (state == null) {
            parcel.writeParcelable(null, 0);
            parcel.writeInt(0);
            parcel.writeStringArray(new String[0]);
            parcel.writeTypedArray(new Bundle[0], 0);
        } else {
            state.writeToParcel(parcel, 0);
        }
        // The parcel is rewound to the start; otherwise createFromParcel would begin reading after
        // the written data.
        parcel.setDataPosition(0);
        return ExtendableSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void keyedBundlesSurviveAParcel() {
        ExtendableSavedState state = roundTrip(null);
        Bundle first = new Bundle();
        first.putInt("count", 3);
        Bundle second = new Bundle();
        second.putString("name", "b");
        state.states.put("first", first);
        state.states.put("second", second);

        ExtendableSavedState back = roundTrip(state);
        assertEquals(2, back.states.size());
        assertEquals(3, back.states.get("first").getInt("count"));
        assertEquals("b", back.states.get("second").getString("name"));
    }
}
