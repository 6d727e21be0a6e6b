// Stand-in for the push-notification service's Application base class, which is not rebuilt:
// a plain Application, so MivorioApplication starts without the service.
package com.mivorio.dev337735.app676850;

import android.app.Application;

public class AirBopApplication extends Application {
}
