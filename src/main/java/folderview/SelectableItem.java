/*
 * Lets a view holder be told whether it is selected and return the item it shows.
 */
package folderview;

public interface SelectableItem
{
    void setSelected(boolean state);

    Object getItem();
}
