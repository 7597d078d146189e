// Stand-in for Icepick (not served on Maven Central): the custom bundler type the generated injectors name.
package icepick;

/**
 * The generated injectors of this tree declare an empty map of bundlers; no custom bundler is used.
 */
public interface Bundler<T> {
}
