/*
 * Runs the objects held in q_2's static fields, and q_2 instances built with small integers,
 * against real Android inputs under Robolectric: an in-memory SQLite database, a MatrixCursor,
 * bundles with base-36 keys, and a JsonReader. Each test builds its input, makes one call, casts
 * the result to the expected type and asserts on its fields.
 */
package f4;

import static org.junit.Assert.*;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.BundleListRetriever;

import app.config.i1_2;
import app.config.s0;
import app.config.x0;
import app.config.x1_2;
import l5.r0_2;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class q_2Test {
    /**
     * Bundle keys are the field number in base 36, so field 10 is "a" and field 8 is "8", matching
     * the key helpers of the config types.
     */
    private static String key(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    @Test
    public void loadsEachContextWithEventsOnceWithItsExtras() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (context_id INTEGER)");
        // Context 3 has no rows in events, and the test expects two results, so contexts without
        // events must be left out. The extras text of context 1 is expected back as the bytes of
        // "ab".
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'YWI='), (2, 'log', 1, NULL), (3, 'idle', 0, NULL)");
        // Context 1 has two events yet must appear only once.
        db.execSQL("INSERT INTO events VALUES (1), (1), (2)");
        List<y3.p_2> contexts = (List<y3.p_2>) q_2.b.apply(db);
        // Sorting by backend name fixes the order (cct, then log) whatever order the rows come
        // back in.
        contexts.sort((x, y) -> x.backendName.compareTo(y.backendName));
        assertEquals(2, contexts.size());
        assertEquals(i4.a_2.HIGHEST, contexts.get(0).priority);
        assertArrayEquals("ab".getBytes(), contexts.get(0).extras);
        assertEquals(i4.a_2.VERY_LOW, contexts.get(1).priority);
        assertNull(contexts.get(1).extras);
    }

    @Test
    public void tellsWhetherACursorHasRows() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        // A fresh MatrixCursor has no rows, so false is expected until one row is added.
        assertEquals(false, q_2.d.apply(cursor));
        cursor.addRow(new Object[]{1});
        assertEquals(true, q_2.d.apply(cursor));
    }

    @Test
    public void ranksSoftwareDecodersFirst() {
        String mtk = "OMX.MTK.AUDIO.DECODER.RAW";
        List<String> names = new ArrayList<>(List.of("OMX.qcom", mtk, "c2.android.mp3", "OMX.google.aac"));
        // The comparator subtracts x's score from y's, so higher scores sort first. The expected
        // order puts the c2.android and OMX.google names ahead of the vendor names and the MTK raw
        // decoder last.
        names.sort((x, y) -> q_2.b.e(new a5.n_2(y)) - q_2.b.e(new a5.n_2(x)));
        assertEquals(List.of("c2.android.mp3", "OMX.google.aac", "OMX.qcom", mtk), names);
    }

    @Test
    public void bundleCreatorsReadTheirKeysAndCopyTheArtwork() {
        Bundle heart = new Bundle();
        heart.putInt(key(0), 0);
        heart.putBoolean(key(1), true);
        heart.putBoolean(key(2), true);
        // Field 0 set to 0 is the type value that m1_2's creator requires; field 1 marks the
        // rating as set and field 2 carries the heart value.
        assertTrue(((s0) q_2.f.f(heart)).isHeart);
        byte[] art = {1, 2};
        Bundle meta = new Bundle();
        meta.putCharSequence(key(0), "Title");
        meta.putByteArray(key(10), art);
        meta.putBundle(key(8), heart);
        x0.b_2 values = ((x0) q_2.g.f(meta)).values;
        // Changing the caller's array after creation must leave the stored artwork at {1, 2}, so
        // the creator is expected to copy it.
        art[0] = 9;
        assertEquals("Title", values.a);
        assertArrayEquals(new byte[]{1, 2}, values.k);
        assertTrue(((s0) values.i).rated);
        Bundle timeline = new Bundle();
        // Three window bundles go in with no shuffle-order key, and the expected 0, 1, 2 is the
        // identity order for three windows.
        timeline.putBinder(key(0), new BundleListRetriever(Arrays.asList(new Bundle(), new Bundle(), new Bundle())));
        assertArrayEquals(new int[]{0, 1, 2}, ((x1_2.c_2) new q_2(7).f(timeline)).shuffledOrder);
        Bundle format = new Bundle();
        format.putString(key(0), "f1");
        Bundle group = new Bundle();
        group.putString(key(1), "g");
        group.putParcelableArrayList(key(0), new ArrayList<>(Arrays.asList(format)));
        r0_2 tracks = (r0_2) new q_2(8).f(group);
        assertEquals("g", tracks.id);
        assertEquals("f1", tracks.formats[0].id);
    }

    @Test
    public void missingBundleKeysTakeTheirDefaults() {
        Bundle heart = new Bundle();
        // An empty bundle has no type field, so the getInt default of -1 is expected to fail the
        // type check with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> q_2.f.f(heart));
        heart.putInt(key(0), 0);
        assertFalse(((s0) q_2.f.f(heart)).rated);
        x0.b_2 values = ((x0) q_2.g.f(new Bundle())).values;
        assertNull(values.k);
        assertNull(values.l);
        i1_2 params = (i1_2) new q_2(6).f(new Bundle());
        // Missing speed and pitch must default to exactly 1, since the allowed delta is zero.
        assertEquals(1f, params.speed, 0f);
        assertEquals(1f, params.pitch, 0f);
        r0_2 tracks = (r0_2) new q_2(8).f(new Bundle());
        // An empty group must give an empty id and a zero-length format array, not null.
        assertEquals("", tracks.id);
        assertEquals(0, tracks.formats.length);
    }

    @Test
    public void extractorFactoriesMakeNewExtractorsPerType() {
        assertTrue(q_2.h.g(null, null)[0] instanceof q4.b_2);
        assertTrue(q_2.i.a()[0] instanceof v4.g_2);
        assertTrue(q_2.b.a()[0] instanceof z4.a_2);
        // Two calls must return different instances, so no extractor is shared between callers.
        assertNotSame(q_2.b.a()[0], q_2.b.a()[0]);
    }

    @Test
    public void readsAnObjectOrAnArrayOfObjects() throws Exception {
        // A single object becomes one map; an array of objects becomes a list of maps in array
        // order.
        assertEquals(Map.of("k", "v"), q_2.b.b(new JsonReader(new StringReader("{\"k\":\"v\"}"))));
        assertEquals(List.of(Map.of("a", "1"), Map.of("b", "2")),
                q_2.n.b(new JsonReader(new StringReader("[{\"a\":\"1\"},{\"b\":\"2\"}]"))));
    }
}
