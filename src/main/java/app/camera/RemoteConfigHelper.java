/*
 * Gathers unrelated helpers: static conversions from an index to a flag value or a feature name
 * and back, a JSON parser that builds a RolloutAssignment, a device form-factor lookup and a
 * component factory. fromFlagValue inverts toFlagValue by searching the values that
 * EnumIndex.values(16) lists. The only instance state is kind, which only create reads, so apply,
 * parse and extract behave the same for every kind.
 */
package app.camera;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import app.pet.EnumIndex;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import components.ComponentContainer;
import components.ComponentFactory;
import jsonparse.JsonTransform;
import mapping.Mapper;
import platform.LibraryVersion;
import platform.PlatformInfo;
import platform.UserAgentPublisher;
import platform.VersionRegistry;
import reports.RolloutAssignment;
import reports.RolloutVariant;

import java.io.IOException;
import java.util.Set;

/**
 * Multi-purpose helper: feature names and flag values, rollout assignment JSON parsing,
 * device form factor detection and component creation.
 */
public final class RemoteConfigHelper implements Mapper, PlatformInfo.Extractor, JsonTransform.ObjectParser, ComponentFactory
{
    /**
     * Chooses the create branch: 9 builds a UserAgentPublisher, and any other value delegates.
     */
    public final int kind;

    public RemoteConfigHelper(final int kind) {
        this.kind = kind;
    }

    /**
     * Linear search that returns the first listed value whose toFlagValue equals n, and gives 1
     * when no listed entry maps to n. toFlagValue throws NullPointerException for anything outside
     * 1 to 16, so the listed values must stay in that range.
     */
    public static int fromFlagValue(final int n) {
        for (final int n2 : EnumIndex.values(16)) {
            if (toFlagValue(n2) == n) {
                return n2;
            }
        }
        return 1;
    }

    /**
     * Maps the ordinal that EnumIndex.ordinal returns to a name. Ordinals 1 to 15 each have one,
     * and 0, negatives or anything above 15 give "unknown". For example, an ordinal of 2 yields
     * "AppEvents".
     */
    public static final String featureName(final int n) {
        String s;
        switch (EnumIndex.ordinal(n)) {
            default: {
                s = "unknown";
                break;
            }
            case 15: {
                s = "PlacesKit";
                break;
            }
            case 14: {
                s = "ShareKit";
                break;
            }
            case 13: {
                s = "LoginKit";
                break;
            }
            case 12: {
                s = "ErrorReport";
                break;
            }
            case 11: {
                s = "CrashReport";
                break;
            }
            case 10: {
                s = "Instrument";
                break;
            }
            case 9: {
                s = "EventDeactivation";
                break;
            }
            case 8: {
                s = "PIIFiltering";
                break;
            }
            case 7: {
                s = "SuggestedEvents";
                break;
            }
            case 6: {
                s = "PrivacyProtection";
                break;
            }
            case 5: {
                s = "AAM";
                break;
            }
            case 4: {
                s = "RestrictiveDataFiltering";
                break;
            }
            case 3: {
                s = "CodelessEvents";
                break;
            }
            case 2: {
                s = "AppEvents";
                break;
            }
            case 1: {
                s = "CoreKit";
                break;
            }
        }
        return s;
    }

    /**
     * Shifts 0 to 4 up by one, so 3 becomes 4. Every other input, including 5 and negatives,
     * becomes 0.
     */
    public static int mapLegacyValue(final int n) {
        if (n == 0) {
            return 1;
        }
        if (n == 1) {
            return 2;
        }
        if (n == 2) {
            return 3;
        }
        if (n == 3) {
            return 4;
        }
        if (n == 4) {
            return 5;
        }
        return 0;
    }

