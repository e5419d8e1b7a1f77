/*
 * Presenter contract over an ActionView that shows, fills and hides a modal.
 */
package app.presentation.contracts;

import api.errors.ErrorResponse;

public interface ModalView extends ScreenPresenterView<ActionView> {

    void showModalItem(ErrorResponse item);

    void showModal();

    void hideModal();

    boolean onDismiss();
}
