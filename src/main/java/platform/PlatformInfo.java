package platform;

public final class PlatformInfo {
    public static final String TAG = "PlatformInfo";
}
