/*
 * Receives selection and deletion events for a list item, given by its position.
 */
package ih;

public interface ItemActionListener
{
    void onItemSelected( int position );
    void onItemDeleted( int position );
}
