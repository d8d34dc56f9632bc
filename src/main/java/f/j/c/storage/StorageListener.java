package f.j.c.storage;

/**
 * Told when a stored remote value changes.
 */
public interface StorageListener {
    void onChanged(String key);
}
