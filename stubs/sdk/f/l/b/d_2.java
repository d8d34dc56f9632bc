package f.l.b;

/**
 * Stand-in for MMKV's recovery choices after a damaged file.
 */
public enum d_2 {
    OnErrorDiscard, OnErrorRecover
}
