/*
 * Stub of the Art framework (me.jessyan.art), which no registry here serves: the global
 * options a ConfigModule may set; this app sets none.
 */
package me.jessyan.art.di.module;

public final class GlobalConfigModule {
    private GlobalConfigModule() {
    }

    public static final class Builder {
    }
}
