/*
 * Presenter contract over a CounterView that shows, fills and hides a sheet.
 */
package app.presentation.contracts;

import api.errors.ErrorResponse;

public interface SheetView extends ScreenPresenterView<CounterView> {

    void showSheet();

    void showSheetItem(ErrorResponse item);

    void hideSheet();

}
