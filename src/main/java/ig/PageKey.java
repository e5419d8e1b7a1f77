package ig;

/**
 * Equality uses only id, but hashCode also mixes in label.
 */
public final class PageKey {

    public int id;
    public String label;

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        PageKey pageKey = (PageKey) o;
        // The label is ignored, so two keys with the same id and different labels are equal.
        return id == pageKey.id;
    }

    @Override
    public int hashCode() {
        int result = id * 31;
        // Equal keys with different labels can hash differently, which breaks HashMap and HashSet
        // lookups.
        result +=  label != null ? label.hashCode() : 0;
        return result;
    }
}
