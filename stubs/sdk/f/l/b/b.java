package f.l.b;

/**
 * Stand-in for MMKV's handler interface (log redirection and error recovery), under the names the
 * SDK calls.
 */
public interface b {
    boolean a();

    d_2 b(String mmapID);

    void c(c_2 level, String file, int line, String function, String message);

    d_2 d(String mmapID);
}