    /**
     * Maps 1 to -1, 2 to 0, and each of 3 to 16 to its own constant, for example 6 to 66304. All
     * sixteen results are distinct and rise with n from 3 on, which lets fromFlagValue invert the
     * mapping. throw null raises NullPointerException for any other input, so callers must pass a
     * value from 1 to 16.
     */
    public static int toFlagValue(final int n) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n != 4) {
                        if (n != 5) {
                            if (n != 6) {
                                if (n != 7) {
                                    if (n != 8) {
                                        if (n != 9) {
                                            if (n != 10) {
                                                if (n != 11) {
                                                    if (n != 12) {
                                                        if (n != 13) {
                                                            if (n != 14) {
                                                                if (n != 15) {
                                                                    if (n != 16) {
                                                                        throw null;
                                                                    }
                                                                    return 50331648;
                                                                }
                                                                else {
                                                                    return 33554432;
                                                                }
                                                            }
                                                            else {
                                                                return 16777216;
                                                            }
                                                        }
                                                        else {
                                                            return 131584;
                                                        }
                                                    }
                                                    else {
                                                        return 131328;
                                                    }
                                                }
                                                else {
                                                    return 131072;
                                                }
                                            }
                                            else {
                                                return 66816;
                                            }
                                        }
                                        else {
                                            return 66562;
                                        }
                                    }
                                    else {
                                        return 66561;
                                    }
                                }
                                else {
                                    return 66560;
                                }
                            }
                            else {
                                return 66304;
                            }
                        }
                        else {
                            return 66048;
                        }
                    }
                    else {
                        return 65792;
                    }
                }
                else {
                    return 65536;
                }
            }
            else {
                return 0;
            }
        }
        else {
            return -1;
        }
    }

    public static int sizeWithVarint(final int n, final int n2, final int n3, final int n4) {
        return CodedOutputStream.b0(n) + n2 + n3 + n4;
    }

    /**
     * For example, "id=", 7 and ";" give a builder holding "id=7;".
     */
    public static StringBuilder concat(final String s, final int i, final String str) {
        return new StringBuilder(s).append(i).append(str);
    }

    public static void appendAll(final StringBuilder sb, final String s, final String s2, final String s3, final String s4) {
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        // Fields are filled on the builder as keys arrive, in any order. Unknown keys are skipped,
        // so extra fields in the JSON do not break parsing.
        final RolloutAssignment.Builder builder = new RolloutAssignment.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "parameterKey": {
                    final String parameterKey = jsonReader.nextString();
                    if (parameterKey == null) {
                        throw new NullPointerException("Null parameterKey");
                    }
                    builder.parameterKey = parameterKey;
                    continue;
                }
                case "templateVersion": {
                    builder.templateVersion = jsonReader.nextLong();
                    // Bit 0x1 of setBits records that templateVersion was read, since any long,
                    // including 0, is a valid version.
                    builder.setBits |= 0x1;
                    continue;
                }
                case "rolloutVariant": {
                    // The nested variant object is read in full here, with its own unknown keys
                    // skipped, so the outer loop resumes at the next outer key.
                    jsonReader.beginObject();
                    String rolloutId = null;
                    String variantId = null;
                    while (jsonReader.hasNext()) {
                        final String variantField = jsonReader.nextName();
                        variantField.getClass();
                        if (!variantField.equals("variantId")) {
                            if (!variantField.equals("rolloutId")) {
                                jsonReader.skipValue();
                                continue;
                            }
                            rolloutId = jsonReader.nextString();
                            if (rolloutId == null) {
                                throw new NullPointerException("Null rolloutId");
                            }
                            continue;
                        }
                        variantId = jsonReader.nextString();
                        if (variantId == null) {
                            throw new NullPointerException("Null variantId");
                        }
                    }
                    jsonReader.endObject();
                    // Both ids are required. A variant with only rolloutId throws
                    // IllegalStateException with a message naming variantId; with neither id
                    // present, both are named, rolloutId first.
                    if (rolloutId == null || variantId == null) {
                        final StringBuilder sb = new StringBuilder();
                        if (rolloutId == null) {
                            sb.append(" rolloutId");
                        }
                        if (variantId == null) {
                            sb.append(" variantId");
                        }
                        throw new IllegalStateException(TextHelper.join("Missing required properties:", sb));
                    }
                    // If the outer object has several rolloutVariant entries, the last one is
                    // kept.
                    builder.variant = new RolloutVariant(rolloutId, variantId);
                    continue;
                }
                case "parameterValue": {
                    final String parameterValue = jsonReader.nextString();
                    if (parameterValue == null) {
                        throw new NullPointerException("Null parameterValue");
                    }
                    builder.parameterValue = parameterValue;
                    continue;
                }
                default: {
                    jsonReader.skipValue();
                    continue;
                }
            }
        }
        jsonReader.endObject();
        // endObject() consumes the closing brace, leaving the reader past this object. build()
        // then creates the assignment from what was collected.
        return builder.build();
    }

    @Override
    public Object apply(Object value) {
        // The cast throws ClassCastException for a non-Boolean argument, and otherwise the result
        // is always null. Reading the static field DEFAULTS initializes CapturePipeline if that
        // has not happened yet.
        final Boolean b = (Boolean)value;
        // Only reads CapturePipeline.DEFAULTS; the value is not used.
        final CapturePipeline.Defaults defaults = CapturePipeline.DEFAULTS;
        return null;
    }

    @Override
    public String extract(final Context context) {
        final int sdk_INT = Build.VERSION.SDK_INT;
        // Checks run in a fixed order and the first match wins, so a device that reports both the
        // television and watch features gets "tv".
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        // Automotive is only queried from SDK 23 and embedded only from 26. Devices matching none
        // of the four checks fall through to the empty string.
        if (sdk_INT >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdk_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public Object create(final ComponentContainer container) {
        switch (this.kind) {
            case 9: {
                // Every LibraryVersion component in the container is collected into the set given
                // to the publisher.
                final Set libraryVersions = container.setOf(LibraryVersion.class);
                VersionRegistry registry = VersionRegistry.instance;
                // Lazily creates the shared VersionRegistry. The check outside the lock skips
                // locking once the registry exists, and the repeat check inside the class lock
                // makes a thread that lost the race reuse the instance the winner stored.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new UserAgentPublisher(libraryVersions, registry);
            }
            default: {
                // Every kind other than 9 goes to FirebaseSessionsRegistrar.c with the container.
                return FirebaseSessionsRegistrar.c(container);
            }
        }
    }
}
