/*
 * A single class whose instances each carry an integer type code, and whose many interface methods
 * either switch on that code or ignore it. Type 0 queries the database and hands the cursor to
 * t_2.s together with instance c (type 1), whose apply turns each row into a built context object;
 * other apply types treat a cursor as a has-rows check. f rebuilds value objects from a Bundle,
 * with the type choosing which one, while a and g supply one-element o4.h_2 arrays and b reads
 * JSON. The remaining callbacks forward to their argument or store the loaded ad.
 */
package f4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleUtil;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.NativeAdManager;

import app.config.i1_2;
import app.config.j1_2;
import app.config.m1_2;
import app.config.q0_2;
import app.config.s0;
import app.config.x0;
import app.config.x1_2;

import l5.r0_2;

import s7.o0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 種類ごとに処理を切り替える複合ハンドラー。
 */
public final class q_2 implements t_2.b_2, ListenerSet.Event, j4.h_2.a_2, Consumer, o4.l_2, a5.s_2.g_2, y8.a_2.a_3, k8.a_2.a_3,
        NativeAd.OnNativeAdLoadedListener, n9.LockSettings {

    /**
     * Shared instances whose constructor argument is the type code read by every switch; codes 6,
     * 7 and 8 have no constant here, so those f branches run only for instances made with the
     * public constructor.
     */
    public static final q_2 b = new q_2(0);

    public static final q_2 c = new q_2(1);

    public static final q_2 d = new q_2(2);

    public static final q_2 e = new q_2(3);

    public static final q_2 f = new q_2(4);

    public static final q_2 g = new q_2(5);

    public static final q_2 h = new q_2(9);

    public static final q_2 i = new q_2(10);

    public static final q_2 j = new q_2(11);

    public static final q_2 k = new q_2(12);

    public static final q_2 l = new q_2(13);

    public static final q_2 m = new q_2(14);

    public static final q_2 n = new q_2(15);

    public static final q_2 o = new q_2(16);

    public static final q_2 p = new q_2(17);

    public static final q_2 q = new q_2(18);

    public static final q_2 r = new q_2(19);

    // 処理の種類
    public final int type;

    /**
     * Any int is accepted; a code matched by no case falls through to the default branch of each
     * switch.
     */
    public q_2(int type) {
        this.type = type;
    }

    /**
     * Builds a new one-element array on every call: type 9 gives q4.b_2(0), type 10 gives
     * v4.g_2(0), and every other code gives z4.a_2.
     */
    public o4.h_2[] a() {
        switch (type) {
            case 9:
                return new o4.h_2[]{new q4.b_2(0)};
            case 10:
                return new o4.h_2[]{new v4.g_2(0)};
            default:
                return new o4.h_2[]{new z4.a_2()};
        }
    }

    @Override
    public Object apply(Object object) {
        boolean hasRows = true;
        switch (type) {
            case 0: {
                SQLiteDatabase database = (SQLiteDatabase) object;
                // The join with events keeps only contexts that have at least one event, and
                // DISTINCT collapses the repeats when a context has several; the column order here
                // matches the indexes 1 to 3 read in case 1, whose instance c is passed along.
                return t_2.s(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), c);
            }
            case 1: {
                Cursor cursor = (Cursor) object;
                ArrayList list = new ArrayList<>();
                // Reads from the cursor's current position to the end; column 0 (_id) is never
                // used, and an empty cursor yields an empty list.
                while (cursor.moveToNext()) {
                    y3.p_2.a_2 builder = y3.p_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(i4.a_2.b(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0 (DEFAULT); a null
                    // column stays a null byte array.
                    byte[] extrasBytes = extras == null ? null : Base64.decode(extras, 0);
                    // The cast assumes y3.p_2.a() returns a y3.i_2.b_2 builder; any other builder
                    // class throws ClassCastException.
                    y3.i_2.b_2 concreteBuilder = (y3.i_2.b_2) builder;
                    concreteBuilder.b = extrasBytes;
                    list.add(concreteBuilder.a());
                }
                return list;
            }
            default: {
                Cursor cursor = (Cursor) object;
                // hasRows is always true, so this boxes cursor.getCount() > 0: a cursor with 3
                // rows gives true, and an empty one gives false.
                return cursor.getCount() <= 0 ? false : hasRows;
            }
        }
    }

    @Override
    public int e(Object item) {
        // Ranks codecs without looking at type: 1 for the listed software name prefixes, otherwise
        // 0, except the raw MTK audio decoder, which gets -1 below SDK 26 (on SDK 25 it scores -1,
        // and on 26 it scores 0).
        a5.n_2 codec = (a5.n_2) item;

        String name = codec.a;
        // ソフトウェアデコーダーを優先する
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        } else {
            return (Util.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
        }
    }

    @Override
    public j4.h_2 f(Bundle bundle) {
        int index = 0;
        switch (type) {
            case 4: {
                // Key 0 must hold 0; a missing key reads as -1 and fails the check with
                // IllegalArgumentException.
                Assertions.checkArgument(bundle.getInt(s0.a(0), -1) == 0);
                s0 audioCapability;
                // Key 2 is read only when key 1 is true; otherwise the no-argument constructor is
                // used.
                if (bundle.getBoolean(s0.a(1), false)) {
                    boolean b = bundle.getBoolean(s0.a(2), false);
                    audioCapability = new s0(b);
                } else {
                    audioCapability = new s0();
                }
                return audioCapability;
            }
            case 5: {
                x0.b_2 n = new x0.b_2();
                n.a = bundle.getCharSequence(x0.b(0));
                n.b = bundle.getCharSequence(x0.b(1));
                n.c = bundle.getCharSequence(x0.b(2));
                n.d = bundle.getCharSequence(x0.b(3));
                n.e = bundle.getCharSequence(x0.b(4));
                n.f = bundle.getCharSequence(x0.b(5));
                n.g = bundle.getCharSequence(x0.b(6));
                n.h = bundle.getParcelable(x0.b(7));
                byte[] array = bundle.getByteArray(x0.b(10));
                // Key 29 becomes a boxed Integer only when present, so an absent key leaves null
                // rather than 0.
                Integer value = bundle.containsKey(x0.b(29)) ? Integer.valueOf(bundle.getInt(x0.b(29))) : null;
                // The byte array is cloned so the built object does not share the Bundle's array.
                n.k = array == null ? null : array.clone();
                n.l = value;
                n.m = bundle.getParcelable(x0.b(11));
                n.x = bundle.getCharSequence(x0.b(22));
                n.y = bundle.getCharSequence(x0.b(23));
                n.z = bundle.getCharSequence(x0.b(24));
                n.C = bundle.getCharSequence(x0.b(27));
                n.D = bundle.getCharSequence(x0.b(28));
                n.E = bundle.getCharSequence(x0.b(30));
                n.F = bundle.getBundle(x0.b(1000));
                // The nested Bundles under keys 8 and 9 are rebuilt with m1_2.a.f only when the
                // key exists and its value is non-null.
                if (bundle.containsKey(x0.b(8))) {
                    Bundle bundle2 = bundle.getBundle(x0.b(8));
                    if (bundle2 != null) {
                        n.i = m1_2.a.f(bundle2);
                    }
                }
                if (bundle.containsKey(x0.b(9))) {
                    Bundle bundle3 = bundle.getBundle(x0.b(9));
                    if (bundle3 != null) {
                        n.j = m1_2.a.f(bundle3);
                    }
                }
                // Each optional number or flag is copied only when its key is present, so absent
                // keys keep the builder's own defaults instead of becoming 0 or false.
                if (bundle.containsKey(x0.b(12))) {
                    n.n = bundle.getInt(x0.b(12));
                }
                if (bundle.containsKey(x0.b(13))) {
                    n.o = bundle.getInt(x0.b(13));
                }
                if (bundle.containsKey(x0.b(14))) {
                    n.p = bundle.getInt(x0.b(14));
                }
                if (bundle.containsKey(x0.b(15))) {
                    n.q = bundle.getBoolean(x0.b(15));
                }
                if (bundle.containsKey(x0.b(16))) {
                    n.r = bundle.getInt(x0.b(16));
                }
                if (bundle.containsKey(x0.b(17))) {
                    n.s = bundle.getInt(x0.b(17));
                }
                if (bundle.containsKey(x0.b(18))) {
                    n.t = bundle.getInt(x0.b(18));
                }
                if (bundle.containsKey(x0.b(19))) {
                    n.u = bundle.getInt(x0.b(19));
                }
                if (bundle.containsKey(x0.b(20))) {
                    n.v = bundle.getInt(x0.b(20));
                }
                if (bundle.containsKey(x0.b(21))) {
                    n.w = bundle.getInt(x0.b(21));
                }
                if (bundle.containsKey(x0.b(25))) {
                    n.A = bundle.getInt(x0.b(25));
                }
                if (bundle.containsKey(x0.b(26))) {
                    n.B = bundle.getInt(x0.b(26));
                }
                return n.a();
            }
            case 6: {
                // Both values fall back to 1.0 when their keys are missing.
                float float1 = bundle.getFloat(i1_2.a(0), 1.0f);
                float float2 = bundle.getFloat(i1_2.a(1), 1.0f);
                return new i1_2(float1, float2);
            }
            case 7: {
                s7.w_2 m_AspectRatioSlotsInput =
                        x1_2.a(
                                x1_2.d_2.u,
                                BundleUtil.getBinder(bundle, x1_2.s(0)));
                s7.w_2 m_LatestInputConfig =
                        x1_2.a(
                                x1_2.b_2.h,
                                BundleUtil.getBinder(bundle, x1_2.s(1)));
                int[] intArray = bundle.getIntArray(x1_2.s(2));
                // 配列が無い場合は 0 から順の並びを使う
                if (intArray == null) {
                    // index starts at 0 at the top of the method, so with three entries the array
                    // becomes {0, 1, 2}.
                    int size = m_AspectRatioSlotsInput.size();
                    intArray = new int[size];
                    for (; index < size; index++) {
                        intArray[index] = index;
                    }
                }
                return new x1_2.c_2(m_AspectRatioSlotsInput, m_LatestInputConfig, intArray);
            }
            default: {
                j4.h_2.a_2 formatCreator = q0_2.H;
                // Each parcelable in the list is converted through q0_2.H; the name under key 1
                // falls back to an empty string when absent.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(r0_2.b(0));
                List list = i6.b_2.b(formatCreator, parcelableArrayList, o0_2.e);
                String string = bundle.getString(r0_2.b(1), "");
                q0_2[] empty = new q0_2[0];
                // Passing a zero-length array lets toArray allocate one of the list's exact size.
                q0_2[] formats = (q0_2[]) list.toArray(empty);
                return new r0_2(string, formats);
            }
        }
    }

    @Override
    public o4.h_2[] g(Uri uri, Map map) {
        // All three branches call a(), so the result depends only on type through a(); uri and map
        // are not read.
        switch (type) {
            case 9:
                return a();
            case 10:
                return a();
            default:
                return a();
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Overwrites the static field, replacing any ad stored by an earlier load.
        NativeAdManager.admobInnerAd = nativeAd;
    }

    /**
     * An argument that is not an n4.h_2.a_2 throws ClassCastException.
     */
    @Override
    public void accept(Object object) {
        ((n4.h_2.a_2) object).b();
    }

    @Override
    public Object b(JsonReader reader) throws IOException {
        // Type 15 parses with k8.a_2.d and every other code with k8.a_2.a; an IOException from the
        // reader propagates to the caller.
        switch (type) {
            case 15:
                return k8.a_2.d(reader);
            default:
                return k8.a_2.a(reader);
        }
    }

    @Override
    public void invoke(Object object) {
        ((j1_2.d_2) object).G();
    }

    /**
     * Empty body, so calling it has no effect for any type.
     */
    @Override
    public void h() {}

    /**
     * The descriptor is ignored and nothing happens.
     */
    @Override
    public void j(y8.b_2 descriptor) {
    }
}
