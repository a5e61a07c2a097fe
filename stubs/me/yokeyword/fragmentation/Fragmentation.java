// Stand-in for Fragmentation (me.yokeyword.fragmentation): the global settings, set once by
// builder()...install(). Only the debug switch and the exception handler have an effect here; no
// stack view exists, so NONE is the one stack view mode.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    public static final int NONE = 0;

    private static volatile Fragmentation sInstance;

    private final boolean debug;
    private final ExceptionHandler handler;

    Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (sInstance == null) {
            synchronized (Fragmentation.class) {
                if (sInstance == null) {
                    sInstance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return sInstance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    /** In debug mode the exception is thrown; otherwise it goes to the handler, if one is set. */
    void handle(RuntimeException e) {
        if (debug) {
            throw e;
        }
        if (handler != null) {
            handler.onException(e);
        }
    }

    public static class FragmentationBuilder {
        boolean debug;
        ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sInstance = new Fragmentation(this);
                return sInstance;
            }
        }
    }
}
