// Stand-in for the outside SDK's handle that MivorioApplication keeps, which is not rebuilt: one
// instance and nothing more.
package com.squareup.a;

public final class a {
    public static final a a = new a();
}
