// Stand-in for the analytics service, which is not rebuilt: it records nothing.
package com.mivorio.dev337735.app676850;

final class Analytics {
    static final class Holder {
        static final Analytics INSTANCE = new Analytics();
    }
}
