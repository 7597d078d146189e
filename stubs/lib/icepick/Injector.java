// Stand-in for Icepick (not served on Maven Central): base of the generated $$Icepick injectors.
package icepick;

import android.os.Bundle;

import java.util.Map;

public class Injector {

    /**
     * The generated injectors override both methods and call super, which ends here.
     */
    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Reads and writes values under the injector's key prefix plus the field name.
     */
    public static class Helper {

        private final String mBaseKey;

        /**
         * Unlike Icepick's Helper, this one ignores the bundlers.
         */
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            mBaseKey = baseKey;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(mBaseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(mBaseKey + key, value);
        }
    }
}
