package pairs;

/**
 * Two strings carried together, for example a wrap's name and the folder path it syncs to. Either
 * may be empty.
 */
public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
