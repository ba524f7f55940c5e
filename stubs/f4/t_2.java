// Stands in for datatransport's SQLiteEventStore: s runs a function on a cursor and closes it.
package f4;

import android.database.Cursor;

public final class t_2 {
    public interface b_2 {
        Object apply(Object input);
    }

    public static Object s(Cursor cursor, b_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
