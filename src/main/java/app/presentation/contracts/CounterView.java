/*
 * View contract adding a current count and a maximum count.
 */
package app.presentation.contracts;

public interface CounterView extends BaseScreenView {

    void setCountValue(int count);

    void setMaxCount(int max);
}
