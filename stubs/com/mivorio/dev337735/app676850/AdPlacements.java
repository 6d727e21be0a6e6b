// Stand-in for the ad network's placement names, which are not rebuilt (see AdLoader).
package com.mivorio.dev337735.app676850;

final class AdPlacements {
    enum Type {
        CONTENT
    }
}
