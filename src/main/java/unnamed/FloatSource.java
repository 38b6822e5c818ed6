/*
 * Source of a float reading together with its timestamp and metadata.
 */
package unnamed;

public interface FloatSource {
  float getValue();

  long getTimestamp();

  SourceMetadata getMetadata();
}
