/*
 * Callback that receives a changed anchor index.
 */
package app.presentation.contracts;

public interface IndexListener {

    void onIndexChanged(int anchorIndex);

}
