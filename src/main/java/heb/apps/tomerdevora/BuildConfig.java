package heb.apps.tomerdevora;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
