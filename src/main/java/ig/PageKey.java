package ig;

/**
 * Equality and hashCode both use id and label.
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
        // The label counts too, so two keys with the same id and different labels are not equal.
        return id == pageKey.id && java.util.Objects.equals(label, pageKey.label);
    }

    @Override
    public int hashCode() {
        int result = id * 31;
        // Equal keys have the same label, so they hash alike for HashMap and HashSet
        // lookups.
        result +=  label != null ? label.hashCode() : 0;
        return result;
    }
}
