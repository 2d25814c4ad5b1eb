package androidx.leanback.widget;

public interface SeekClientHost {
    /**
     * Implementations receive a listener of the nested class Client.
     */
    void b(Client listener);

    class Client {
    }
}
