// Stands in for Crashlytics' report JSON readers: a reads an object's string fields, d an array of such objects.
package k8;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {
    public interface a_3 {
        Object b(JsonReader reader) throws IOException;
    }

    public static Map<String, String> a(JsonReader reader) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Values are read only as strings, so a nested object, array, boolean or null makes
            // JsonReader throw.
            fields.put(reader.nextName(), reader.nextString());
        }
        reader.endObject();
        return fields;
    }

    public static List<Map<String, String>> d(JsonReader reader) throws IOException {
        List<Map<String, String>> objects = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            objects.add(a(reader));
        }
        reader.endArray();
        return objects;
    }
}
