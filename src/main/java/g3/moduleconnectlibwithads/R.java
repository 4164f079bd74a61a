package g3.moduleconnectlibwithads;

public final class R {
    private R() {}
}
