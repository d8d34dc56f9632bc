package app.api;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders a signed request's params by key, which fixes the order their values are signed in.
 */
public class ParamComparator implements Comparator<Map.Entry<String, String>> {
    public final RequestParams requestParams;

    public ParamComparator(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public int compare(Map.Entry<String, String> first, Map.Entry<String, String> second) {
        return first.getKey().compareTo(second.getKey());
    }
}
