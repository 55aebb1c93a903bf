/*
 * Parses report pieces from an android.util.JsonReader placed at the value to read. parseArray
 * drives any element parser, so parseEntry or parseFrame can be passed as the ObjectParser to read
 * a list of them. Each object parser consumes exactly one object, from beginObject to endObject,
 * and leaves the reader at the next value.
 */
package serialization;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import report.ReportEntry;
import report.ReportList;
import report.StackFrame;

/**
 * Reads crash reports from JSON. As in the adapters' parsers, unknown keys are skipped and a
 * missing required property throws IllegalStateException naming every absent one.
 */
public final class ReportJsonParser {
    /** Reads one value of a report. */
    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    /** Reads a JSON array, each element through the parser. */
    public static ReportList parseArray(JsonReader jsonReader, ObjectParser parser) throws IOException {
        List<Object> items = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // Each parser call must consume exactly one element, or the hasNext loop falls out of
            // step with the array.
            items.add(parser.parse(jsonReader));
        }
        jsonReader.endArray();
        return new ReportList(items);
    }

    public static ReportEntry parseEntry(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // null marks a property not yet seen; a JSON null value makes nextString throw rather than
        // leave the field null.
        String key = null;
        String value = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("key")) {
                key = jsonReader.nextString();
            } else if (name.equals("value")) {
                value = jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Example: an object holding only "key" throws "Missing required properties: value".
        String missing = (key == null ? " key" : "") + (value == null ? " value" : "");
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new ReportEntry(key, value);
    }

    public static StackFrame parseFrame(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        Long pc = null;
        String symbol = null;
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("pc")) {
                // A boxed Long, so absence can be detected. nextLong also accepts a numeric
                // string, and throws NumberFormatException if the value is not a long.
                pc = jsonReader.nextLong();
            } else if (name.equals("symbol")) {
                symbol = jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        String missing = (pc == null ? " pc" : "") + (symbol == null ? " symbol" : "");
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Unboxing here cannot meet null, because the check above throws first.
        return new StackFrame(pc, symbol);
    }
}
