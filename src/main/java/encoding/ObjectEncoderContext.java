package encoding;

import java.io.IOException;

/** Context used for appending field values. */
public interface ObjectEncoderContext {

  /** Encodes {@code value} of type boolean at {@code field} for the context. */
  ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;

  /** Encodes {@code value} of type int at {@code field} for the context. */
  ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

  /** Encodes {@code value} of type long at {@code field} for the context. */
  ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

  /** Encodes {@code value} of type double at {@code field} for the context. */
  ObjectEncoderContext addDouble(FieldDescriptor field, double value) throws IOException;

  /** Encodes {@code value} of type Object at {@code field} for the context. */
  ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException;
}
