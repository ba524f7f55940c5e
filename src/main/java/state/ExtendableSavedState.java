/*
 * Saves a view's state together with a map of named Bundles, carried through a Parcel.
 * writeToParcel writes the super state, then the entry count, the keys and the Bundles, and the
 * private constructor reads them back in that order. CREATOR is a ClassLoaderCreator so the super
 * state can be read with the caller's class loader.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    /**
     * The one-argument createFromParcel passes a null class loader on to the constructor.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override // android.os.Parcelable.Creator
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override // android.os.Parcelable.ClassLoaderCreator
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override // android.os.Parcelable.Creator
        public ExtendableSavedState[] newArray(int i) {
            return new ExtendableSavedState[i];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    private ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads count, keys, then Bundles, in the same order writeToParcel writes them after
        // the super state. Entries pair up by index, so key i gets Bundle i.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        // readStringArray and readTypedArray fill arrays of the given size and fail if the count
        // stored in the parcel differs, so the sizes must match what writeToParcel wrote.
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(strArr[i], bundleArr[i]);
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // This is written directly, not through super.writeToParcel; the super constructor reads
        // this value back first.
        parcel.writeParcelable(getSuperState(), i);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        for (int i2 = 0; i2 < size; i2++) {
            strArr[i2] = this.states.keyAt(i2);
            bundleArr[i2] = this.states.valueAt(i2);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    @Override
    public String toString() {
        StringBuilder o = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex tells instances apart in logs.
        o.append(Integer.toHexString(System.identityHashCode(this)));
        o.append(" states=");
        o.append(this.states);
        o.append("}");
        return o.toString();
    }
}
