/*
 * Bundles unrelated helpers in one class: static utilities for options, parcels, maps and logging,
 * plus instance methods for several callback interfaces. The JSON parser turns one object into a
 * BinaryImage. apply branches on kind between a no-op, a database query and event encoding, and
 * create hands the component container on. The only state is kind, which is fixed at construction
 * and read only by apply.
 */
package app.camera;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.util.Base64;
import android.util.JsonReader;

import app.pet.OptionSet;
import app.pet.OptionSnapshot;
import app.pet.OptionSource;
import app.pet.OptionTable;
import com.google.android.gms.internal.ads.Kx;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import components.ComponentContainer;
import components.ComponentFactory;
import encoding.DataEncoder;
import jsonparse.JsonTransform;
import mapping.Mapper;
import pipeline.Transformer;
import registry.RegistryEntry;
import remote.RemoteHandle;
import reports.BinaryImage;
import reports.ReportCharsets;
import sessiondata.SessionEvent;
import sessionencoding.SessionEncoders;
import storage.ContextRowReader;
import storage.EventStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-purpose helper: binary image JSON parsing, transport context queries,
 * session event encoding, option merging and small map/string helpers.
 */
public final class DataAdapter implements Mapper, EventStore.Step, JsonTransform.ObjectParser, Transformer, ComponentFactory
{
    /**
     * Picks the apply branch: 0, 3, or any other value, which selects event encoding.
     */
    public final int kind;

    public DataAdapter(final int kind) {
        this.kind = kind;
    }

    /**
     * Asks the source for INT_OPTION with 0 as the fallback and unboxes the result to int.
     */
    public static int readOption(final OptionSource source) {
        return (Integer)source.getOption(OptionSource.INT_OPTION, 0);
    }

    /**
     * The binder is read before recycle() returns the parcel to the pool, so callers must not
     * touch the parcel afterwards.
     */
    public static RemoteHandle readBinder(final Parcel parcel) {
        final RemoteHandle handle = RemoteHandle.Stub.fromBinder(parcel.readStrongBinder());
        parcel.recycle();
        return handle;
    }

    public static StringBuilder builderOf(final String s) {
        return new StringBuilder().append(s);
    }

    public static HashMap mapOf(final Class clazz, final RegistryEntry entry) {
        final HashMap<Class, RegistryEntry> hashMap = new HashMap<Class, RegistryEntry>();
        hashMap.put(clazz, entry);
        return hashMap;
    }

    /**
     * Puts s mapped to i and then s2 mapped to j. If s equals s2 the second put wins, so
     * putPair(1, m, "a", 2, "a") leaves "a" mapped to 2.
     */
    public static void putPair(final int i, final HashMap hashMap, final String s, final int j, final String s2) {
        hashMap.put(s, i);
        hashMap.put(s2, j);
    }

    /**
     * Builds the text by appending i to s, so "retry " and 3 give "retry 3", and passes it with s2
     * to Kx.f.
     */
    public static void logWithNumber(final String s, final int i, final String s2) {
        Kx.f(s2, new StringBuilder(s).append(i).toString());
    }

    /**
     * Copies {@code base} (or starts empty) and inserts every option of {@code overrides};
     * returns the shared empty snapshot when both are null.
     */
    public static OptionSnapshot mergeOptions(final OptionSet overrides, final OptionSet base) {
        if (overrides == null && base == null) {
            return OptionSnapshot.EMPTY;
        }
        // Base is copied first and the overrides are inserted afterwards, each with its own
        // priority.
        final OptionTable table = (base != null) ? OptionTable.copyFrom(base) : OptionTable.create();
        if (overrides != null) {
            for (final OptionSet.Key key : overrides.listOptions()) {
                table.insert(key, overrides.priorityOf(key), overrides.retrieve(key));
            }
        }
        return OptionSnapshot.copyOf(table);
    }

    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // Bit 0x1 of b records that baseAddress was read and bit 0x2 that size was read, because
        // zero is a valid value for either and cannot mark absence.
        long baseAddress = 0L;
        long size = 0L;
        String name = null;
        String uuid = null;
        byte b = 0;
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "name": {
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                }
                case "size": {
                    size = jsonReader.nextLong();
                    b |= 0x2;
                    continue;
                }
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP, and the decoded bytes become the uuid text through
                    // ReportCharsets.DEFAULT. The uuid is optional and stays null when absent.
                    final byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    uuid = new String(decode, ReportCharsets.DEFAULT);
                    continue;
                }
                case "baseAddress": {
                    baseAddress = jsonReader.nextLong();
                    b |= 0x1;
                    continue;
                }
                default: {
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
        // b equal to 3 means both numbers were seen. An object with only name and size gives b =
        // 2, and the message then names baseAddress.
        if (b == 3 && name != null) {
            return new BinaryImage(baseAddress, size, name, uuid);
        }
        final StringBuilder sb = new StringBuilder();
        if ((b & 0x1) == 0x0) {
            sb.append(" baseAddress");
        }
        if ((b & 0x2) == 0x0) {
            sb.append(" size");
        }
        if (name == null) {
            sb.append(" name");
        }
        throw new IllegalStateException(TextHelper.join("Missing required properties:", sb));
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0: {
                final List list = (List)value;
                // Only reads CapturePipeline.DEFAULTS; the value is not used.
                final CapturePipeline.Defaults defaults = CapturePipeline.DEFAULTS;
                return null;
            }
            case 3: {
                // The join on context_id selects each transport context that has at least one
                // event, listed once. The rows are read with ContextRowReader.
                return (List)EventStore.withCursor(((SQLiteDatabase)value).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ContextRowReader());
            }
            default: {
                final SessionEvent event = (SessionEvent)value;
                // getClass() throws NullPointerException for a null event before any encoding
                // starts.
                event.getClass();
                final DataEncoder encoder = SessionEncoders.ENCODER;
                encoder.getClass();
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, stream);
                }
                catch (IOException e) {
                    // ignored; the bytes written so far are returned
                }
                return stream.toByteArray();
            }
        }
    }
    
    @Override
    public Object create(final ComponentContainer container) {
        return FirebaseSessionsRegistrar.b(container);
    }
}
