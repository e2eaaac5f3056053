package encoding;

import tags.FieldTag;
import tags.FieldTagValue;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes a field by its name and a map of its properties.
 */
public final class FieldDescriptor {
  public final String name;
  /**
   * Keyed by property type; build() stores an unmodifiable copy, but the public constructor keeps
   * the given map as is.
   */
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Constructs the builder. */
  public static Builder builder(String name) {
    return new Builder(name);
  }

  /**
   * Creates a {@code FieldDescriptor} with {@code name} without any additional properties.
   */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  /**
   * Returns the property stored under the given type, or null if there is none.
   */
  public <T extends Annotation> T getAnnotation(Class<T> cls) {
    // Unchecked cast: returns null when absent, and a mismatched value throws ClassCastException
    // only where the caller assigns it.
    return (T) properties.get(cls);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // name and properties must be non-null, or equals and hashCode throw NullPointerException.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode() * 31;
    return result + properties.hashCode();
  }

  @Override
  public String toString() {
    // Lists only the property values, not their keys.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }

  /** A builder for creating {@code FieldDescriptor} instances. */
  public static final class Builder {
    public final String name;
    /**
     * Stays null until the first property is added; build() then substitutes an empty map.
     */
    public HashMap<Class<?>, Object> properties = null;

    public Builder(String name) {
      this.name = name;
    }

    /** Adds a tag property to the described field. */
    public void addProperty(FieldTagValue property) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // Every property goes under FieldTag.class, so a second call replaces the first.
      properties.put(FieldTag.class, property);
    }

    /** Creates an instance of {@code FieldDescriptor} with supplied parameters. */
    public FieldDescriptor build() {
      Map<Class<?>, Object> tempProperties;
      if (properties == null) {
        tempProperties = Collections.emptyMap();
      } else {
        // The copy keeps later addProperty calls from changing descriptors already built.
        tempProperties =
            Collections.unmodifiableMap(new HashMap<Class<?>, Object>(properties));
      }
      return new FieldDescriptor(name, tempProperties);
    }
  }
}
