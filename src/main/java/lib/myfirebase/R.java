package lib.myfirebase;

public final class R {
    private R() {}
}
