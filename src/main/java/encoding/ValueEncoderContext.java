package encoding;

import java.io.IOException;

/** Context used for appending single values. */
public interface ValueEncoderContext {

  /** Encodes {@code value} of type String at {@code context}. */
  ValueEncoderContext addString(String value) throws IOException;

  /** Encodes {@code value} of type boolean at {@code context}. */
  ValueEncoderContext addBoolean(boolean value) throws IOException;
}
