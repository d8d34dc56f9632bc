package lib.core.util.compress;

/**
 * Decides whether ImageCompressor compresses a path; a rejected path is handed back unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
