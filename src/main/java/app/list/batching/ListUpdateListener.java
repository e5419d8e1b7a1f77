/*
 * Receives list edits: inserted, removed or changed ranges as a start position and count, and
 * single moves.
 */
package app.list.batching;

public interface ListUpdateListener {

    void onInserted(int position, int count);


    void onRemoved(int position, int count);


    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
