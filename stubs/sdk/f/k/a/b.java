package f.k.a;

/**
 * Stand-in for the debug HTTP inspector's collector argument; it has no members the SDK calls.
 */
public interface b {
}
